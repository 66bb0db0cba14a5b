// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertionContext;

/** Stand-in for com.intellij.codeInsight.lookup.LookupItem: only what this project calls, see stubs/README.md. */
public class LookupItem<T> extends LookupElement {
  public static final Object FORCE_QUALIFY = null;
  public LookupItem() {}
  public LookupItem(Object p0, String p1) {}
  public void renderElement(LookupElementPresentation p0) { }
  public <R> R getPresentableText() { return null; }
  public <R> R isBold() { return null; }
  public void handleInsert(InsertionContext p0) { }
  public <R> R setPriority(int p0) { return null; }
  public void setBold() { }
  public <R> R getAttribute(Object p0) { return null; }
  public int getOffset() { return 0; }
}
