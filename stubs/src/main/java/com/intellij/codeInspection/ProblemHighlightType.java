package com.intellij.codeInspection;

/** Stand-in for com.intellij.codeInspection.ProblemHighlightType: how a problem is shown. */
public enum ProblemHighlightType {
  /**
   * Fewer constants than IntelliJ's.
   */
  GENERIC_ERROR_OR_WARNING, LIKE_UNKNOWN_SYMBOL, LIKE_DEPRECATED, LIKE_UNUSED_SYMBOL, ERROR, GENERIC_ERROR, INFORMATION,
  WEAK_WARNING
}
