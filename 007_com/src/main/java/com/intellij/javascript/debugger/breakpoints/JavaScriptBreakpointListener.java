/*
 * Registers a listener at project startup that re-checks JavaScript line breakpoints whenever one
 * is added or changed. Each check resolves the breakpoint's file and document. A breakpoint gets
 * the invalid icon and a message if JsFileUtil flags its line with both flags set, or if a
 * registered template-language handler claims the file type. Otherwise its custom icon and message
 * are cleared. The listener is registered with the project as its parent disposable, so its
 * lifetime follows the project.
 */
package com.intellij.javascript.debugger.breakpoints;

import com.intellij.icons.AllIcons;
import com.intellij.javascript.debugger.JSDebuggerBundle;
import com.intellij.javascript.debugger.impl.JsFileUtil;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupActivity;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XDebuggerManager;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpointAdapter;
import com.intellij.xdebugger.breakpoints.XBreakpointManager;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XBreakpointType;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;

import org.jetbrains.annotations.NotNull;

/**
 * Implementing DumbAware lets this startup activity run while indexes are still being built.
 */
public class JavaScriptBreakpointListener implements StartupActivity, DumbAware {
  @Override
  public void runActivity(@NotNull final Project project) {
    // If the line breakpoint type is not registered as an extension, no listener is installed and
    // breakpoints are never re-checked.
    final JavaScriptBreakpointType breakpointType = XBreakpointType.EXTENSION_POINT_NAME.findExtension(JavaScriptBreakpointType.class);
    if (breakpointType == null) {
      return;
    }

    // The listener only receives events for this one breakpoint type.
    XDebuggerManager.getInstance(project).getBreakpointManager().addBreakpointListener(breakpointType, new XBreakpointAdapter<XLineBreakpoint<XBreakpointProperties>>() {
      // Add and change events run the same check, so an edited breakpoint is re-validated exactly
      // like a new one.
      @Override
      public void breakpointAdded(@NotNull XLineBreakpoint xBreakpoint) {
        checkBreakpoint(xBreakpoint, project);
      }

      @Override
      public void breakpointChanged(@NotNull XLineBreakpoint xBreakpoint) {
        checkBreakpoint(xBreakpoint, project);
      }
    }, project);
  }

  /**
   * The event-handler test comes before the template test, so a line that matches both shows the
   * event-handler message.
   */
  private static void checkBreakpoint(XLineBreakpoint breakpoint, Project project) {
    XSourcePosition sourcePosition = breakpoint.getSourcePosition();
    // A breakpoint whose position cannot be resolved keeps whatever presentation it already has.
    if (sourcePosition == null) {
      return;
    }

    VirtualFile file = sourcePosition.getFile();
    Document document = FileDocumentManager.getInstance().getDocument(file);

    XBreakpointManager breakpointManager = XDebuggerManager.getInstance(project).getBreakpointManager();
    if (JsFileUtil.containsDebuggableElement(breakpoint.getLine(), project, document, true, true)) {
      breakpointManager.updateBreakpointPresentation(breakpoint, AllIcons.Debugger.Db_invalid_breakpoint, JSDebuggerBundle.message("error.message.breakpoints.in.event.handlers.are.not.supported"));
    }
    else if (isTemplateFileType(file.getFileType())) {
      String message = JSDebuggerBundle.message("error.message.breakpoint.in.0.files.are.not.supported",
                                                file.getFileType().getName(), ApplicationNamesInfo.getInstance().getFullProductName());
      breakpointManager.updateBreakpointPresentation(breakpoint, AllIcons.Debugger.Db_invalid_breakpoint, message);
    }
    else {
      // A null icon and message restore the default presentation, which undoes an invalid mark
      // left by an earlier check.
      breakpointManager.updateBreakpointPresentation(breakpoint, null, null);
    }
  }

  /**
   * Returns true at the first handler that claims the type; with no handlers registered the result
   * is false.
   */
  private static boolean isTemplateFileType(FileType fileType) {
    for (JavaScriptTemplateLanguageHandler handler : JavaScriptTemplateLanguageHandler.EP_NAME.getExtensions()) {
      if (handler.isTemplateFileType(fileType)) {
        return true;
      }
    }
    return false;
  }
}
