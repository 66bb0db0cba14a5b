// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.linter.option;

import com.intellij.openapi.util.Key;

/** Written from its callers in this project: only the members that they use. */
public class Option<T> {
  public Key getKey() { return null; }
}
