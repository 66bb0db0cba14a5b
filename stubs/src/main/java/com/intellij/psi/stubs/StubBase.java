// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.stubs;

/** Stand-in for com.intellij.psi.stubs.StubBase: only what this project calls, see stubs/README.md. */
public class StubBase<T> {
  public Object FUNCTION_DECLARATION;
  public Object FORMAL_PARAMETER;
  public Object GetFunction;
  public Object SetFunction;
  public Object Constructor;
  public Object ReferencesArguments;
  public Object Override;
  public StubBase() {}
  public StubBase(StubElement p0, Object p1) {}
  public <R> R getProject() { return null; }
  public <R> R getStubType() { return null; }
  public <R> R getPsi() { return null; }
  public static class JSNamedElementProxy {
  }
  public static class JSNamespace {
  }
}
