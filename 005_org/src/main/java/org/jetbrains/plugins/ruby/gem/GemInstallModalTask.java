/*
 * Wraps the install runnable as a modal task, so the caller's UI stays blocked behind a progress
 * dialog until the runnable returns; the runnable is the whole body of the task.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

/**
 * Runs the install work in a modal progress dialog; canBeCancelled only controls the dialog's
 * cancel button, and the runnable must check the indicator itself.
 */
final class GemInstallModalTask extends Task.Modal {
final Runnable installRunnable;

GemInstallModalTask(Project project, String title, boolean canBeCancelled, Runnable installRunnable) {
super(project, title, canBeCancelled);
this.installRunnable = installRunnable;
}

public void run(@NotNull ProgressIndicator indicator) {
        this.installRunnable.run();
        }
        }
