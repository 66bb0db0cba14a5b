package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.ProperTextRange: only what this project calls, see stubs/README.md. */
public class ProperTextRange {
  /** Fails (with assertions on) when the range is negative or ends before it starts. */
  public static void assertProperRange(TextRange range) {
    assert range.getStartOffset() >= 0 && range.getStartOffset() <= range.getEndOffset() : "Invalid range: " + range;
  }
}
