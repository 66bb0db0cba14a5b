/*
 * Reports gem references, and RAILS_GEM_VERSION assignments, whose gem the module's Ruby SDK
 * cannot provide, each with a fitting quick fix. Calls and double-quoted literals go through
 * inspectElement, and the Rails constant has its own path; both end in createWarning.
 * createWarning chooses between an unsatisfiable-requirement error, an unsupported-by-SDK report,
 * a not-installed warning with install fixes, and a no-SDK warning. Once per instance, the visitor
 * reads whether the Gemfile is marked as having missing gems. That flag decides how each later
 * dependency is obtained.
 */
package org.jetbrains.plugins.ruby.gem.inspection;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.gem.GemReference;
import org.jetbrains.plugins.ruby.gem.bundler.BundlerGemInfrastructure;
import org.jetbrains.plugins.ruby.gem.detector.RubyGemDetector;
import org.jetbrains.plugins.ruby.gem.inspection.quickfixes.InstallGemQuickFix;
import org.jetbrains.plugins.ruby.gem.inspection.quickfixes.RemoveRequirementQuickFix;
import org.jetbrains.plugins.ruby.gem.inspection.quickfixes.RunBundlerInstallQuickFix;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RModifierStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RAssignmentExpressionNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

/**
 * A visitor inspecting gems usages and looking for gems need to be installed.
 *
 */
public class GemReferenceVisitor extends RubyInspectionVisitor {
  /**
   * Copied from the Gemfile's user data; stays false when the first checked element lies outside
   * the Gemfile.
   */
  private boolean hasMissingGems;
  /**
   * Ensures the flag is computed at most once per visitor, from whichever qualifying element comes
   * first.
   */
  private boolean checked = false;

  public GemReferenceVisitor(ProblemsHolder problemsHolder) {
    super(problemsHolder);
  }

  @Override
  protected void registerProblem(PsiElement element, String message) {
    // Two-argument reports use unknown-symbol highlighting.
    super.registerProblem(element, message, ProblemHighlightType.LIKE_UNKNOWN_SYMBOL);
  }

  @Override
  public void visitRCall(RCall rCall) {
    inspectElement(this, rCall, false);
  }

  @Override
  public void visitRDStringLiteral(RStringLiteral dStringLiteral) {
    // Interpolated literals are still passed in, so that inspectElement can skip them because
    // their text is not fixed.
    final boolean hasExpressionSubstitutions = dStringLiteral.hasExpressionSubstitutions();
    inspectElement(this, dStringLiteral, hasExpressionSubstitutions);
  }

  @Override
  public void visitRConstant(RConstant c) {
    // Lets a cancelled highlighting pass stop before any PSI or module lookups.
    ProgressManager.checkCanceled();

    // Only this exact constant text is considered, and only when it is the left side of an
    // assignment.
    if (!"RAILS_GEM_VERSION".equals(c.getText())) return;

    RAssignmentExpression assigmentExp = RAssignmentExpressionNavigator.getAssignmentByLeftPart(c);
    if (assigmentExp == null) return;

    RPsiElement rightValue = assigmentExp.getValue();
    // A right side that is not a string literal, such as a variable, yields no dependency and is
    // skipped; for example, '2.3.5' becomes a rails dependency built from 2.3.5 once the quotes
    // are removed.
    String gemVersionStr =
      rightValue instanceof RStringLiteral ? TextUtil.removeQuoting(rightValue.getText()) : null;
    GemDependency dependency = gemVersionStr != null ? GemDependency.create("rails", gemVersionStr) : null;
    if (dependency == null) return;

    Module module = ModuleUtil.findModuleForPsiElement(c);
    // Modules without Rails support are skipped even if the constant is present.
    if (module == null || !RailsFacetUtil.hasRailsSupport(module)) return;

    // Any gem of the module that satisfies the requirement silences the warning.
    if (GemSearchUtil.findGem(GemManager.getAllGems(module), dependency) != null) return;

    // gem version in environment.rb but no such gem installed or version is incompatible.
    createWarning(this, assigmentExp, "rails", dependency);
  }

  public void inspectElement(RubyInspectionVisitor visitor, PsiElement element, boolean hasExpressionSubstitutions) {
    GemReference gemRef = findGemReference(element);
    // Cheap checks come first: a reference must exist, the text must be static, and the element
    // must belong to a module.
    if (gemRef != null && !hasExpressionSubstitutions &&
        !gemRef.hasDynamicSubstitutions() &&
        ModuleUtil.findModuleForPsiElement(gemRef.getElement()) != null) {
      // Must run before getDependency, which reads the flag.
      updateMissingGemsFlag(element);
      // References that resolve are not reported.
      if (gemRef.resolve() == null) {
        final GemDependency gemDependency = gemRef.getDependency(hasMissingGems);
        // A null dependency, for example from a malformed declaration, produces no warning.
        if (gemDependency != null) {
          createWarning(visitor, element, gemRef.getGemName(), gemDependency);
        }
      }
    }
  }

