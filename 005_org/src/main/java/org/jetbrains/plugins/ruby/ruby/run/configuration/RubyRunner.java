/*
 * Program runner that accepts a profile only when the executor is the default Run executor and the
 * profile is an AbstractRubyRunConfiguration. It reports itself under the RubyRunner id.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.runners.DefaultProgramRunner;

import org.jetbrains.annotations.NotNull;

public class RubyRunner extends DefaultProgramRunner {
  public static final String RUBY_RUNNER_ID = "RubyRunner";

  @NotNull
  public String getRunnerId() {
    return RUBY_RUNNER_ID;
  }

  public boolean canRun(@NotNull final String executorId, @NotNull final RunProfile profile) {
    return executorId.equals(DefaultRunExecutor.EXECUTOR_ID) && profile instanceof AbstractRubyRunConfiguration;
  }
}
