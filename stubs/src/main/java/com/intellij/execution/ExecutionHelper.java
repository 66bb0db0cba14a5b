// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.util.Consumer;
import com.intellij.util.NotNullFunction;
import java.util.Collection;

/** Stand-in for com.intellij.execution.ExecutionHelper: only what this project calls, see stubs/README.md. */
public class ExecutionHelper {
  public static void selectContentDescriptor(Editor p0, Collection p1, String p2, Consumer p3) { }
  public static <R> R findRunningConsole(Project p0, NotNullFunction p1) { return null; }
}
