/*
 * Defines the exception breakpoint kind: its id and title, the text shown for a breakpoint, and an
 * add button that asks for a class name and registers a breakpoint through the project's
 * breakpoint manager.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.breakpoints;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.xdebugger.XDebuggerManager;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointType;

import javax.swing.JComponent;

/** Breakpoints that stop when an exception of a named class is raised. */
public class RubyExceptionBreakpointType extends XBreakpointType<XBreakpoint<RubyExceptionBreakpointProperties>, RubyExceptionBreakpointProperties> {
  public RubyExceptionBreakpointType() {
    // The first string is the type's id; the second is the title shown for these breakpoints.
    super("ruby-exception", "Ruby Exception Breakpoints");
  }

  @Override
  public String getDisplayText(final XBreakpoint<RubyExceptionBreakpointProperties> breakpoint) {
    final RubyExceptionBreakpointProperties properties = breakpoint.getProperties();
    // A breakpoint without properties shows as an empty string. Otherwise the stored class name is
    // shown, which is null for properties made by createProperties until a name is loaded.
    return properties == null ? "" : properties.myException;
  }

  @Override
  public RubyExceptionBreakpointProperties createProperties() {
    return new RubyExceptionBreakpointProperties();
  }

  @Override
  public boolean isAddBreakpointButtonVisible() {
    return true;
  }

  /** Asks for the exception class; cancelling or an empty name adds nothing. */
  @Override
  public XBreakpoint<RubyExceptionBreakpointProperties> addBreakpoint(final Project project, final JComponent parentComponent) {
    final String name = Messages.showInputDialog(project, "Enter exception class name: ", "Add Ruby Exception Breakpoint", null);
    // Input of only spaces counts as empty; " NoMethodError " is stored trimmed, as NoMethodError.
    if (name == null || name.trim().length() == 0) {
      return null;
    }
    return XDebuggerManager.getInstance(project).getBreakpointManager()
      .addBreakpoint(this, new RubyExceptionBreakpointProperties(name.trim()));
  }
}
