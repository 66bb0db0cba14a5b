package com.intellij.xdebugger.frame;

/** Stand-in for com.intellij.xdebugger.frame.ImmediateFullValueEvaluator: only what this project calls, see stubs/README.md. */
public class ImmediateFullValueEvaluator extends XFullValueEvaluator {
  private final String myFullValue;
  public ImmediateFullValueEvaluator(String fullValue) { myFullValue = fullValue; }
  public void startEvaluation(XFullValueEvaluationCallback callback) { callback.evaluated(myFullValue); }
}
