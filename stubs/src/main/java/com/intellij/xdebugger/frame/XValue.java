// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger.frame;

/** Stand-in for com.intellij.xdebugger.frame.XValue: only what this project calls, see stubs/README.md. */
public class XValue {
  public void computePresentation(XValueNode p0, XValuePlace p1) { }
  public void computeChildren(XCompositeNode p0) { }
  public String getEvaluationExpression() { return null; }
  public void computeSourcePosition(XNavigatable p0) { }
  public <R> R getCompoundStatement() { return null; }
  public <R> R getReference() { return null; }
  public XValueModifier getModifier() { return null; }
  public boolean equals(Object p0) { return false; }
  public int hashCode() { return 0; }
}
