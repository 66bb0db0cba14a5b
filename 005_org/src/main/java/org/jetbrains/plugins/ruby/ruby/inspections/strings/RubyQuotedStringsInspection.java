/*
 * Reports double-quoted Ruby string literals that could be written with single quotes, and offers
 * a fix that makes that rewrite. A literal is reported only if it has no expression substitutions,
 * its content is not null and contains no backslash, and, while the option field is set, it
 * contains no single quote. The fix replaces the literal with a single-quoted one built from its
 * content, escaping each single quote.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.strings;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.ui.SingleCheckboxOptionsPanel;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.util.IncorrectOperationException;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.baseString.RDStringLiteralImpl;

public class RubyQuotedStringsInspection extends RubyInspection {
  private static final String SHORT_NAME = "RubyQuotedStringsInspection";
  /**
   * Defaults to true, so strings containing a single quote are not reported unless the user clears
   * the checkbox.
   */
  public boolean m_ignoreSingleQuote = true;

  @Override
  @Nullable
  public JComponent createOptionsPanel() {
    // The panel binds the checkbox to the field by this exact name string, so renaming the field
    // would break the option.
    return new SingleCheckboxOptionsPanel(RBundle.message("inspection.quoted.string.label"), this, "m_ignoreSingleQuote");
  }

  @Override
  @Nls
  @NotNull
  public String getDisplayName() {
    return RBundle.message("inspection.quoted.string");
  }

  @Override
  @NotNull
  public String getShortName() {
    return SHORT_NAME;
  }

  @Override
  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.WEAK_WARNING;
  }

  @Override
  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    return new DoubleQuotedStringVisitor(holder);
  }

  /**
   * Non-static, so each check reads the inspection instance's current option value.
   */
  private class DoubleQuotedStringVisitor extends RubyInspectionVisitor {
    public DoubleQuotedStringVisitor(ProblemsHolder holder) {
      super(holder);
    }

    @Override
    public void visitRDStringLiteral(RStringLiteral e) {
      final String content = e.getContent();
      // Backslashes are excluded because escape sequences in double quotes mean something else in
      // single quotes. For example, "a\nb" is never reported, and "it's" is reported only when the
      // option is off.
      if (!e.hasExpressionSubstitutions()
          && content != null
          && !content.contains("\\")
          && !(m_ignoreSingleQuote && content.contains("'")))
      {
          registerProblem(e, RBundle.message("inspection.quoted.string.msg"), new DoubleQuotedStringFix());
      }
    }
  }

  private static class DoubleQuotedStringFix extends RubyFix {
    @Override
    protected void doFix(Project project, ProblemDescriptor descriptor) throws IncorrectOperationException {
      final PsiElement psiElement = descriptor.getPsiElement();
      // The instanceof test already rules out null; other element types are left unchanged.
      if (psiElement != null && psiElement instanceof RDStringLiteralImpl) {
        psiElement.replace(
            RubyElementFactory.createElementFromText(
                psiElement,
                "'" + ((RDStringLiteralImpl) psiElement).getContent().replace("'", "\\'") + "'"
            )
        );
      }
    }

    @NotNull
    public String getName() {
      return RBundle.message("inspection.quoted.string.fix");
    }
  }
}
