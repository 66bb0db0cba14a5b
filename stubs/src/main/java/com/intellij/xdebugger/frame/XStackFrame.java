package com.intellij.xdebugger.frame;

import com.intellij.ui.SimpleColoredComponent;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;

/** Stand-in for com.intellij.xdebugger.frame.XStackFrame: only what this project calls, see stubs/README.md. */
public abstract class XStackFrame extends XValueContainer {
  public Object getEqualityObject() { return null; }
  public XDebuggerEvaluator getEvaluator() { return null; }
  public XSourcePosition getSourcePosition() { return null; }
  /**
   * An empty body in this stub, unlike the platform, which appends the frame's source file name
   * and line.
   */
  public void customizePresentation(SimpleColoredComponent component) { }
}
