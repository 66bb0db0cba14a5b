/*
 * Wraps two host calls. One runs a runnable inside a write action and logs any exception instead
 * of throwing it. The other runs a runnable on the event dispatch thread, either directly or by
 * queueing it.
 */
package org.jetbrains.plugins.ruby.utils;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.ActionRunner;
import org.jetbrains.annotations.NotNull;

/** Runs code where the host wants it: inside a write action, or on the event dispatch thread. */
public class IdeaInternalUtil {
  private static final Logger LOG = Logger.getInstance(IdeaInternalUtil.class.getName());

  private IdeaInternalUtil() {
  }

  /** Runs the runnable inside a write action; what it throws is logged. */
  public static void runInsideWriteAction(@NotNull final ActionRunner.InterruptibleRunnable runnable) {
    try {
      ActionRunner.runInsideWriteAction(runnable);
    }
    catch (Exception e) {
      // Checked exceptions from the interruptible runnable end up here as well. Callers get no
      // signal of failure, only the log entry.
      LOG.error(e);
    }
  }

  /** Runs the runnable at once when on the event dispatch thread, else later on it. */
  public static void runInEventDispatchThread(@NotNull final Runnable runnable, @NotNull final ModalityState state) {
    // On the dispatch thread the runnable finishes before this method returns. From any other
    // thread it is only queued with the given modality state, so its effects cannot be relied on
    // right after the call.
    if (ApplicationManager.getApplication().isDispatchThread()) {
      runnable.run();
    }
    else {
      ApplicationManager.getApplication().invokeLater(runnable, state);
    }
  }
}
