/*
 * Adds to the shared task and trace settings the rake dry-run and prerequisites flags and the list
 * of test frameworks attached to the run. The task name, argument and trace methods restate the
 * inherited ones.
 */
package org.jetbrains.plugins.ruby.tasks.rake.runConfigurations;

import java.util.List;

import org.jetbrains.plugins.ruby.tasks.OptionTraceConfigurationParams;
import org.jetbrains.plugins.ruby.tasks.TaskRunConfigurationParams;

import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;

/** The settings of a rake run configuration: the task, its arguments, rake's options and the test frameworks the task runs. */
public interface RakeRunConfigurationParams extends TaskRunConfigurationParams, OptionTraceConfigurationParams {
  String getTaskName();

  String getTaskArgs();

  /**
   * The test frameworks attached to this run, as SupportedTestFramework values.
   */
  List<SupportedTestFramework> getAttachedTestFrameworks();

  void setTaskName(String taskName);

  void setTaskArgs(String taskArgs);

  void setAttachedTestFrameworks(List<SupportedTestFramework> frameworks);

  boolean isOptionTraceEnabled();

  /**
   * Flags for rake's dry-run and prerequisites options, each paired with a setter below.
   */
  boolean isOptionDryrunEnabled();

  boolean isOptionPrereqsEnabled();

  void setOptionTrace(boolean optionTrace);

  void setOptionDryrun(boolean optionDryrun);

  void setOptionPrereqs(boolean optionPrereqs);
}
