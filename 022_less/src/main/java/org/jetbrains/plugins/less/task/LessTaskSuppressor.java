/*
 * Marks every file and option set it is asked about as suppressed.
 */
package org.jetbrains.plugins.less.task;

import com.intellij.plugins.bgtask.config.BackgroundTaskSuppressor;
import com.intellij.plugins.bgtask.model.TaskOptions;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

public class LessTaskSuppressor extends BackgroundTaskSuppressor {
    @Override
    public boolean suppressed(@NotNull PsiFile file, @NotNull TaskOptions options) {
        // The file and options are never inspected.
        return true;
    }
}
