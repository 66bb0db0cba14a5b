// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.Condition: only what this project calls, see stubs/README.md. */
public interface Condition<T> {
  Object TRUE = null;
  Object FALSE = null;
  default boolean value(T p0) { return false; }
  default <R> R getName() { return null; }
  public interface ConsoleContextProvider {
  }
}
