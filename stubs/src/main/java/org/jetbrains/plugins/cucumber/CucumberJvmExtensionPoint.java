// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.CucumberJvmExtensionPoint.
package org.jetbrains.plugins.cucumber;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import java.util.List;
import org.jetbrains.plugins.cucumber.steps.AbstractStepDefinition;

/**
 * Stand-in (Gherkin plug-in, not here): a language's step definitions (extension
 * org.jetbrains.plugins.cucumber.steps.cucumberJvmExtensionPoint): which files hold them, the definitions of a file, and
 * how new ones are written.
 */
public interface CucumberJvmExtensionPoint {
  boolean isStepLikeFile(PsiElement child, PsiElement parent);

  List<AbstractStepDefinition> getStepDefinitions(PsiFile psiFile);

  FileType getStepFileType();

  StepDefinitionCreator getStepDefinitionCreator();

  String getDefaultStepFileName();
}
