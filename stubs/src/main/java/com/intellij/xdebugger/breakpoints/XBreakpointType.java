// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger.breakpoints;

import com.intellij.openapi.project.Project;
import javax.swing.Icon;
import javax.swing.JComponent;

/** Stand-in for com.intellij.xdebugger.breakpoints.XBreakpointType: only what this project calls, see stubs/README.md. */
public class XBreakpointType<T0, T1> {
  public String getDisplayText(XBreakpoint<T1> p0) { return null; }
  public T1 createProperties() { return null; }
  public boolean isAddBreakpointButtonVisible() { return false; }
  public XBreakpoint<T1> addBreakpoint(Project p0, JComponent p1) { return null; }
  public XBreakpoint<T1> createDefaultBreakpoint(XBreakpointType.XBreakpointCreator<T1> p0) { return null; }
  public Icon getEnabledIcon() { return null; }
  public Icon getDisabledIcon() { return null; }
  public Icon getDisabledDependentIcon() { return null; }
  public static class XBreakpointCreator<T> {
  }
}
