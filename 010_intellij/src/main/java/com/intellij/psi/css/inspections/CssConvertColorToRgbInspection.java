/*
 * Flags CSS colour terms that are not written as an rgb() call and offers a quick fix that
 * rewrites them as rgb(). It is disabled by default. isColorFunction is the shared test for the
 * rgb() form, and the hex subclass uses it the other way round. The fix commits documents,
 * recomputes the colour inside a write command, and replaces the term with one parsed from a
 * generated ruleset.
 */
package com.intellij.psi.css.inspections;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.ASTNode;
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
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.CssUtil;

import java.awt.Color;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class CssConvertColorToRgbInspection extends CssBaseInspection {
  /**
   * Compared case-insensitively against the first token of a function term.
   */
  @NonNls private static final String RGB_FUNCTION_NAME = "rgb";

  @Nls
  @NotNull
  public String getDisplayName() {
    return CssBundle.message("css.inspections.convert.color.to.rgb");
  }

  /**
   * Overrides the base class's default of enabled, so the check must be switched on in settings.
   * The hex subclass inherits this.
   */
  public boolean isEnabledByDefault() {
    return false;
  }

  @NotNull
  public String getShortName() {
    return CssConvertColorToRgbInspection.class.getSimpleName();
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly) {
    CssElementVisitor visitor = new CssElementVisitor() {
      @Override
      public void visitCssTerm(CssTerm term) {
        // The file check comes first, so terms outside CSS or CSS-embedding files are ignored.
        if (!isSuitableElement(term)) return;
        super.visitCssTerm(term);
        // Terms that are not colours, such as lengths or URLs, are never reported.
        if (CssTermTypes.COLOR != term.getTermType()) return;

        // Every colour term that is not rgb() is flagged, for example #fff or a colour keyword; a
        // term already in rgb() form is left alone.
        if (!isColorFunction(term)) {
          holder.registerProblem(term, CssBundle.message("css.convert.color.value.to.rgb"), ProblemHighlightType.WEAK_WARNING, new ConvertToRGBFix());
        }
      }
    };
    return visitor;
  }

  /**
   * Walks down two levels: the term's first child must be a CSS function node, and that function's
   * first child, its name token, must read "rgb" once lower-cased. For "RGB(0,0,0)", "RGB"
   * lower-cases to "rgb" and the result is true. For "#fff" the first child is not a function, so
   * the result is false. Non-term elements and non-colour terms also give false.
   */
  protected static boolean isColorFunction(PsiElement term) {
    if (term instanceof CssTerm && CssTermTypes.COLOR == ((CssTerm)term).getTermType()) {
      PsiElement child = term.getFirstChild();
      if (child != null && CssElementTypes.CSS_FUNCTION == child.getNode().getElementType()) {
        child = child.getFirstChild();
        if (child != null) {
          ASTNode node = child.getNode();
          if (node != null && RGB_FUNCTION_NAME.equals(node.getText().toLowerCase())) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * A new instance is created per problem, but it holds no state; the term comes from the
   * descriptor.
   */
  static private class ConvertToRGBFix implements LocalQuickFix {
    @NotNull
    public String getName() {
      return CssBundle.message("css.convert.color.value.to.rgb");
    }

    @NotNull
    public String getFamilyName() {
      return CssBundle.message("css.convert.color.to.rgb.family");
    }

    public void applyFix(@NotNull final Project project, @NotNull ProblemDescriptor descriptor) {
      // The descriptor's element is used only if it is still a CSS term; otherwise the fix returns
      // without changing anything.
      final PsiElement element = descriptor.getPsiElement();
      if (!(element instanceof CssTerm)) return;
      final CssTerm term = (CssTerm)element;

      final PsiFile psiFile = term.getContainingFile();
      // Pending document changes are committed so the term and the generated replacement agree
      // with the current text.
      PsiDocumentManager.getInstance(project).commitAllDocuments();
      new WriteCommandAction(project, psiFile) {
        protected void run(final Result result) throws Throwable {
          Color color = CssUtil.getColor(term);
          if (color != null) {
            // The rgb() text is parsed inside a placeholder ruleset; its first declaration's
            // value's first child becomes the replacement term. A colour that cannot be computed
            // leaves the term untouched.
            CssRuleset dummy = CssElementFactory.getInstance(project).createRuleset("dummy { color: " + CssUtil.toRgbColor(color) + ";}");
            term.replace(dummy.getBlock().getDeclarations()[0].getValue().getFirstChild());
          }
        }
      }.execute();

    }
  }

}
