/*
 * Resolves navigation targets from a Rails layout file. The layout is read from the file, its
 * controller comes from the layout, and the helper and model come from that controller. Each step
 * returns null when the previous one found nothing.
 */
package org.jetbrains.plugins.ruby.rails.actions.navigation.providers;

import com.intellij.psi.PsiFile;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.actions.navigation.RailsNavigateFromProvider;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsLayout;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;

public class NavigateFromLayoutProvider extends RailsNavigateFromProvider {
  public RailsController controllerBy(@NotNull final PsiFile psiFile) {
    final RailsLayout layout = RailsLayout.fromFile(psiFile);
    return layout != null ? layout.getController() : null;
  }

  public RailsHelper helperBy(@NotNull final PsiFile element) {
    final RailsController controller = controllerBy(element);
    return controller != null ? controller.getHelper() : null;
  }

  public RailsModel modelBy(@NotNull final PsiFile psiFile) {
    final RailsLayout layout = RailsLayout.fromFile(psiFile);
    final RailsController controller = layout != null ? layout.getController() : null;
    return controller != null ? controller.getModel() : null;
  }

  @NotNull
  public Collection<RailsLayout> layoutBy(@NotNull final PsiFile psiFile) {
    final RailsLayout layout = RailsLayout.fromFile(psiFile);
    // Returns at most one layout: a singleton when the file is a layout, otherwise an empty set,
    // so the @NotNull contract holds; both sets are immutable.
    final Set<RailsLayout> layouts = layout != null ? Collections.singleton(layout) : Collections.<RailsLayout>emptySet();
    return layouts;
  }
}
