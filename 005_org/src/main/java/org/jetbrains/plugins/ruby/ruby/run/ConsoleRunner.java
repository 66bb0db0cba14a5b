package org.jetbrains.plugins.ruby.ruby.run;

/** Runs of a tool's process with its output in a console. */
public class ConsoleRunner {
  /** How the process is run. */
  public enum ProcessLaunchMode {
    /** In the background, while a progress tells it runs; the caller goes on at once. */
    BACKGROUND_TASK_WITH_PROGRESS
  }
}
