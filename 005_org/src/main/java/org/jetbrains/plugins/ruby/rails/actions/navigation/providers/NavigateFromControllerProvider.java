/*
 * Resolves Rails navigation targets when the caret is in a controller file: the controller comes
 * from the file, and its helper and model are reached through that controller. Views are found
 * from the PSI element. Inside a method they are the views of the action that method maps to.
 * Outside any method they are all views of the enclosing controller class, with partials added for
 * web navigation. findViews is static so the model provider can reuse it with a controller's class
 * element.
 */
package org.jetbrains.plugins.ruby.rails.actions.navigation.providers;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.actions.navigation.RailsNavigateFromProvider;
import org.jetbrains.plugins.ruby.rails.model.RailsAction;
import org.jetbrains.plugins.ruby.rails.model.RailsBaseView;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

public class NavigateFromControllerProvider extends RailsNavigateFromProvider {

  public RailsController controllerBy(@NotNull final PsiFile psiFile) {
    return RailsController.fromFile(psiFile);
  }

  public RailsHelper helperBy(@NotNull final PsiFile psiFile) {
    // Null when the file does not map to a controller, in which case the helper lookup is skipped.
    final RailsController controller = RailsController.fromFile(psiFile);
    return controller != null ? controller.getHelper() : null;
  }

  public RailsModel modelBy(@NotNull final PsiFile psiFile) {
    final RailsController controller = RailsController.fromFile(psiFile);
    return controller != null ? controller.getModel() : null;
  }

  @NotNull
  public List<? extends RailsBaseView> viewsBy(@NotNull final PsiElement element, final boolean forWebNavigate) {
    return findViews(element, forWebNavigate);
  }

  static List<? extends RailsBaseView> findViews(final PsiElement element, final boolean forWebNavigate) {
    // The false argument lets the element itself count as the match, so passing an RMethod or
    // RClass directly works; the model provider relies on this by passing the controller's class.
    final RMethod rMethod = (RMethod) PsiTreeUtil.getParentOfType(element, RMethod.class, false);
    // A method that is not an action gives an empty list; it does not fall back to the class
    // branch.
    if (rMethod != null) {
      final RailsAction action = RailsAction.fromMethod(rMethod);
      if (action != null) {
        return action.getViews();
      }
    } else { // try to extract controller from class
      final RClass clazz = (RClass) PsiTreeUtil.getParentOfType(element, RClass.class, false);
      if (clazz != null) {
        final RailsController controller = RailsController.fromClass(clazz);
        if (controller != null) {
          // With forWebNavigate true, partials are added to the class-level result.
          return forWebNavigate ? controller.getAllViewsAndPartials() : controller.getAllViews();
        }
      }
    }
    return Collections.emptyList();
  }

  public String viewsFolderUrlBy(@NotNull final PsiElement element) {
    // Unlike findViews, this always looks up the enclosing class, so a caret inside an action
    // method still resolves the controller's views folder; outside a controller class the result
    // is null.
    final RClass clazz = (RClass) PsiTreeUtil.getParentOfType(element, RClass.class, false);
    if (clazz != null) {
      final RailsController controller = RailsController.fromClass(clazz);
      if (controller != null) {
        return controller.getViewsFolderUrl();
      }
    }

    return null;
  }


  /**
   * Controller views default to HTML ERB templates, unlike the mailer provider's .text.erb.
   */
  public String getDefaultViewExtension() {
    return ".html.erb";
  }
}
