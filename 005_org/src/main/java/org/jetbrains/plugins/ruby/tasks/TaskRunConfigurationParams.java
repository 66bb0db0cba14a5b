/*
 * Declares getter and setter pairs for the task name and its argument string, shared by task run
 * configurations.
 */
package org.jetbrains.plugins.ruby.tasks;

/** The settings of a task run configuration (rake, thor ...): the task and its arguments. */
public interface TaskRunConfigurationParams {
  String getTaskName();

  void setTaskName(String taskName);

  String getTaskArgs();

  void setTaskArgs(String taskArgs);
}
