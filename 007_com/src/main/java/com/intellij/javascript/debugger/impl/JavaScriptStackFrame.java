// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.javascript.debugger.impl;

import com.intellij.ui.SimpleColoredComponent;
import com.intellij.xdebugger.frame.XCompositeNode;

/** Written from its callers in this project: only the members that they use. */
public class JavaScriptStackFrame<T> {
  protected T createEvaluator() { return null; }
  public Object getEqualityObject() { return null; }
  protected void customizeInvalidFramePresentation(SimpleColoredComponent p0) { }
  public void computeChildren(XCompositeNode p0) { }
  public <R> R getSourcePosition() { return null; }
}
