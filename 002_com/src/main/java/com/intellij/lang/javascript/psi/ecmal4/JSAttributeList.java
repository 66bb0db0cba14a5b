package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public interface JSAttributeList extends JSElement {
  Object ModifierType = null;
  default <R> R findAttributeByName(String p0) { return null; }
  default <R> R getExplicitAccessType() { return null; }
  default <R> R getAccessType() { return null; }
  default <R> R getNamespace() { return null; }
  default <R> R getNamespaceElement() { return null; }
  public static class AccessType {
    public static final Object PACKAGE_LOCAL = null;
    public static final Object PRIVATE = null;
    public <R> R name() { return null; }
  }
}
