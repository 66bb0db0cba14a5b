/*
 * Wraps a runnable so that running the wrapper only schedules the work on the application's pooled
 * threads and returns at once. The wrapped code runs later, off the calling thread.
 */
package org.jetbrains.plugins.ruby.gem.module;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;

/** A watcher task: runs on a pooled thread, and not at all once the project is disposed. */
final class PooledThreadStartupTask implements Runnable {
  final Project project;
  final Runnable runnable;

  PooledThreadStartupTask(Project project, Runnable runnable) {
    this.project = project;
    this.runnable = runnable;
  }

  public void run() {
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      public void run() {
        // The check happens on the pooled thread just before running, because the project can be
        // disposed between scheduling and execution.
        if (project.isDisposed()) return;
        runnable.run();
      }
    });
  }
}
