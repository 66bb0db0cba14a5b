/*
 * Extension point through which each kind of Rails file supplies the items related to it for
 * navigation. Every method here returns an empty answer: null, an empty list, or the fixed view
 * extension. A subclass overrides only the lookups it serves, and a caller can put any question to
 * any registered provider without a null check on the lists.
 */
package org.jetbrains.plugins.ruby.rails.actions.navigation;

import com.intellij.navigation.GotoRelatedItem;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.model.RailsBaseView;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;
import org.jetbrains.plugins.ruby.rails.model.RailsViewOwner;

/**
 * Finds the Rails items related to a file (its model, helper, controller, views, database tables) for navigation
 * between them. Each kind of file has a provider; the defaults find nothing.
 */
public class RailsNavigateFromProvider {
  /**
   * Key under which providers are registered with the platform's extension mechanism.
   */
  public static final ExtensionPointName<RailsNavigateFromProvider> EP_NAME =
    ExtensionPointName.create("org.jetbrains.plugins.ruby.railsNavigateFromProvider");

  /**
   * Null by default: this provider knows no model for the file.
   */
  @Nullable
  public RailsModel modelBy(@NotNull PsiFile file) {
    return null;
  }

  @Nullable
  public RailsHelper helperBy(@NotNull PsiFile file) {
    return null;
  }

  /** The controller (or, for a mailer template, the mailer) the file belongs to. */
  @Nullable
  public RailsViewOwner controllerBy(@NotNull PsiFile file) {
    return null;
  }

  /**
   * forWebNavigate is only for subclasses; the default ignores it and returns an immutable empty
   * list.
   */
  @NotNull
  public List<? extends RailsBaseView> viewsBy(@NotNull PsiElement element, boolean forWebNavigate) {
    return Collections.emptyList();
  }

  /**
   * Related database tables as goto-related items, given the action's data context; empty by
   * default.
   */
  @NotNull
  public Collection<GotoRelatedItem> dbTablesBy(@NotNull PsiFile file, @NotNull DataContext context) {
    return Collections.emptyList();
  }

  /** The URL of the folder new views for element go to, or null. */
  @Nullable
  public String viewsFolderUrlBy(@NotNull PsiElement element) {
    return null;
  }

  /** The extension given to a new view: ".html.erb". */
  @NotNull
  public String getDefaultViewExtension() {
    return ".html.erb";
  }
}
