package com.intellij.util;

/** Stand-in for com.intellij.util.Processor: only what this project calls, see stubs/README.md. */
public interface Processor<T> {
  /**
   * Gives false by default in this stub, whereas IntelliJ leaves process abstract.
   */
  default boolean process(T p0) { return false; }
  default <R> R getName() { return null; }
}
