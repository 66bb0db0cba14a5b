/*
 * Puts the current thread's progress cancellation behind a Function<Object, Boolean>, the shape of
 * parameters such as isStale in CachingGemDescriptionProvider.getDescription, so such a call sees
 * the cancellation.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.util.Function;

/**
 * Ignores its argument and reports whether the current progress task has been cancelled.
 */
final class ProgressCanceledCheck implements Function<Object, Boolean> {
ProgressCanceledCheck() {
}

public Boolean fun(Object o) {
        ProgressIndicator progressIndicator = ProgressManager.getInstance().getProgressIndicator();
        // With no progress indicator there is nothing to cancel, so this yields false.
        return progressIndicator != null && progressIndicator.isCanceled();
        }
        }
