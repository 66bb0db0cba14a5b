/*
 * Guards the rename refactoring for Rails controllers so that the application controller cannot be
 * renamed. isAvailableOnDataContext claims the action when the selected element, or a class that
 * one of its references resolves to, is a controller in a module with Rails support. Both invoke
 * overloads then show an error message for the application controller, or hand over to the
 * standard element rename handler. findControllerFor maps a class or a Ruby file to its
 * controller.
 */
package org.jetbrains.plugins.ruby.rails.refactoring.rename;

import com.intellij.codeInsight.hint.HintManager;
import com.intellij.codeInsight.hint.HintUtil;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.Balloon;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.refactoring.rename.PsiElementRenameHandler;
import com.intellij.ui.awt.RelativePoint;

import java.awt.Insets;

import javax.swing.JLabel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class RubyControllerRenameHandler extends PsiElementRenameHandler {

  @Override
  public void invoke(@NotNull Project project, Editor editor, PsiFile file, DataContext dataContext) {

    // The element may be null; findControllerFor then returns null and the standard rename
    // proceeds.
    PsiElement element = LangDataKeys.PSI_ELEMENT.getData(dataContext);
    RailsController controller = findControllerFor(element);

    if (controller != null && controller.isApplicationController()) {
      // An error hint in the editor replaces the rename dialog.
      HintManager.getInstance().showErrorHint(editor, RBundle.message("refactoring.rename.application.controller"));
    } else {

      super.invoke(project, editor, file, dataContext);
    }
  }

  @Override
  public void invoke(@NotNull final Project project, @NotNull final PsiElement[] elements, final DataContext dataContext) {
    // Only a single selected element is checked; with several elements no controller is looked up
    // and the base handler runs.
    RailsController controller = findControllerFor(elements.length == 1 ? elements[0] : null);

    if(controller != null && controller.isApplicationController()) {

      // This overload has no editor, so the same message is shown in an error-colored balloon at
      // the best popup location, fading out after 5000 ms.
      RelativePoint point = JBPopupFactory.getInstance().guessBestPopupLocation(dataContext);

      JBPopupFactory.getInstance()
              .createBalloonBuilder(new JLabel(RBundle.message("refactoring.rename.application.controller")))
              .setFadeoutTime(5000)
              .setContentInsets(new Insets(15, 15, 15, 15))
              .setFillColor(HintUtil.ERROR_COLOR)
              .createBalloon()
              .show(point, Balloon.Position.below);
    } else {

    super.invoke(project, elements, dataContext);
    }
  }

  @Override
  public boolean isAvailableOnDataContext(final DataContext dataContext) {
    final Module module = RModuleUtil.getModule(dataContext);
    if (module != null && RailsFacetUtil.hasRailsSupport(module)) {
      final PsiElement element = LangDataKeys.PSI_ELEMENT.getData(dataContext);
      if (element != null) {
        RailsController controller = null;
        final PsiReference[] refs = element.getReferences();
        //direct action with controller
        if (refs.length == 0) {
          controller = findControllerFor(element);
        } else {
          //called through reference

          for (PsiReference ref : refs) {
            final PsiElement refElement = ref.resolve();
            if(refElement instanceof RClass) {
              controller = RailsController.fromClass((RClass) refElement);
            }
          }
        }

        // This is true for the application controller as well, so invoke is reached and can show
        // the error message.
        if (controller != null) {
          return true;
        }
      }

    }
    return false;
  }

  @Nullable
  private static RailsController findControllerFor(final PsiElement element) {
    RailsController controller = null;
    // Any other element type, including null, yields null.
    if (element instanceof RClass) {
      controller = RailsController.fromClass( (RClass) element);
    } else if (element instanceof RFile) {
      controller = RailsController.fromFile((PsiFile) element);
    }
    return controller;
  }
}
