package com.intellij.openapi.progress;

/** Stand-in for com.intellij.openapi.progress.ProgressManager: only what this project calls, see stubs/README.md. */
public class ProgressManager {
  public static void checkCanceled() { }
  private static final ProgressManager ourInstance = new ProgressManager();
  public static ProgressManager getInstance() { return ourInstance; }
  /** The indicator of the task running in this thread; the stand-in runs none. */
  public ProgressIndicator getProgressIndicator() { return null; }
  /** Runs a modal task in this thread (no progress window here); a background one is not run, the stand-in has no background threads. */
  public void run(Task task) {
    if (task instanceof Task.Modal) task.queue();
  }
  /** Runs the process in this thread (no progress dialog here); true when it was not cancelled. */
  public boolean runProcessWithProgressSynchronously(Runnable process, String title, boolean canBeCanceled, com.intellij.openapi.project.Project project) {
    process.run();
    return true;
  }
}
