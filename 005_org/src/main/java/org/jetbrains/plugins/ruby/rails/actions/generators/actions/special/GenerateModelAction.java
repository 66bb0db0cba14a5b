package org.jetbrains.plugins.ruby.rails.actions.generators.actions.special;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.actions.generators.GenerateDialogs;

/** Runs a Rails model generator: asks for the model in the generate dialog of the project's Rails module. */
public class GenerateModelAction extends AnAction {
  private final String myGeneratorName;

  public GenerateModelAction(String generatorName) {
    myGeneratorName = generatorName;
  }

  /** Only a project with exactly one Rails module has a module to generate in; otherwise nothing happens. */
  @Override
  public void actionPerformed(AnActionEvent e) {
    final Project project = getEventProject(e);
    if (project == null) return;
    final Module[] modules = RailsUtil.getAllModulesWithRailsSupport(project);
    if (modules.length != 1) return;
    GenerateDialogs.showGenerateDialog(modules[0], "Generate " + myGeneratorName, createModelPanel(modules[0]), null);
  }

  protected GenerateModelPanel createModelPanel(Module module) {
    return new GenerateModelPanel();
  }
}
