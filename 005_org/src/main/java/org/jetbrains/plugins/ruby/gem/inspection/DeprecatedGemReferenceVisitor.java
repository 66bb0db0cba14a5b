/*
 * Reports Gemfile gem declarations that a registered DeprecatedGemProvider flags, using
 * deprecated-style highlighting. The base visitor limits work to the Gemfile and resolves the gem
 * reference first. It then calls inspectGemDependency, which asks each provider in turn.
 */
package org.jetbrains.plugins.ruby.gem.inspection;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

/**
 * A visitor inspecting gem requirements in Gemfile and looking for deprecated gems and version requirements
 *
 */
public class DeprecatedGemReferenceVisitor extends BaseGemfileGemRefVisitor {

  public DeprecatedGemReferenceVisitor(@NotNull ProblemsHolder holder) {
    super(holder);
  }

  @Override
  protected void registerProblem(PsiElement element, String message) {
    // Redirects two-argument reports to deprecated-style highlighting.
    super.registerProblem(element, message, ProblemHighlightType.LIKE_DEPRECATED);
  }

  @Override
  protected void inspectGemDependency(PsiElement element, @NotNull String gemName, GemDependency gemDependency, @NotNull RFile gemFile) {
    // Providers are not exclusive. Each one that matches adds its own problem with its own fixes,
    // so one declaration can carry several warnings.
    for (DeprecatedGemProvider provider : DeprecatedGemProvider.EP_NAME.getExtensions()) {
      if (provider.isDeprecated(gemName, gemDependency)) {
        LocalQuickFix[] quickFixes = provider.getQuickFixes(gemName, gemDependency);
        registerProblem(element, provider.getWarningMessage(gemName, gemDependency), quickFixes);
      }
    }
  }
}
