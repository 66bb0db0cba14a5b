/*
 * Flags CSS colour terms written as an rgb() call and offers a quick fix that rewrites them in hex
 * notation. It reverses the parent RGB inspection: it inherits isColorFunction and the
 * disabled-by-default setting, and it swaps in its own visitor and fix. The fix computes the
 * colour, parses a throwaway ruleset holding the hex form, and splices the parsed value term into
 * the user's file.
 */
package com.intellij.psi.css.inspections;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssElementFactory;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.CssUtil;

import java.awt.Color;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public class CssConvertColorToHexInspection extends CssConvertColorToRgbInspection {

  @Nls
  @NotNull
  public String getDisplayName() {
    return CssBundle.message("css.inspections.convert.color.to.hex");
  }

  @NotNull
  public String getShortName() {
    return CssConvertColorToHexInspection.class.getSimpleName();
  }

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly) {
    CssElementVisitor visitor = new CssElementVisitor() {
      @Override
      public void visitCssTerm(CssTerm term) {
        // The language check runs before the super call, so terms in unsuitable files are never
        // visited further.
        if (!isSuitableElement(term)) return;
        super.visitCssTerm(term);
        // Only terms already typed as colours are candidates; keywords, lengths and other terms
        // return here.
        if (CssTermTypes.COLOR != term.getTermType()) return;

        // Only function-form colours are reported, for example rgb(255,0,0); a term such as #f00
        // is not, since it is already hex.
        if (isColorFunction(term)) {
          holder.registerProblem(term, CssBundle.message("css.convert.color.value.to.hex"), ProblemHighlightType.WEAK_WARNING, fix);
        }
      }
    };
    return visitor;
  }

  /**
   * One stateless instance is shared by every registered problem; it reads the target element from
   * the descriptor on each call.
   */
  private static final LocalQuickFix fix = new LocalQuickFix() {
    @NotNull
    public String getName() {
      return CssBundle.message("css.convert.color.value.to.hex");
    }

    @NotNull
    public String getFamilyName() {
      return CssBundle.message("css.convert.color.to.rgb.family");
    }

    public void applyFix(@NotNull final Project project, @NotNull ProblemDescriptor descriptor) {
      final PsiElement value = descriptor.getStartElement();
      if (value == null) {
        return;
      }
      final PsiFile psiFile = value.getContainingFile();
      // Committing first keeps the PSI in step with any pending document edits before the tree is
      // read and changed.
      PsiDocumentManager.getInstance(project).commitAllDocuments();
      new WriteCommandAction(project, psiFile) {
        protected void run(final Result result) throws Throwable {
          // The colour is recomputed inside the write action; when it cannot be computed, nothing
          // is replaced.
          Color color = CssUtil.getColor(value);
          if (color != null) {
            // The hex string is parsed inside a throwaway "dummy" ruleset, so the factory returns
            // a well-formed colour term to copy.
            CssRuleset dummy = CssElementFactory.getInstance(project).createRuleset("dummy { color: " + CssUtil.toHexColor(color) + ";}");
            // Path to the new term: first declaration, then its value, then that value's first
            // child, which replaces the original term in place.
            value.replace(dummy.getBlock().getDeclarations()[0].getValue().getFirstChild());
          }
        }
      }.execute();

    }
  };
}
