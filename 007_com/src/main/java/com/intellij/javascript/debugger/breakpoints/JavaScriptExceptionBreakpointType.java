/*
 * Breakpoint type for JavaScript exceptions, keyed by an optional exception name held in the
 * properties. Users add a breakpoint by entering a name in a dialog. That name becomes new
 * properties, and the breakpoint is registered with the project's breakpoint manager inside a
 * write action. The default breakpoint has no name, which the display text presents as all
 * exceptions. Fixed icons cover the enabled, disabled and dependent states.
 */
package com.intellij.javascript.debugger.breakpoints;

import com.intellij.icons.AllIcons;
import com.intellij.javascript.debugger.JSDebuggerBundle;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.xdebugger.XDebuggerManager;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointManager;
import com.intellij.xdebugger.breakpoints.XBreakpointType;

import javax.swing.Icon;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

public class JavaScriptExceptionBreakpointType extends XBreakpointType<XBreakpoint<JavaScriptExceptionBreakpointProperties>, JavaScriptExceptionBreakpointProperties> {

  public JavaScriptExceptionBreakpointType() {
    // "javascript-exception" is the identifier under which these breakpoints are registered and
    // looked up.
    super("javascript-exception", JSDebuggerBundle.message("javascript.exception.breakpoints.title"));
  }

  @Override
  public String getDisplayText(XBreakpoint<JavaScriptExceptionBreakpointProperties> breakpoint) {
    JavaScriptExceptionBreakpointProperties properties = breakpoint.getProperties();
    String name = properties.getExceptionName();
    // A null name, as in the default breakpoint, is displayed as "All exceptions".
    return name != null ? name : "All exceptions";
  }

  @Override
  public JavaScriptExceptionBreakpointProperties createProperties() {
    return new JavaScriptExceptionBreakpointProperties();
  }

  @Override
  public boolean isAddBreakpointButtonVisible() {
    // Shows the add button in the breakpoints dialog; pressing it leads to addBreakpoint.
    return true;
  }

  @Override
  public XBreakpoint<JavaScriptExceptionBreakpointProperties> addBreakpoint(final Project project, JComponent parentComponent) {
    String name = Messages.showInputDialog(project, "Enter exception name: ", "Add Exception Breakpoint", null);
    // A cancelled dialog yields null, so nothing is added; any non-null text is used unchanged as
    // the exception name.
    if (name == null) {
      return null;
    }

    JavaScriptExceptionBreakpointProperties properties = new JavaScriptExceptionBreakpointProperties(name);
    final XBreakpointManager breakpointManager = XDebuggerManager.getInstance(project).getBreakpointManager();
    // Adding a breakpoint changes project state, so the manager call runs inside a write action,
    // and the created breakpoint is handed back through the Result object.
    return new WriteAction<XBreakpoint<JavaScriptExceptionBreakpointProperties>>() {
      @Override
      protected void run(Result<XBreakpoint<JavaScriptExceptionBreakpointProperties>> result) {
        result.setResult(breakpointManager.addBreakpoint(JavaScriptExceptionBreakpointType.this, properties));
      }
    }.execute().getResultObject();
  }

  @Override
  public XBreakpoint<JavaScriptExceptionBreakpointProperties> createDefaultBreakpoint(@NotNull XBreakpointCreator<JavaScriptExceptionBreakpointProperties> creator) {
    // The default breakpoint gets properties with no name, which getDisplayText shows as all
    // exceptions.
    return creator.createBreakpoint(new JavaScriptExceptionBreakpointProperties());
  }

  @NotNull
  @Override
  public Icon getEnabledIcon() {
    return AllIcons.Debugger.Db_exception_breakpoint;
  }

  @NotNull
  @Override
  public Icon getDisabledIcon() {
    return AllIcons.Debugger.Db_disabled_exception_breakpoint;
  }

  @NotNull
  @Override
  public Icon getDisabledDependentIcon() {
    return AllIcons.Debugger.Db_dep_exception_breakpoint;
  }
}
