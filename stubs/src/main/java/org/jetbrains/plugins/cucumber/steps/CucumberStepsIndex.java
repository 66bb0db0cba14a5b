// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.steps.CucumberStepsIndex.
package org.jetbrains.plugins.cucumber.steps;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.jetbrains.plugins.cucumber.CucumberJvmExtensionPoint;

/**
 * Stand-in (Gherkin plug-in, not here): the project's step definitions, as the registered extensions
 * (org.jetbrains.plugins.cucumber.steps.cucumberJvmExtensionPoint) find them in the project's files of their step file
 * type; read afresh on each question.
 */
public class CucumberStepsIndex {
  private static final Key<CucumberStepsIndex> KEY = Key.create("CucumberStepsIndex");
  private final Project myProject;

  private CucumberStepsIndex(Project project) {
    myProject = project;
  }

  public static CucumberStepsIndex getInstance(Project project) {
    CucumberStepsIndex index = project.getUserData(KEY);
    if (index == null) {
      index = new CucumberStepsIndex(project);
      project.putUserData(KEY, index);
    }
    return index;
  }

  public static List<CucumberJvmExtensionPoint> getExtensions() {
    List<CucumberJvmExtensionPoint> result = new ArrayList<CucumberJvmExtensionPoint>();
    for (Extensions.Entry entry : Extensions.getEntries("org.jetbrains.plugins.cucumber.steps.cucumberJvmExtensionPoint")) {
      result.add((CucumberJvmExtensionPoint)entry.instance);
    }
    return result;
  }

  private List<AbstractStepDefinition> allStepDefinitions() {
    List<AbstractStepDefinition> result = new ArrayList<AbstractStepDefinition>();
    for (CucumberJvmExtensionPoint extension : getExtensions()) {
      for (PsiFile file : PsiManager.getInstance(myProject).getRegisteredFiles()) {
        if (file.getFileType() == extension.getStepFileType()) result.addAll(extension.getStepDefinitions(file));
      }
    }
    return result;
  }

  /** The first definition whose pattern the step's text matches, or null. */
  public AbstractStepDefinition findStepDefinition(PsiFile featureFile, String stepName) {
    // The feature file is ignored here, so every registered step file of the project is searched;
    // the plug-in looks definitions up in the feature file's module.
    for (AbstractStepDefinition definition : allStepDefinitions()) {
      if (definition.matches(stepName)) return definition;
    }
    return null;
  }

  /** The definitions whose pattern holds the word. */
  public Set<AbstractStepDefinition> findStepDefinitionsByPartOfName(String word) {
    Set<AbstractStepDefinition> result = new LinkedHashSet<AbstractStepDefinition>();
    for (AbstractStepDefinition definition : allStepDefinitions()) {
      String pattern = definition.getCucumberRegex();
      if (pattern != null && pattern.contains(word)) result.add(definition);
    }
    return result;
  }

  /** The definitions written with this very pattern. */
  public List<AbstractStepDefinition> findStepDefinitionsByPattern(String pattern, Module module) {
    List<AbstractStepDefinition> result = new ArrayList<AbstractStepDefinition>();
    // The module is ignored here, so definitions from the whole project match; the plug-in looks
    // only in the given module.
    for (AbstractStepDefinition definition : allStepDefinitions()) {
      if (pattern.equals(definition.getCucumberRegex())) result.add(definition);
    }
    return result;
  }

  /** Adds the folder of a step definitions root once. */
  public static void addStepDefsRootIfNecessary(VirtualFile root, List<PsiDirectory> newStepDefinitionsRoots, Set<String> processedStepDirectories,
                                                Project project) {
    if (root == null || !root.isValid() || !processedStepDirectories.add(root.getPath())) return;
    PsiDirectory directory = PsiManager.getInstance(project).findDirectory(root);
    if (directory != null) newStepDefinitionsRoots.add(directory);
  }
}
