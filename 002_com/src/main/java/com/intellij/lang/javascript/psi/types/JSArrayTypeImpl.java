// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.types;

/** Written from its callers in this project: only the members that they use. */
public class JSArrayTypeImpl {
  public JSArrayTypeImpl() {}
  public JSArrayTypeImpl(Object p0, Object p1) {}
  public <R> R getType() { return null; }
}
