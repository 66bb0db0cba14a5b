package com.intellij.codeInsight.lookup;

import javax.swing.Icon;

/** Stand-in for com.intellij.codeInsight.lookup.LookupElementPresentation: only what this project calls, see stubs/README.md. */
public class LookupElementPresentation {
  /**
   * These setters store nothing, unlike the platform's presentation.
   */
  public void setItemText(Object p0) { }
  public boolean isReal() { return false; }
  public void setTypeText(String p0) { }
  public void setTailText(String p0, boolean p1) { }
  public void setTailText(String text) { }
  public void setItemTextBold(Object p0) { }
  public void setStrikeout(Object p0) { }
  public void setIcon(Icon p0) { }
}
