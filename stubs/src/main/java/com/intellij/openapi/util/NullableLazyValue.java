// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.NullableLazyValue: only what this project calls, see stubs/README.md. */
public class NullableLazyValue<T> {
  protected T compute() { return null; }
  public String getValue() { return null; }
}
