/*
 * Declares the getter and setter for the trace flag that task run configurations share.
 */
package org.jetbrains.plugins.ruby.tasks;

/** The settings of a task run configuration that can trace the task's execution (rake's or thor's --trace). */
public interface OptionTraceConfigurationParams {
  boolean isOptionTraceEnabled();

  void setOptionTrace(boolean optionTrace);
}
