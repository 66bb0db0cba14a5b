/*
 * Resolves navigation targets from a Rails model file: the model comes from the file, the
 * controller from the model, and the helper, views and views folder from that controller. Views
 * reuse the controller provider's findViews on the controller's class element. Because that
 * element is a class and not inside a method, all views of the controller are returned, never only
 * those of one action.
 */
package org.jetbrains.plugins.ruby.rails.actions.navigation.providers;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.actions.navigation.RailsNavigateFromProvider;
import org.jetbrains.plugins.ruby.rails.model.RailsBaseView;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;

public class NavigateFromModelProvider extends RailsNavigateFromProvider {
  public RailsController controllerBy(@NotNull final PsiFile psiFile) {
    final RailsModel model = RailsModel.fromFile(psiFile);
    return model != null ? model.getController() : null;
  }

  public RailsModel modelBy(@NotNull final PsiFile psiFile) {
    return RailsModel.fromFile(psiFile);
  }

  public RailsHelper helperBy(@NotNull final PsiFile psiFile) {
    final RailsModel model = RailsModel.fromFile(psiFile);
    if (null != model) {
      final RailsController controller = model.getController();
      if (controller != null) return controller.getHelper();
    }
    return null;
  }

  @NotNull
  public List<? extends RailsBaseView> viewsBy(@NotNull final PsiElement element, final boolean forWebNavigate) {
    final RailsController controller = controllerBy(element.getContainingFile());
    // Passing false ignores forWebNavigate, so partials are never included here; the class element
    // counts as its own enclosing RClass.
    return controller != null ? NavigateFromControllerProvider.findViews(controller.getRClass(), false) : Collections.<RailsBaseView>emptyList();
  }

  public String viewsFolderUrlBy(@NotNull final PsiElement element) {
    final RailsController controller = controllerBy(element.getContainingFile());
    // Null when the file is not a model or the model has no controller.
    return controller != null ? controller.getViewsFolderUrl() : null;
  }
}
