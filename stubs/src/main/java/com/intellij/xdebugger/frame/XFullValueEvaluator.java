package com.intellij.xdebugger.frame;

import java.awt.Font;

/** Stand-in for com.intellij.xdebugger.frame.XFullValueEvaluator: only what this project calls, see stubs/README.md. */
public abstract class XFullValueEvaluator {
  private final String myLinkText;
  protected XFullValueEvaluator() { this("View"); }
  protected XFullValueEvaluator(String linkText) { myLinkText = linkText; }
  public String getLinkText() { return myLinkText; }
  public abstract void startEvaluation(XFullValueEvaluationCallback callback);
  public interface XFullValueEvaluationCallback {
    void evaluated(String fullValue);
    void evaluated(String fullValue, Font font);
    void errorOccurred(String errorMessage);
    boolean isObsolete();
  }
}
