/*
 * A quick fix that deletes the whole gem call the problem sits in.
 */
package org.jetbrains.plugins.ruby.gem.inspection.quickfixes;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

/** Deletes the gem requirement call (e.g. "config.gem 'x'") of the problem. */
public class RemoveRequirementQuickFix implements LocalQuickFix {
  public String getName() {
    return "Remove requirement";
  }

  public String getFamilyName() {
    return getName();
  }

  public void applyFix(Project project, ProblemDescriptor descriptor) {
    final PsiElement element = descriptor.getPsiElement();
    // The problem may point at an argument, so climbing to the enclosing call removes the whole
    // requirement rather than only that argument. With no enclosing call, or one that is no longer
    // valid, nothing is removed.
    final RCall call = element instanceof RCall ? (RCall)element : PsiTreeUtil.getParentOfType(element, RCall.class);
    if (call != null && call.isValid()) call.delete();
  }
}
