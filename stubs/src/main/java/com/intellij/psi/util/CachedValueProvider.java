package com.intellij.psi.util;

/** Stand-in for com.intellij.psi.util.CachedValueProvider: computes a value with the things it depends on. */
public interface CachedValueProvider<T> {
  Result<T> compute();

  /** A computed value and its dependencies: PSI files, modification trackers or other objects. */
  class Result<T> {
    private final T myValue;
    private final Object[] myDependencyItems;

    public Result(T value, Object... dependencyItems) {
      myValue = value;
      myDependencyItems = dependencyItems == null ? new Object[0] : dependencyItems;
    }

    public static <T> Result<T> create(T value, Object... dependencies) {
      return new Result<T>(value, dependencies);
    }

    public static <T> Result<T> createSingleDependency(T value, Object dependency) {
      return new Result<T>(value, dependency);
    }

    public T getValue() {
      return myValue;
    }

    public Object[] getDependencyItems() {
      return myDependencyItems;
    }
  }
}
