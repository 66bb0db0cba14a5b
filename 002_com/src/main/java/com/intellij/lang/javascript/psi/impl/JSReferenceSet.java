// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.impl;

import com.intellij.codeInspection.LocalQuickFixProvider;

/** Written from its callers in this project: only the members that they use. */
public class JSReferenceSet {
  public JSReferenceSet() {}
  public JSReferenceSet(JSStubElementImpl p0, String p1, int p2, boolean p3, boolean p4, boolean p5) {}
  public JSReferenceSet(Object p0, boolean p1) {}
  public <R> R getReferences() { return null; }
  public <R> R getBaseClassFqn() { return null; }
  public void setLocalQuickFixProvider(LocalQuickFixProvider p0) { }
  public void setBaseClassFqn(Object p0) { }
  public void update(String p0, int p1) { }
}
