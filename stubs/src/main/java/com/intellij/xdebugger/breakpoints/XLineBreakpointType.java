package com.intellij.xdebugger.breakpoints;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.ui.XBreakpointGroupingRule;
import java.util.Collections;
import java.util.List;

/** Stand-in for com.intellij.xdebugger.breakpoints.XLineBreakpointType: only what this project calls, see stubs/README.md. */
public abstract class XLineBreakpointType<P extends XBreakpointProperties> extends XBreakpointType<XLineBreakpoint<P>, P> {
  protected XLineBreakpointType(String id, String title) {
    super(id, title);
  }
  public boolean canPutAt(VirtualFile file, int line, Project project) { return false; }
  public abstract P createBreakpointProperties(VirtualFile file, int line);
  public List<? extends AnAction> getAdditionalPopupMenuActions(XLineBreakpoint<P> breakpoint, XDebugSession currentSession) {
    return Collections.emptyList();
  }
  /**
   * Always empty here, whereas IntelliJ groups line breakpoints by file by default.
   */
  public List<XBreakpointGroupingRule<XLineBreakpoint<P>, ?>> getGroupingRules() { return Collections.emptyList(); }
  public String getDisplayText(XLineBreakpoint<P> breakpoint) {
    XSourcePosition position = breakpoint.getSourcePosition();
    return position == null ? breakpoint.getFileUrl() + ":" + (breakpoint.getLine() + 1) : position.getFile().getPresentableUrl() + ":" + (breakpoint.getLine() + 1);
  }
}
