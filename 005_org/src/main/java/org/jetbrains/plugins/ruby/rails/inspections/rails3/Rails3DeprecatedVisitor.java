/*
 * Visits Ruby calls, identifiers and constants and, when the element is applicable, passes them to
 * ActiveRecordDeprecations and GeneralDeprecations, which receive this visitor. Applicability is
 * decided per element, either by the old-projects flag or by the element's module being a Rails 3
 * app. Because registerProblem is overridden, any problem registered through it is highlighted as
 * deprecated.
 */
package org.jetbrains.plugins.ruby.rails.inspections.rails3;

import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.inspections.rails3.deprecations.ActiveRecordDeprecations;
import org.jetbrains.plugins.ruby.rails.inspections.rails3.deprecations.GeneralDeprecations;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class Rails3DeprecatedVisitor extends RubyInspectionVisitor{
  private final boolean showForOldProjects;

  public Rails3DeprecatedVisitor(@NotNull final ProblemsHolder holder, boolean showForOldProjects) {
    super(holder);
    this.showForOldProjects = showForOldProjects;
  }

  @Override
  public void visitRCall(RCall call) {
    // Each visit method returns early through this gate before running any check.
    if (!isApplicable(call)) return;
    ActiveRecordDeprecations.checkActiveRecord(this, call);
    // The call's command is cast to RPsiElement, so the general check sees the called name rather
    // than the whole call.
    GeneralDeprecations.checkGeneralCall(this, (RPsiElement) call.getPsiCommand());
  }

  @Override
  public void visitRIdentifier(RIdentifier identifier) {
    if (!isApplicable(identifier)) return;
    // Local variables and parameters are names declared in the user's code, so only other
    // identifiers go to the call check.
    if (!identifier.isLocalVariable() && !identifier.isParameter()) {
      GeneralDeprecations.checkGeneralCall(this, identifier);
    }
  }

  @Override
  public void visitRConstant(RConstant constant) {
    if (!isApplicable(constant)) return;
    GeneralDeprecations.checkRAILSConstants(this, constant);
  }

  public static String buildDeprecationMessage(String newStyle, String oldStyle) {
    // For newStyle "Use X" the result is "Use X. " followed by the bundle text that takes oldStyle
    // as its argument.
    return newStyle + ". " + RBundle.message("inspection.rails3.will.be.removed.from", oldStyle);
  }

  private boolean isApplicable(PsiElement element) {
    // When the flag is set, the condition short-circuits and the module lookup is skipped.
    return showForOldProjects || RailsApp.isRails3App(ModuleUtil.findModuleForPsiElement(element));
  }

  @Override
  public void registerProblem(PsiElement psiElement, String descriptionTemplate) {
    // This replaces the highlight type for every two-argument registration, including those made
    // by the deprecation checkers through this visitor.
    super.registerProblem(psiElement, descriptionTemplate, ProblemHighlightType.LIKE_DEPRECATED);
  }
}
