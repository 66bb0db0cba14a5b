package com.intellij.openapi.progress;

/** Stand-in for com.intellij.openapi.progress.ProgressManager: only what this project calls, see stubs/README.md. */
public class ProgressManager {
  public static void checkCanceled() { }
  private static final ProgressManager ourInstance = new ProgressManager();
  public static ProgressManager getInstance() { return ourInstance; }
  /** The indicator of the task running in this thread; the stand-in runs none. */
  public ProgressIndicator getProgressIndicator() { return null; }
  /** Runs the task at once on the calling thread, as Task.queue does. */
  public void run(Task task) { task.queue(); }
  /** Runs the process in this thread (no progress dialog here); true when it was not cancelled. */
  public boolean runProcessWithProgressSynchronously(Runnable process, String title, boolean canBeCanceled, com.intellij.openapi.project.Project project) {
    process.run();
    return true;
  }
}
