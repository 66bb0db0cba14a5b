/*
 * Suppresses background tasks for any file that belongs to a Rails application: suppressed returns
 * true exactly when RailsApp.fromPsiElement finds an app for the file, whatever the task options.
 */
package org.jetbrains.plugins.ruby.bgtask;

import com.intellij.plugins.bgtask.config.BackgroundTaskSuppressor;
import com.intellij.plugins.bgtask.model.TaskOptions;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;

public class RailsBackgroundTaskSuppressor extends BackgroundTaskSuppressor {

  @Override
  public boolean suppressed(@NotNull PsiFile psiFile, @NotNull TaskOptions taskOptions) {
    RailsApp namedRailsApp = RailsApp.fromPsiElement(psiFile);
    return namedRailsApp != null;
  }
}
