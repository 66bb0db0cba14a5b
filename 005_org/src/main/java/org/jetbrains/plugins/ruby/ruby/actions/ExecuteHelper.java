/*
 * Static helpers that wrap a Runnable in an undoable command, a write action, a later UI-thread
 * call, or a combination of these. The combined helpers nest the write action inside the command,
 * and the formatting variant also postpones reformatting until the write action ends.
 */
package org.jetbrains.plugins.ruby.ruby.actions;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.source.PostprocessReformattingAspect;
import com.intellij.util.ActionRunner;

public class ExecuteHelper {
    public static void runAsCommand(final Project project, final String name, final Runnable action) {
        // The group id is null, so the command is not grouped with any other for undo.
        CommandProcessor.getInstance().executeCommand(project, action, name, null);
    }

    /**
     * ActionRunner's interruptible form lets checked exceptions reach the caller as Exception.
     */
    public static void runInWriteAction(final Runnable runnable) throws Exception {
        ActionRunner.runInsideWriteAction(new ActionRunner.InterruptibleRunnable() {
            public void run() throws Exception { runnable.run(); }
        });
    }

    public static void runInEdit(final Runnable runnable) {
        // Runs the task later on the event dispatch thread with the application's default
        // modality.
        ApplicationManager.getApplication().invokeLater(runnable);
    }

    public static void runAsCommandInWriteAction(final Project project, final String name, final Runnable runnable) {
        runAsCommand(project, name, new Runnable() {
            public void run() {
                try {
                    // Any exception inside the write action is passed on to the caller.
                    runInWriteAction(runnable);
                } catch (Exception e) {
                    // Checked exceptions are wrapped in an unchecked one because Runnable.run
                    // cannot throw them.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public static void runAsCommandInWriteActionWithFormatting(final Project project, final String name, final Runnable runnable) {
        runAsCommand(project, name, new Runnable() {
            public void run() {
                // Reformatting caused by the edits waits until the write action has finished.
                PostprocessReformattingAspect.getInstance(project).postponeFormattingInside(new Runnable() {
                    public void run() {
                        try {
                            runInWriteAction(runnable);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        });
    }

}
