// Stand-in for the Gherkin plug-in's undefined step inspection.
package org.jetbrains.plugins.cucumber.inspections;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import org.jetbrains.plugins.cucumber.CucumberJvmExtensionPoint;
import org.jetbrains.plugins.cucumber.StepDefinitionCreator;
import org.jetbrains.plugins.cucumber.psi.GherkinStep;
import org.jetbrains.plugins.cucumber.steps.CucumberStepsIndex;

/**
 * Stand-in (Gherkin plug-in, not here): reports a step that no step definition matches, with the fix that writes one
 * through the step definitions' language (its step definition creator).
 */
public class CucumberStepInspection extends LocalInspectionTool {
  @Override
  public PsiElementVisitor buildVisitor(final ProblemsHolder holder, boolean isOnTheFly) {
    return new PsiElementVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        if (!(element instanceof GherkinStep)) return;
        PsiReference[] references = element.getReferences();
        if (references.length == 0 || references[0].resolve() != null) return;
        holder.registerProblem(element, "Undefined step reference: " + ((GherkinStep)element).getStepName(), ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
                               new CreateStepDefinitionFix());
      }
    };
  }

  /**
   * Writes a definition for the step into the first step definitions file of the project (under a step_definitions
   * folder), the host's default choice; with none, into a new file of the default name in the creator's default folder.
   */
  public static class CreateStepDefinitionFix implements LocalQuickFix {
    @Override
    public String getName() {
      return "Create step definition";
    }

    @Override
    public String getFamilyName() {
      return getName();
    }

    @Override
    public void applyFix(Project project, ProblemDescriptor descriptor) {
      GherkinStep step = (GherkinStep)descriptor.getPsiElement();
      for (CucumberJvmExtensionPoint extension : CucumberStepsIndex.getExtensions()) {
        StepDefinitionCreator creator = extension.getStepDefinitionCreator();
        PsiFile target = null;
        for (PsiFile file : PsiManager.getInstance(project).getRegisteredFiles()) {
          if (file.getFileType() == extension.getStepFileType() && file.getVirtualFile() != null
              && file.getVirtualFile().getPath().contains("/step_definitions/")) {
            target = file;
            break;
          }
        }
        if (target == null) target = creator.createStepDefinitionContainer(creator.getDefaultStepDefinitionFolder(step), extension.getDefaultStepFileName());
        if (creator.createStepDefinition(step, target)) return;
      }
    }
  }
}
