package com.intellij.xdebugger.frame;

/** Stand-in for com.intellij.xdebugger.frame.XValue: only what this project calls, see stubs/README.md. */
public abstract class XValue extends XValueContainer {
  public abstract void computePresentation(XValueNode node, XValuePlace place);
  public String getEvaluationExpression() { return null; }
  public boolean isPrimitive() { return false; }
  public XValueModifier getModifier() { return null; }
  public void computeSourcePosition(XNavigatable navigatable) { navigatable.setSourcePosition(null); }
}
