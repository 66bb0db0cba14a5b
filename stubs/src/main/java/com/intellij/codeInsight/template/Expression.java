// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.template;

import com.intellij.codeInsight.lookup.LookupElement;

/** Stand-in for com.intellij.codeInsight.template.Expression: only what this project calls, see stubs/README.md. */
public class Expression {
  public Result calculateResult(ExpressionContext p0) { return null; }
  public Result calculateQuickResult(ExpressionContext p0) { return null; }
  public LookupElement[] calculateLookupItems(ExpressionContext p0) { return null; }
}