  /**
   * Prepares a problem to be highlighted for gem reference to missing gem or unsupported version.
   * Underlying logic may vary depending on where a gem is declared (in module or in Gemfile),
   * and if it is satisfied by SDK.
   *
   * @param missingDependency missing gem declared in Gemfile. Version is taken from Gemfile, if defined there. If not,
   *                          version is taken from gem declaration (or from Gemfile.lock if bundler adds missing gems to lock file)
   */
  protected static void createWarning(RubyInspectionVisitor visitor,
                                      PsiElement element,
                                      String gemName, GemDependency missingDependency) {
    // When the module has a Gemfile, only elements inside that Gemfile are reported; without a
    // module or Gemfile every element goes on.
    Module module = ModuleUtil.findModuleForPsiElement(element);
    final RFile gemfile = module != null ? BundlerUtil.getGemFile(module) : null;
    if (gemfile != null && element.getContainingFile() != gemfile) {
      return;
    }

    final Sdk sdk = module != null ? RubySdkType.findRubySdkForModule(module) : null;
    // Order matters: an unsatisfiable requirement is reported even when there is no SDK, and SDK
    // support, installed versions and a missing SDK are checked only after it.
    if (!missingDependency.canBeSatisfied()) {
      visitor.registerProblem(element, StringUtil.capitalize(RBundle.message("gems.inspection.requirement.not.satisfiable", gemName)),
                              new RemoveRequirementQuickFix());
    } else if (sdk != null) {
      if (!RubyGemDetector.isGemSupportedBySdk(missingDependency.getName(), missingDependency, sdk)) {
        // check platform version
        if (element.getParent() instanceof RModifierStatement || missingDependency.getPlatforms() != null) {
          // manually specified conditions
          return;
        }
        visitor.registerProblem(element, StringUtil.capitalize(RBundle.message("gems.inspection.gem.not.supported.by.sdk", gemName, sdk.getName())),
                                new LocalQuickFix[0]);
        return;
      }
      // The message distinguishes a gem installed only in other versions from one that is not
      // installed at all.
      if (GemSearchUtil.findGem(sdk, missingDependency) == null) {
        String msg;
        if (GemSearchUtil.findGem(sdk, gemName) != null) {
          msg = RBundle.message("gems.inspection.gem.with.requirements.not.available", gemName, sdk.getName());
        } else {
          msg = RBundle.message("gems.inspection.gem.not.available", gemName, sdk.getName());
        }

        // Modules with a Gemfile get only the bundle install fix. Without a Gemfile, a direct
        // install is offered unless the dependency comes from a path or git.
        List<LocalQuickFix> fixes = new ArrayList<LocalQuickFix>();
        if (gemfile != null) {
          fixes.add(new RunBundlerInstallQuickFix(module));
        }
        final boolean requiresNonRepoGem = missingDependency.isFromPath() | missingDependency.isGit();
        if (gemfile == null && !requiresNonRepoGem) {
          fixes.add(new InstallGemQuickFix(sdk, module, missingDependency));
        }
        // The list is empty only when there is no Gemfile and the dependency comes from a path or
        // git, which is why that case gets its own message.
        if (!fixes.isEmpty()) {
          visitor.registerProblem(element, StringUtil.capitalize(msg), fixes.toArray(new LocalQuickFix[fixes.size()]));
        } else {
          msg = RBundle.message("gems.inspection.git.dependency.not.allowed");
          visitor.registerProblem(element, StringUtil.capitalize(msg), new LocalQuickFix[0]);
        }
      }
    } else {
      // Reached when the module has no Ruby SDK, or when the element has no module at all.
      visitor.registerProblem(element, StringUtil.capitalize(RBundle.message("gems.inspection.gem.no.sdk", gemName)),
                              new LocalQuickFix[0]);
    }
  }

  @Nullable
  public static GemReference findGemReference(PsiElement rubyPsiElement) {
    // Checked for each element, so scans of large files stay cancellable.
    ProgressManager.checkCanceled();
    // The first GemReference wins, and later ones are ignored.
    for (PsiReference ref : rubyPsiElement.getReferences()) {
      if (ref instanceof GemReference) {
        return (GemReference)ref;
      }
    }
    return null;
  }

  private void updateMissingGemsFlag(PsiElement element) {
    if (checked) return;

    final Module module = ModuleUtil.findModuleForPsiElement(element);
    final RFile gemFile = BundlerUtil.getGemFile(module);
    if (gemFile != null && element.getContainingFile() == gemFile) {
      final Boolean hasMissingGems =
        module != null ? (Boolean)gemFile.getUserData(BundlerGemInfrastructure.GEMFILE_HAS_MISSING_GEMS) : null;
      this.hasMissingGems = hasMissingGems != null && hasMissingGems;
    }
    checked = true;
  }

}
