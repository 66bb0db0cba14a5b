/*
 * Runs one Rails generator from the UI. update and actionPerformed resolve the Rails module the
 * same way. actionPerformed shows the generate dialog with a validator, which runs the generator
 * when the dialog is confirmed and records the files it created; the action then opens those files
 * in editors. runGenerator puts the generator name before the arguments and hands off to
 * GeneratorsModuleCache.runGenerate; subclasses change the panel, the validator or the names.
 */
package org.jetbrains.plugins.ruby.rails.actions.generators.actions;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.actions.generators.GenerateDialogs;
import org.jetbrains.plugins.ruby.rails.actions.generators.GeneratorsModuleCache;
import org.jetbrains.plugins.ruby.rails.actions.generators.SimpleGeneratorPanel;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;

/**
 * An action that runs one Rails generator, named by its generator name: its dialog asks for the generator's arguments,
 * the generator runs in the module's Rails application, and the files it created are opened.
 */
public class SimpleGeneratorAction extends AnAction {
  /**
   * Passed to the script right after "generate", ahead of the user's arguments.
   */
  private final String myGeneratorName;
  /**
   * Used in the dialog title; falls back to the generator name.
   */
  private final String myActionName;

  public SimpleGeneratorAction(String generatorName, String actionName, String description, Icon icon) {
    // Example: new SimpleGeneratorAction("controller", null, null, null) has the menu text
    // "controller" and the dialog title "Generate controller".
    super(actionName != null ? actionName : generatorName, description, icon);
    myGeneratorName = generatorName;
    myActionName = actionName != null ? actionName : generatorName;
  }

  /** Offered in a Rails module whose generator action configurators all keep it. */
  @Override
  public void update(AnActionEvent e) {
    final Module module = getRailsModule(e);
    // Without a Rails module the action is hidden and no configurator is asked.
    boolean hidden = module == null;
    for (GeneratorActionConfigurator configurator : GeneratorActionConfigurator.EP_NAME.getExtensions()) {
      // Stops at the first configurator that hides the action; the ones after it are not asked.
      if (hidden) break;
      hidden = configurator.isHidden(this, module);
    }
    // Hides the action as well as disabling it.
    e.getPresentation().setEnabledAndVisible(!hidden);
  }

  /** The module of the event, else the project's only Rails module; null without one. */
  @Nullable
  private static Module getRailsModule(AnActionEvent e) {
    final Project project = getEventProject(e);
    if (project == null) return null;
    final Module module = e.getData(LangDataKeys.MODULE);
    // The event's module is used only if it has Rails support; otherwise the method falls back to
    // the project-wide search.
    if (module != null && RailsFacetUtil.hasRailsSupport(module)) return module;
    final Module[] modules = RailsUtil.getAllModulesWithRailsSupport(project);
    // With no Rails module, or with several, there is no single choice, so the result is null.
    return modules.length == 1 ? modules[0] : null;
  }

  /** Runs in the module of the event, else in the project's only Rails module; with no such module nothing happens. */
  @Override
  public void actionPerformed(AnActionEvent e) {
    final Project project = getEventProject(e);
    final Module module = getRailsModule(e);
    if (module == null) return;
    // No destination directory is passed; the validator collects the created files.
    final PsiElement[] created = invokeDialog(module, null);
    // The base invokeDialog always returns an array; this check covers overrides that may return
    // null.
    if (created == null) return;
    for (PsiElement element : created) {
      // Only files are opened, each with focus; other recorded elements are skipped.
      if (element instanceof PsiFile) FileEditorManager.getInstance(project).openFile(((PsiFile)element).getVirtualFile(), true);
    }
  }

  /**
   * Example titles for the migration action: "Generate Migration" and, for errors, "Rails
   * migration generator".
   */
  protected String getGenerateDialogTitle() { return "Generate " + myActionName; }
  protected String getErrorTitle() { return "Rails " + myGeneratorName + " generator"; }

  /** Shows the generate dialog; what the generator run from it created, in order. */
  protected PsiElement[] invokeDialog(@NotNull Module module, @Nullable PsiDirectory destinationDirectory) {
    // The validator is made before the dialog so the dialog can run the generator through it; its
    // list is read after showGenerateDialog returns, and it stays empty when nothing was
    // generated.
    final SimpleGeneratorInputValidator validator = createValidator(module, destinationDirectory);
    GenerateDialogs.showGenerateDialog(module, getGenerateDialogTitle(), new SimpleGeneratorPanel(module.getProject()), validator);
    return validator.getCreatedElements();
  }

  protected SimpleGeneratorInputValidator createValidator(Module module, PsiDirectory destinationDirectory) {
    return new SimpleGeneratorInputValidator(this, module, destinationDirectory);
  }

  /**
   * Runs the generator with the arguments in the module's Rails application (RAILS_ENV set to environment, none for "")
   * and waits for its end; null without a Ruby SDK or a Rails script.
   */
  @Nullable
  public ProcessOutput runGenerator(@NotNull final Module module, @NotNull final String environment, @NotNull final String... arguments)
    throws ExecutionException {
    final List<String> args = new ArrayList<String>();
    // Example: runGenerator(module, "", "Post", "title:string") runs "script/rails generate model
    // Post title:string" for the model action, with no RAILS_ENV.
    args.add(myGeneratorName);
    Collections.addAll(args, arguments);
    return GeneratorsModuleCache.runGenerate(module, environment, args.toArray(new String[args.size()]));
  }

  public String getGeneratorName() { return myGeneratorName; }
  public String getActionName() { return myActionName; }
}
