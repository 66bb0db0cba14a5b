// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.Computable: only what this project calls, see stubs/README.md. */
public interface Computable<T> {
  default T compute() { return null; }
  default <R> R getChildren() { return null; }
  default <R> R getVirtualFile() { return null; }
  default <R> R getName() { return null; }
  default <R> R getCharset() { return null; }
  public static class NotNullCachedComputable<T> {
    protected T internalCompute() { return null; }
  }
  public static class PredefinedValueComputable {
  }
  public static class NullableCachedComputable<T> {
  }
}
