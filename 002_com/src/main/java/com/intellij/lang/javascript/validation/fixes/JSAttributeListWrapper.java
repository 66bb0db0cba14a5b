/*
 * Holds the access modifier, namespace and modifiers of an attribute list for fixes; every method
 * here returns without changing anything.
 */
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;

/** Written from its callers in this project: only the members that they use. */
public class JSAttributeListWrapper {
  public JSAttributeListWrapper() {}
  public JSAttributeListWrapper(JSAttributeList p0) {}
  public void removeAccessModifier() { }
  public void overrideAccessType(Object p0) { }
  public void applyTo(Object p0) { }
  public void overrideNamespace(String p0) { }
  public void overrideModifier(JSAttributeList.ModifierType p0, boolean p1) { }
}
