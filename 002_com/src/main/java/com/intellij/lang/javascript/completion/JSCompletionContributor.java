/*
 * Records, for the length of one fillCompletionVariants call, whether the completion is smart, so
 * other code on the same thread can ask the shared instance.
 */
package com.intellij.lang.javascript.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;

/**
 * JavaScript completion: knows, while it fills variants, whether the completion is a smart (type-matching) one, so
 * that lookup building can leave out the variants without priority then.
 */
public class JSCompletionContributor extends CompletionContributor {
  private static final JSCompletionContributor ourInstance = new JSCompletionContributor();

  /**
   * Kept per thread, so completions running on different threads do not see each other's flag.
   */
  private final ThreadLocal<Boolean> myDoingSmartCodeComplete = new ThreadLocal<Boolean>();

  public static JSCompletionContributor getInstance() {
    return ourInstance;
  }

  /** Whether a smart completion is being filled on this thread now. */
  public boolean isDoingSmartCodeCompleteAction() {
    return Boolean.TRUE.equals(myDoingSmartCodeComplete.get());
  }

  @Override
  public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
    // Set on the shared instance rather than on this one, so
    // getInstance().isDoingSmartCodeCompleteAction() sees it even when the host created this
    // contributor itself.
    getInstance().myDoingSmartCodeComplete.set(parameters.getCompletionType() == CompletionType.SMART);
    try {
      super.fillCompletionVariants(parameters, result);
    }
    finally {
      // Removed in finally, so a failing completion leaves no flag behind for later work on a
      // pooled thread.
      getInstance().myDoingSmartCodeComplete.remove();
    }
  }
}
