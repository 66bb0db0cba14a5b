/*
 * Every question comes in two forms: from an action's DataContext, or from a PSI element with an
 * optional editor. hasRunners answers yes or no, and getRunners returns a non-null list of Runner
 * choices. Each Runner shows itself by name and icon, may offer an options step, and runs the
 * query when run is called.
 */
package com.intellij.persistence;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.psi.PsiElement;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Offers the ways to run a query in a console (a new console, or one already open), for a data context or for a PSI
 * element in an editor.
 */
public abstract class PersistenceConsoleProvider {

  public abstract boolean hasRunners(@NotNull DataContext context);

  public abstract boolean hasRunners(@NotNull PsiElement element, @Nullable Editor editor);

  @NotNull
  public abstract List<Runner> getRunners(@NotNull DataContext context);

  @NotNull
  public abstract List<Runner> getRunners(@NotNull PsiElement element, @Nullable Editor editor);

  /** One way to run the query: shown by name and icon, possibly with a step of options to choose first. */
  public interface Runner {
    String getDisplayName();

    Icon getIcon();

    /** Whether this runner reuses a console that is already running. */
    boolean isAlreadyRunning();

    /** The options to choose before running, or null when there are none. */
    @Nullable
    PopupStep<?> getOptionsStep();

    void run();
  }
}
