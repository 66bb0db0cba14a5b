// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.ecmal4;

/** Written from its callers in this project: only the members that they use. */
public class JSAttributeList {
  public static final Object ModifierType = null;
  public <R> R findAttributeByName(String p0) { return null; }
  public <R> R getExplicitAccessType() { return null; }
  public <R> R getAccessType() { return null; }
  public <R> R getText() { return null; }
  public <R> R getNamespace() { return null; }
  public <R> R getNamespaceElement() { return null; }
  public static class AccessType {
    public static final Object PACKAGE_LOCAL = null;
    public static final Object PRIVATE = null;
    public <R> R name() { return null; }
  }
}
