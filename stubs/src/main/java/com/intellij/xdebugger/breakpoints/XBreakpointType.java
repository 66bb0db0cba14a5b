package com.intellij.xdebugger.breakpoints;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;
import javax.swing.Icon;
import javax.swing.JComponent;

/** Stand-in for com.intellij.xdebugger.breakpoints.XBreakpointType: only what this project calls, see stubs/README.md. */
public abstract class XBreakpointType<B extends XBreakpoint<P>, P extends XBreakpointProperties> {
  public static final ExtensionPointName<XBreakpointType> EXTENSION_POINT_NAME = ExtensionPointName.create("com.intellij.xdebugger.breakpointType");
  private final String myId;
  private final String myTitle;
  protected XBreakpointType(String id, String title) {
    myId = id;
    myTitle = title;
  }
  public final String getId() { return myId; }
  public String getTitle() { return myTitle; }
  public abstract String getDisplayText(B breakpoint);
  public P createProperties() { return null; }
  public boolean isAddBreakpointButtonVisible() { return false; }
  public B addBreakpoint(Project project, JComponent parentComponent) { return null; }
  public B createDefaultBreakpoint(XBreakpointCreator<P> creator) { return null; }
  public XDebuggerEditorsProvider getEditorsProvider(B breakpoint, Project project) { return null; }
  /**
   * The disabled icon is also the verified-breakpoint icon here, whereas IntelliJ draws disabled
   * breakpoints with their own icon.
   */
  public Icon getEnabledIcon() { return AllIcons.Debugger.Db_verified_breakpoint; }
  public Icon getDisabledIcon() { return AllIcons.Debugger.Db_verified_breakpoint; }
  public Icon getDisabledDependentIcon() { return getDisabledIcon(); }
  public interface XBreakpointCreator<P extends XBreakpointProperties> {
    XBreakpoint<P> createBreakpoint(P properties);
  }
}
