// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.types;

/** Written from its callers in this project: only the members that they use. */
public class JSDecoratedTypeImpl {
  public JSDecoratedTypeImpl() {}
  public JSDecoratedTypeImpl(Object p0) {}
  public <R> R getType() { return null; }
  public <R> R getDecorations() { return null; }
  public void setType(Object p0) { }
}
