/*
 * Wraps the install runnable as a titled backgroundable task that is started by queueing it; the
 * runnable is the whole body of the task, with nothing run before or after it.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

    /**
     * Runs the install work off the UI thread as a background task; the indicator is ignored, so
     * progress and cancellation depend on the runnable itself.
     */
    final class GemInstallBackgroundTask extends Task.Backgroundable {
final Runnable installRunnable;

GemInstallBackgroundTask(Project project, String title, Runnable installRunnable) {
super(project, title);
this.installRunnable = installRunnable;
}

public void run(@NotNull ProgressIndicator indicator) {
        this.installRunnable.run();
        }
        }
