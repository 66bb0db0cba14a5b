// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util;

/** Stand-in for com.intellij.util.Consumer: only what this project calls, see stubs/README.md. */
public interface Consumer<T> {
  default boolean isValid() { return false; }
  default <R> R getProject() { return null; }
  default <R> R getNode() { return null; }
  default void consume(T p0) { }
  public static class IdeInfoServerHandler {
  }
}
