/*
 * A toolbar toggle that turns the project's default JavaScript exception breakpoint on or off.
 * isSelected, update and setSelected each look the breakpoint up again through
 * getDefaultBreakpoint. The action is disabled when there is no project or no such breakpoint, and
 * its checked state follows whether that breakpoint is enabled.
 */
package com.intellij.javascript.debugger.actions;

import com.intellij.icons.AllIcons;
import com.intellij.javascript.debugger.breakpoints.JavaScriptExceptionBreakpointType;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XDebuggerManager;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointManager;
import com.intellij.xdebugger.breakpoints.XBreakpointType;

import org.jetbrains.annotations.Nullable;

public class ToggleExceptionBreakpointAction extends ToggleAction {
  public ToggleExceptionBreakpointAction() {
    super("Toggle Break on Exception", "", AllIcons.Actions.Lightning);
  }

  @Override
  public boolean isSelected(AnActionEvent event) {
    XBreakpoint<?> defaultBreakpoint = getDefaultBreakpoint(event);
    return defaultBreakpoint != null && defaultBreakpoint.isEnabled();
  }

  /**
   * Returns null when the event has no project; otherwise asks the project's breakpoint manager
   * for the default breakpoint of the registered exception breakpoint type.
   */
  @Nullable
  private static XBreakpoint<?> getDefaultBreakpoint(AnActionEvent event) {
    Project project = getEventProject(event);
    if (project == null) {
      return null;
    }

    XDebuggerManager debuggerManager = XDebuggerManager.getInstance(project);
    XBreakpointManager breakpointManager = debuggerManager.getBreakpointManager();
    JavaScriptExceptionBreakpointType type = XBreakpointType.EXTENSION_POINT_NAME.findExtension(JavaScriptExceptionBreakpointType.class);
    return breakpointManager.getDefaultBreakpoint(type);
  }

  @Override
  public void update(AnActionEvent event) {
    // The base update runs first to refresh the checked state; enablement is then set from whether
    // a default breakpoint exists.
    super.update(event);
    event.getPresentation().setEnabled(getDefaultBreakpoint(event) != null);
  }

  @Override
  public void setSelected(AnActionEvent event, boolean state) {
    XBreakpoint<?> defaultBreakpoint = getDefaultBreakpoint(event);
    // With no default breakpoint the toggle does nothing; update normally keeps the action
    // disabled in that case.
    if (defaultBreakpoint != null) {
      defaultBreakpoint.setEnabled(state);
    }
  }
}
