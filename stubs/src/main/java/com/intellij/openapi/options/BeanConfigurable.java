// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.options;

/** Stand-in for com.intellij.openapi.options.BeanConfigurable: only what this project calls, see stubs/README.md. */
public class BeanConfigurable<T> {
  public void checkBox(String p0, String p1) { }
}
