/*
 * Program runner that accepts a profile only for the default Run executor and only when it is a
 * console configuration whose console context is set.
 */
package com.intellij.persistence.run;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.runners.DefaultProgramRunner;

import org.jetbrains.annotations.NotNull;

public class ConsoleRunner extends DefaultProgramRunner {
  @NotNull
  public String getRunnerId() {
    return "database.ConsoleRunner";
  }

  public boolean canRun(@NotNull final String executorId, @NotNull final RunProfile profile) {
    // For example, the Debug executor, another profile type or a null context each make this
    // return false.
    return
      executorId.equals(DefaultRunExecutor.EXECUTOR_ID) &&
      profile instanceof ConsoleRunConfiguration &&
      ((ConsoleRunConfiguration)profile).getConsoleContext() != null;
  }
}
