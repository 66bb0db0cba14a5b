// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger.breakpoints;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.breakpoints.ui.XBreakpointGroupingRule;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;
import java.util.List;

/** Stand-in for com.intellij.xdebugger.breakpoints.XLineBreakpointType: only what this project calls, see stubs/README.md. */
public class XLineBreakpointType<T> {
  public boolean canPutAt(VirtualFile p0, int p1, Project p2) { return false; }
  public T createBreakpointProperties(VirtualFile p0, int p1) { return null; }
  public List<? extends com.intellij.openapi.actionSystem.AnAction> getAdditionalPopupMenuActions(XLineBreakpoint<T> p0, XDebugSession p1) { return null; }
  public List<XBreakpointGroupingRule<XLineBreakpoint<T>, ?>> getGroupingRules() { return null; }
  public XDebuggerEditorsProvider getEditorsProvider(XLineBreakpoint<T> p0, Project p1) { return null; }
}
