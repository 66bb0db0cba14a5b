package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertionContext;

/** Stand-in for com.intellij.codeInsight.lookup.LookupItem: only what this project calls, see stubs/README.md. */
public class LookupItem<T> extends LookupElement {
  public static final Object FORCE_QUALIFY = null;
  public LookupItem() {}
  private Object myObject;
  private String myLookupString;
  private String myPresentableText;
  private com.intellij.codeInsight.completion.InsertHandler myInsertHandler;
  public LookupItem(Object object, String lookupString) { myObject = object; myLookupString = lookupString; }
  public static LookupItem<String> fromString(String s) { return new LookupItem<String>(s, s); }
  public LookupItem<T> setPresentableText(String text) { myPresentableText = text; return this; }
  public LookupItem<T> setInsertHandler(com.intellij.codeInsight.completion.InsertHandler handler) { myInsertHandler = handler; return this; }
  public com.intellij.codeInsight.completion.InsertHandler getInsertHandler() { return myInsertHandler; }
  public void setObject(Object object) { myObject = object; }
  public Object getObject() { return myObject; }
  public String getLookupString() { return myLookupString; }
  public void setLookupString(String lookupString) { myLookupString = lookupString; }
  /**
   * Renders nothing here, while the platform shows the text and icon.
   */
  public void renderElement(LookupElementPresentation p0) { }
  public String getPresentableText() { return myPresentableText; }
  public <R> R isBold() { return null; }
  /**
   * Does nothing here even when a handler is set, while the platform runs the insert handler.
   */
  public void handleInsert(InsertionContext p0) { }
  private double myPriority;
  public LookupItem<T> setPriority(double priority) { myPriority = priority; return this; }
  public double getPriority() { return myPriority; }
  public void setBold() { }
  public <R> R getAttribute(Object p0) { return null; }
  public int getOffset() { return 0; }
  private javax.swing.Icon myIcon;
  public void setIcon(javax.swing.Icon icon) { myIcon = icon; }
}
