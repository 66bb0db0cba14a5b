/*
 * Runs a file-tree traversal that selects everything while showing each visited file's name on the
 * progress indicator. When cancellation is allowed, each visit checks for cancel, and the
 * exception thrown stops the traversal.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.progress.ProgressIndicator;
import com.jetbrains.plugins.webDeployment.WDBundle;
import org.apache.commons.vfs2.FileSelectInfo;
import org.apache.commons.vfs2.FileSelector;

/** Selects every file under a folder, telling each on the progress and stopping on cancel where that is allowed. */
public class CancellableAllFileSelector implements FileSelector {
  private final ProgressIndicator myIndicator;
  private final String myMessageKey;
  private final boolean myCancellable;

  public CancellableAllFileSelector(ProgressIndicator indicator, String messageKey, boolean cancellable) {
    myIndicator = indicator;
    myMessageKey = messageKey;
    myCancellable = cancellable;
  }

  public boolean includeFile(FileSelectInfo fileInfo) {
    // Cancellation throws ProcessCanceledException from inside the traversal, which ends it. When
    // the selector is not cancellable, the traversal runs to completion.
    if (myCancellable) myIndicator.checkCanceled();
    // The message key must take one argument, the file's base name without its folder.
    myIndicator.setText2(WDBundle.message(myMessageKey, fileInfo.getFile().getName().getBaseName()));
    return true;
  }

  /**
   * Every folder is descended into; this hook only adds the cancellation check.
   */
  public boolean traverseDescendents(FileSelectInfo fileInfo) {
    if (myCancellable) myIndicator.checkCanceled();
    return true;
  }
}
