package com.intellij.execution;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.util.Consumer;
import com.intellij.util.NotNullFunction;
import java.util.Collection;

/** Stand-in for com.intellij.execution.ExecutionHelper: only what this project calls, see stubs/README.md. */
public class ExecutionHelper {
  /** The stand-in has no message view: the errors and warnings are printed to the error stream. */
  public static void showExceptions(Project project, java.util.List<? extends Exception> errors, java.util.List<? extends Exception> warnings,
                                    String title, com.intellij.openapi.vfs.VirtualFile file) {
    for (Exception e : errors) System.err.println(title + ": error: " + e.getMessage());
    for (Exception e : warnings) System.err.println(title + ": warning: " + e.getMessage());
  }
  /**
   * Does nothing here, so the consumer is never called; the platform picks a descriptor and passes
   * it on.
   */
  public static void selectContentDescriptor(Editor p0, Collection p1, String p2, Consumer p3) { }
  /** The run contents whose descriptor the filter accepts: the stand-in shows no run contents, so none. */
  public static java.util.List<com.intellij.execution.ui.RunContentDescriptor> findRunningConsole(Project project,
      NotNullFunction<com.intellij.execution.ui.RunContentDescriptor, Boolean> filter) {
    return new java.util.ArrayList<com.intellij.execution.ui.RunContentDescriptor>();
  }
  /** Shows what a process wrote in a tab of the run tool window; the stand-in has no tool window, so stderr goes to the log. */
  public static void showOutput(Project project, com.intellij.execution.process.ProcessOutput output, String tabDisplayName,
                                com.intellij.openapi.vfs.VirtualFile file, boolean activateWindow) {
    if (output != null && !output.getStderr().isEmpty()) {
      com.intellij.openapi.diagnostic.Logger.getInstance(ExecutionHelper.class.getName()).warn(tabDisplayName + ": " + output.getStderr());
    }
  }
}
