// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff.impl.processing;

/** Stand-in for com.intellij.openapi.diff.impl.processing.TextCompareProcessor: only what this project calls, see stubs/README.md. */
public class TextCompareProcessor {
  public <R> R process(String p0, String p1) { return null; }
}
