package com.intellij.openapi.progress;

/** Stand-in for com.intellij.openapi.progress.ProgressManager: only what this project calls, see stubs/README.md. */
public class ProgressManager {
  /**
   * Does nothing in this stub; IntelliJ throws ProcessCanceledException when the current indicator
   * is cancelled.
   */
  public static void checkCanceled() { }
  private static final ProgressManager ourInstance = new ProgressManager();
  public static ProgressManager getInstance() { return ourInstance; }
  private static final ThreadLocal<ProgressIndicator> ourIndicator = new ThreadLocal<ProgressIndicator>();
  /** The indicator of the process running in this thread under runProcessWithProgressSynchronously, or null. */
  public ProgressIndicator getProgressIndicator() { return ourIndicator.get(); }
  public boolean hasProgressIndicator() { return getProgressIndicator() != null; }
  /** Runs the task at once on the calling thread, as Task.queue does. */
  public void run(Task task) { task.queue(); }
  /** Runs the process in this thread with an indicator of its own (no progress dialog here); true when it was not cancelled. */
  public boolean runProcessWithProgressSynchronously(Runnable process, String title, boolean canBeCanceled, com.intellij.openapi.project.Project project) {
    ProgressIndicator indicator = new EmptyProgressIndicator();
    ProgressIndicator old = ourIndicator.get();
    ourIndicator.set(indicator);
    try {
      // This stub runs the process on the calling thread with no dialog; IntelliJ shows a modal
      // progress dialog while the process runs.
      process.run();
    }
    catch (ProcessCanceledException e) {
      return false;
    }
    finally {
      ourIndicator.set(old);
    }
    return !indicator.isCanceled();
  }
  public boolean runProcessWithProgressSynchronously(Runnable process, String title, boolean canBeCanceled, com.intellij.openapi.project.Project project,
                                                     javax.swing.JComponent parentComponent) {
    return runProcessWithProgressSynchronously(process, title, canBeCanceled, project);
  }
}
