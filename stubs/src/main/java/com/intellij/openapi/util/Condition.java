package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.Condition: only what this project calls, see stubs/README.md. */
public interface Condition<T> {
  /** Accepts everything. */
  Condition TRUE = new Condition() {
    @Override
    public boolean value(Object o) {
      return true;
    }
  };
  /** Accepts nothing. */
  Condition FALSE = new Condition() {
    @Override
    public boolean value(Object o) {
      return false;
    }
  };
  /**
   * Defaults to false; the host's value is abstract.
   */
  default boolean value(T p0) { return false; }
}
