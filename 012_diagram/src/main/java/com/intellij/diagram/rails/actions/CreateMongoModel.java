/*
 * Diagram action that creates a Mongo model class in the models directory of the project's single
 * Rails module and returns its model class to the diagram. prepare opens the class dialog and
 * returns the created PSI elements, the type createElement takes as its second argument.
 * createElement turns that array back into the Rails model's RClass. Both steps need exactly one
 * Rails module.
 */
package com.intellij.diagram.rails.actions;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.actions.DiagramCreateNewElementAction;
import com.intellij.diagram.rails.actions.availability.Availability;
import com.intellij.diagram.rails.actions.availability.AvailabilityChecker;
import com.intellij.diagram.rails.actions.availability.ModelGeneratorAvailability;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;

import icons.RubyIcons;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class CreateMongoModel extends DiagramCreateNewElementAction<RClass, PsiElement[]> implements AvailabilityChecker {

  private Availability myAvailability = new ModelGeneratorAvailability();

  public CreateMongoModel() {
    super(RBundle.message("diagrams.rails.mongo.model"), RBundle.message("diagrams.mongo.create.new.model"), RubyIcons.Rails.ProjectView.Model_class);
  }

  @Nullable
  public RClass createElement(final DiagramDataModel<RClass> dataModel, PsiElement[] panel, final AnActionEvent event) {
    // Exactly one created element is expected. An empty array, which prepare returns whenever it
    // cannot open the dialog, yields null.
    if (panel.length == 1) {

      final PsiElement newClass = panel[0];

      final Module[] modules = RailsUtil.getAllModulesWithRailsSupport(dataModel.getProject());
      // The created element must be an RClass. Its name is resolved as a Rails model, so the class
      // returned is the one the model reports rather than the raw element.
      if (modules.length == 1 && newClass != null && newClass instanceof RClass) {
        final Module module = modules[0];
        final RailsModel model = RailsModel.fromModelName(module, ((RClass)newClass).getName());
        if (model != null) {
          return model.getRClass();
        }
      }
    }
    return null;
  }

  @Nullable
  public PsiElement[] prepare(AnActionEvent e) {
    final Project project = e.getProject();
    if (project != null) {
      final Module[] modules = RailsUtil.getAllModulesWithRailsSupport(project);
      // With zero or several Rails modules, or with no Rails app or models root, an empty array is
      // returned instead of null, so createElement's length check simply fails.
      if (modules.length == 1) {
        final Module module = modules[0];
        final RailsApp app = RailsApp.fromModule(module);
        if (app == null) {
          return new PsiElement[0];
        }
        else {
          final VirtualFile modelsRoot = app.getModelsRoot();
          if (modelsRoot != null) {
            final PsiDirectory modelsDirectory = PsiManager.getInstance(project).findDirectory(modelsRoot);
            return new CreateMongoClassAction().invokeDialog(project, modelsDirectory);
          }
        }
      }
    }
    return new PsiElement[0];
  }

  public boolean isEnabled(AnActionEvent e, DiagramBuilder b) {
    return getAvailability().isAvailable(e);
  }

  public String getActionName() {
    return RBundle.message("diagrams.mongo.create.new.model");
  }

  @Override
  public Availability getAvailability() {
    return myAvailability;
  }
}
