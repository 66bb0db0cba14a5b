// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.changeSignature;

/** Stand-in for com.intellij.refactoring.changeSignature.MethodDescriptor: only what this project calls, see stubs/README.md. */
public interface MethodDescriptor<T0, T1> {
  Object PACKAGE_LOCAL = null;
  Object PUBLIC = null;
  default <R> R name() { return null; }
  public static class ReadWriteOption {
    public static final Object ReadWrite = null;
    public static final Object Read = null;
    public static final Object None = null;
  }
}
