/*
 * Defines the JavaScript line breakpoint type. It decides where a breakpoint may be placed, groups
 * breakpoints by file, supplies their expression editors and can add a remote-URL popup action.
 * canPutAt first rejects eval-script files. It then requires the file to either contain JavaScript
 * or be breakpoint-aware. Finally it asks JsFileUtil whether the line holds a debuggable element.
 * Breakpoints of this type carry no properties, and one editors provider instance serves all of
 * them.
 */
package com.intellij.javascript.debugger.breakpoints;

import com.intellij.javascript.debugger.JSDebuggerBundle;
import com.intellij.javascript.debugger.impl.DebuggableFileFinder;
import com.intellij.javascript.debugger.impl.EvalScriptVirtualFile;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.javascript.debugger.impl.JSDebuggerEditorsProvider;
import com.intellij.javascript.debugger.impl.JsFileUtil;
import com.intellij.lang.javascript.TypeScriptFileType;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.PairProcessor;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.breakpoints.XLineBreakpointType;
import com.intellij.xdebugger.breakpoints.ui.XBreakpointGroupingRule;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;
import com.jetbrains.javascript.debugger.JavaScriptBreakpointAwareBean;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JavaScriptBreakpointType extends XLineBreakpointType<XBreakpointProperties> {
  /**
   * One provider instance is shared by every breakpoint of this type; getEditorsProvider ignores
   * which breakpoint or project is asked about.
   */
  private final JSDebuggerEditorsProvider editorsProvider = new JSDebuggerEditorsProvider();
  /**
   * Processors registered here may declare a file breakpoint-aware for a given project;
   * isBreakpointAware consults them after the TypeScript check.
   */
  private static final ExtensionPointName<PairProcessor<VirtualFile, Project>> EP_NAME = ExtensionPointName.create("com.jetbrains.javaScriptBreakpointAware");

  public JavaScriptBreakpointType() {
    // "javascript" is the identifier under which breakpoints of this type are registered and
    // looked up.
    super("javascript", JSDebuggerBundle.message("javascript.breakpoint.title"));
  }

  @Override
  public boolean canPutAt(@NotNull VirtualFile file, int line, @NotNull Project project) {
    // Files backing evaluated scripts never accept breakpoints.
    if (file instanceof EvalScriptVirtualFile) {
      return false;
    }

    // The flag is computed once because it serves twice: it gates admission below and is also
    // passed to containsDebuggableElement. A file admitted only as breakpoint-aware is therefore
    // checked with that argument false.
    boolean canContainsJavaScript = JsFileUtil.canContainsJavaScript(file);
    if (!canContainsJavaScript && !isBreakpointAware(file, project)) {
      return false;
    }
    Document document = FileDocumentManager.getInstance().getDocument(file);
    // A file with no obtainable document rejects the breakpoint.
    return document != null && JsFileUtil.containsDebuggableElement(line, project, document, false, canContainsJavaScript);
  }

  /**
   * Checks in order: TypeScript files, then each extension processor, then the file-type bean
   * lookup; the first positive answer wins.
   */
  public static boolean isBreakpointAware(VirtualFile file, Project project) {
    if (file.getFileType() == TypeScriptFileType.INSTANCE) {
      return true;
    }

    for (PairProcessor<VirtualFile, Project> condition : EP_NAME.getExtensions()) {
      if (condition.process(file, project)) {
        return true;
      }
    }
    
    return JavaScriptBreakpointAwareBean.isBreakpointAware(file.getFileType());
  }

  @Override
  @Nullable
  public XBreakpointProperties createBreakpointProperties(@NotNull VirtualFile file, int line) {
    // Returning null means breakpoints of this type store no per-breakpoint settings.
    return null;
  }

  @Override
  public List<? extends AnAction> getAdditionalPopupMenuActions(@NotNull XLineBreakpoint<XBreakpointProperties> breakpoint, @Nullable XDebugSession currentSession) {
    XSourcePosition position = breakpoint.getSourcePosition();
    if (currentSession != null && position != null) {
      XDebugProcess debugProcess = currentSession.getDebugProcess();
      if (debugProcess instanceof JSDebugProcess) {
        JSDebugProcess jsDebugProcess = (JSDebugProcess)debugProcess;
        DebuggableFileFinder fileFinder = jsDebugProcess.getFinder();
        VirtualFile file = position.getFile();
        if (!fileFinder.isDebuggable(file) && fileFinder.canSetRemoteUrl(file, currentSession.getProject())) {
          return Collections.singletonList(new SpecifyRemoteUrlAction(jsDebugProcess, file));
        }
      }
    }

    return super.getAdditionalPopupMenuActions(breakpoint, currentSession);
  }

    /**
     * Popup action bound to the debug process and file it was created for; running it opens that
     * process's remote URL dialog for the file.
     */
    private static class SpecifyRemoteUrlAction extends AnAction {
    private final JSDebugProcess myDebugProcess;
    private final VirtualFile myFile;

    private SpecifyRemoteUrlAction(@NotNull JSDebugProcess debugProcess, @NotNull VirtualFile file) {
      // The action title embeds the file's name.
      super(JSDebuggerBundle.message("action.name.specify.remote.url.for.0", file.getName()));

      myDebugProcess = debugProcess;
      myFile = file;
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      myDebugProcess.getRemoteUrlMappingHelper().showSetRemoteUrlDialog(myFile);
    }
  }

  @Override
  public List<XBreakpointGroupingRule<XLineBreakpoint<XBreakpointProperties>, ?>> getGroupingRules() {
    // Groups breakpoints of this type by their file in the breakpoints dialog.
    return Collections.singletonList(XDebuggerUtil.getInstance().getGroupingByFileRule());
  }

  @Nullable
  @Override
  public XDebuggerEditorsProvider getEditorsProvider(@NotNull XLineBreakpoint<XBreakpointProperties> breakpoint, @NotNull Project project) {
    return editorsProvider;
  }

  /**
   * Help topic identifier shown for this type in the breakpoints dialog.
   */
  public String getBreakpointsDialogHelpTopic() {
    return "reference.dialogs.breakpoints";
  }
}
