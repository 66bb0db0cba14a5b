// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

import javax.swing.Icon;

/** Stand-in for com.intellij.ui.TextFieldWithAutoCompletionListProvider: only what this project calls, see stubs/README.md. */
public class TextFieldWithAutoCompletionListProvider<T> {
  public TextFieldWithAutoCompletionListProvider() {}
  public TextFieldWithAutoCompletionListProvider(Object p0) {}
  protected Icon getIcon(T p0) { return null; }
  protected String getLookupString(T p0) { return null; }
  protected String getTailText(T p0) { return null; }
  protected String getTypeText(T p0) { return null; }
  public int compare(T p0, T p1) { return 0; }
  public void setItems(Object p0) { }
}
