package org.jetbrains.plugins.ruby.gem.inspection;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemReference;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

/**
 * Base class for inspecting declared Gem requirements in Bundler Gemfile
 *
 */
public abstract class BaseGemfileGemRefVisitor extends RubyInspectionVisitor {
  public BaseGemfileGemRefVisitor(@NotNull ProblemsHolder holder) {
    super(holder);
  }

  @Override
  public void visitRCall(RCall rCall) {
    inspectElement(this, rCall);
  }

  /**
   * Only calls inside a Bundler Gemfile reach inspectGemDependency. They must also resolve to a
   * gem reference with no dynamic parts that belongs to a module.
   */
  public void inspectElement(RubyInspectionVisitor visitor, PsiElement element) {
    PsiFile psiFile = element.getContainingFile();
    if (!BundlerUtil.isBundlerGemfile(psiFile)) {
      return;
    }
    // This check guards the RFile cast further down.
    if (!(psiFile instanceof RFile)) {
      return;
    }
    // Null when none of the element's references is a GemReference, for example for ordinary
    // method calls.
    GemReference reference = GemReferenceVisitor.findGemReference(element);
    if (reference != null &&
        !reference.hasDynamicSubstitutions() &&
        ModuleUtil.findModuleForPsiElement(reference.getElement()) != null) {
      final String gemName = reference.getGemName();
      // Always true here. GemReferenceVisitor passes its missing-gems flag in this position
      // instead.
      boolean fromGemfile = true;
      final GemDependency gemDependency = reference.getDependency(fromGemfile);
      // gemDependency may still be null, so implementations must handle that case.
      inspectGemDependency(element, gemName, gemDependency, (RFile) psiFile);
    }
  }

  /**
   * Inspect particular gem dependency. Dependency is relevant to top Gemfile dependencies.
   * @param gemName Name of gem. Doesn't contain version part
   * @param gemDependency Gem dependency - name and requirement, can be null if definition in Gemfile is malformed (e.g. invalid
   *                      requirements syntax), or dynamic (e.g. gem name is ruby variable). In any case a method is called at least
   *                      once per element. So to anticipate such situations, just check parameter for null assuming default version
   * @param gemFile file the element belongs to. Can't be null, is guaranteed to be the top Gemfile
   */
  protected abstract void inspectGemDependency(PsiElement element, @NotNull String gemName, @Nullable GemDependency gemDependency,
                                               @NotNull RFile gemFile);
}
