package com.intellij.execution.runners;

/** Stand-in for com.intellij.execution.runners.ProgramRunner: only what this project calls, see stubs/README.md. */
public class ProgramRunner {
  public interface Callback<T> {
    /** The run has started and shows this content. */
    void processStarted(com.intellij.execution.ui.RunContentDescriptor descriptor);
  }
  /**
   * Null here, and canRun is always false. In the host, ProgramRunner is an interface that leaves
   * both to each runner.
   */
  public String getRunnerId() { return null; }
  /** Whether this runner runs the profile under the executor of that id. */
  public boolean canRun(String executorId, com.intellij.execution.configurations.RunProfile profile) { return false; }
  /** The runner's own settings for a configuration; a runner with none gives null. */
  public com.intellij.openapi.util.JDOMExternalizable createConfigurationData(com.intellij.execution.configurations.ConfigurationInfoProvider settingsProvider) {
    return null;
  }
  /** Runs the environment's profile: its state is made and executed (the stand-in shows no run content). */
  public void execute(com.intellij.execution.Executor executor, ExecutionEnvironment environment) throws com.intellij.execution.ExecutionException {
    com.intellij.execution.configurations.RunProfile profile = environment.getRunProfile();
    if (profile == null) return;
    com.intellij.execution.configurations.RunProfileState state = profile.getState(executor, environment);
    if (state != null) state.execute(executor, this);
  }
  /** Runs the environment's profile as execute does; the callback hears of the content shown, where there is one. */
  public void execute(com.intellij.execution.Executor executor, ExecutionEnvironment environment, Callback callback)
    throws com.intellij.execution.ExecutionException {
    execute(executor, environment);
  }
}
