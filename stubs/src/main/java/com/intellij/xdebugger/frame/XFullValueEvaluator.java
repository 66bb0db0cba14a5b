// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger.frame;

/** Stand-in for com.intellij.xdebugger.frame.XFullValueEvaluator: only what this project calls, see stubs/README.md. */
public class XFullValueEvaluator {
  public void startEvaluation(XFullValueEvaluator.XFullValueEvaluationCallback p0) { }
  public static class XFullValueEvaluationCallback {
  }
}
