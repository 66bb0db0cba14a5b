package com.intellij.execution.runners;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.execution.runners.ExecutionEnvironment: only what this project calls, see stubs/README.md. */
public class ExecutionEnvironment {
  private Project myProject;

  public ExecutionEnvironment() {}

  public ExecutionEnvironment(Project project) {
    myProject = project;
  }

  private com.intellij.execution.configurations.RunProfile myRunProfile;

  public ExecutionEnvironment(com.intellij.execution.configurations.RunProfile runProfile, Project project,
                              com.intellij.execution.configurations.RunnerSettings runnerSettings,
                              com.intellij.execution.configurations.ConfigurationPerRunnerSettings configurationSettings,
                              com.intellij.execution.RunnerAndConfigurationSettings settings) {
    // The RunnerAndConfigurationSettings argument is not kept here, while the host's environment
    // keeps it and gives it back.
    myRunProfile = runProfile;
    myProject = project;
    myConfigurationSettings = configurationSettings;
    myRunnerSettings = runnerSettings;
  }

  private com.intellij.execution.configurations.ConfigurationPerRunnerSettings myConfigurationSettings;

  /** The settings of the runner the configuration runs with (its runner id), or null for the plain runner. */
  public com.intellij.execution.configurations.ConfigurationPerRunnerSettings getConfigurationSettings() { return myConfigurationSettings; }

  private com.intellij.execution.configurations.RunnerSettings myRunnerSettings;
  /** The settings of the runner that runs the profile (null: its defaults). */
  public com.intellij.execution.configurations.RunnerSettings getRunnerSettings() { return myRunnerSettings; }

  public com.intellij.execution.configurations.RunProfile getRunProfile() { return myRunProfile; }

  public Project getProject() { return myProject; }
}
