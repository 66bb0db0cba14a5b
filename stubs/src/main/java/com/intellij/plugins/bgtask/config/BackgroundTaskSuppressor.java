// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.plugins.bgtask.config;

import com.intellij.plugins.bgtask.model.TaskOptions;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.plugins.bgtask.config.BackgroundTaskSuppressor: only what this project calls, see stubs/README.md. */
public class BackgroundTaskSuppressor {
  public boolean suppressed(PsiFile p0, TaskOptions p1) { return false; }
}
