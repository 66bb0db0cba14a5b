// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.index;

/** Written from its callers in this project: only the members that they use. */
public class JSIndexEntry {
  public void setElementType(JSNamedElementIndexItem p0, String p1) { }
  public void markIESpecificSymbol(JSNamedElementIndexItem p0) { }
  public void markGeckoSpecificSymbol(JSNamedElementIndexItem p0) { }
  public void markOperaSpecificSymbol(JSNamedElementIndexItem p0) { }
  public void setInitializerText(JSNamedElementIndexItem p0, String p1) { }
  public static void doAddNamedItemProxy(int p0, JSNamedElementIndexItem p1, boolean p2, JSNamespace p3, JSIndexEntry p4) { }
  public static String getElementType(Object p0) { return null; }
  public <R> R getInitializerText(JSNamedElementIndexItem p0) { return null; }
  public <R> R isGeckoSpecificSymbol(JSNamedElementIndexItem p0) { return null; }
  public <R> R isIESpecificSymbol(JSNamedElementIndexItem p0) { return null; }
  public <R> R isOperaSpecificSymbol(JSNamedElementIndexItem p0) { return null; }
  public void setIsCommonJSModule() { }
  public void setIsTestFile() { }
}
