// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.cucumber.steps;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.List;
import java.util.Set;

/** Stand-in for org.jetbrains.plugins.cucumber.steps.CucumberStepsIndex: only what this project calls, see stubs/README.md. */
public class CucumberStepsIndex {
  public Set<AbstractStepDefinition> findStepDefinitionsByPartOfName(String p0) { return null; }
  public static CucumberStepsIndex getInstance(Project p0) { return null; }
  public List<AbstractStepDefinition> findStepDefinitionsByPattern(String pattern, com.intellij.openapi.module.Module module) { return new java.util.ArrayList<AbstractStepDefinition>(); }
  public AbstractStepDefinition findStepDefinition(com.intellij.psi.PsiFile featureFile, String stepName) { return null; }
  public static void addStepDefsRootIfNecessary(VirtualFile p0, List p1, Set p2, Project p3) { }
}
