// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger.frame;

import com.intellij.ui.SimpleColoredComponent;

/** Stand-in for com.intellij.xdebugger.frame.XStackFrame: only what this project calls, see stubs/README.md. */
public class XStackFrame {
  public Object getEqualityObject() { return null; }
  public void computeChildren(XCompositeNode p0) { }
  public void customizePresentation(SimpleColoredComponent p0) { }
  public Object getParentContainer() { return null; }
}
