package com.intellij.lang.annotation;

/** Stand-in for com.intellij.lang.annotation.HighlightSeverity: how grave an annotation or problem is. */
public final class HighlightSeverity {
  /**
   * Unlike the platform class, no equals or compareTo: identity comparison only.
   */
  public static final HighlightSeverity INFORMATION = new HighlightSeverity("INFORMATION", 10);
  public static final HighlightSeverity WEAK_WARNING = new HighlightSeverity("WEAK WARNING", 200);
  public static final HighlightSeverity WARNING = new HighlightSeverity("WARNING", 300);
  public static final HighlightSeverity ERROR = new HighlightSeverity("ERROR", 400);

  public final String myName;
  public final int myVal;

  public HighlightSeverity(String name, int val) {
    myName = name;
    myVal = val;
  }

  @Override
  public String toString() {
    return myName;
  }
}
