// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util;

/** Stand-in for com.intellij.util.NullableConsumer: only what this project calls, see stubs/README.md. */
public interface NullableConsumer<T> {
  /**
   * The default does nothing with the value, whereas IntelliJ leaves consume abstract for each
   * implementation.
   */
  default void consume(T p0) { }
}
