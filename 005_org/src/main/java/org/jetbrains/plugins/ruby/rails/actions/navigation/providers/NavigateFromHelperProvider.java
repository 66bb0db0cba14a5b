/*
 * Resolves navigation targets from a Rails helper file. The helper comes straight from the file,
 * and the controller and model are reached through the helper's controller. Both are null when the
 * file is not a helper or its helper has no controller.
 */
package org.jetbrains.plugins.ruby.rails.actions.navigation.providers;

import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.actions.navigation.RailsNavigateFromProvider;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;

public class NavigateFromHelperProvider extends RailsNavigateFromProvider {
  public RailsController controllerBy(@NotNull final PsiFile psiFile) {
    final RailsHelper helper = RailsHelper.fromFile(psiFile);
    return helper != null ? helper.getController() : null;
  }

  public RailsHelper helperBy(@NotNull final PsiFile psiFile) {
    return RailsHelper.fromFile(psiFile);
  }

  public RailsModel modelBy(@NotNull final PsiFile psiFile) {
    final RailsHelper helper = RailsHelper.fromFile(psiFile);
    final RailsController controller = helper != null ? helper.getController() : null;
    return controller != null ? controller.getModel() : null;
  }
}
