package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.Computable: only what this project calls, see stubs/README.md. */
public interface Computable<T> {
  /**
   * A default that gives null, where the host's compute is abstract and each implementation must
   * supply it.
   */
  default T compute() { return null; }
  default <R> R getChildren() { return null; }
  default <R> R getName() { return null; }
  /** Computes its value once, on first use, and keeps it. */
  public abstract static class NotNullCachedComputable<T> implements Computable<T> {
    private T myValue;

    protected abstract T internalCompute();

    @Override
    public synchronized T compute() {
      if (myValue == null) myValue = internalCompute();
      return myValue;
    }
  }
  /** A value given in advance. */
  public static class PredefinedValueComputable<T> implements Computable<T> {
    private final T myValue;

    public PredefinedValueComputable(T value) {
      myValue = value;
    }

    @Override
    public T compute() {
      return myValue;
    }
  }
  /** Computes its value once, on first use, and keeps it, null included. */
  public abstract static class NullableCachedComputable<T> implements Computable<T> {
    private boolean myComputed;
    private T myValue;

    protected abstract T internalCompute();

    @Override
    public synchronized T compute() {
      if (!myComputed) {
        myValue = internalCompute();
        myComputed = true;
      }
      return myValue;
    }
  }
}
