/*
 * Reports a then keyword after the condition of an if or unless whose then block holds more than
 * one statement, and offers to delete that keyword. Both visit methods hand the condition and then
 * block to one shared check. That check looks at the second sibling after the condition for a
 * token whose text is then. The problem is registered on that token itself, and the fix deletes
 * the element the descriptor points at as long as it still reads then.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.thenmultilineconditional;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RIfStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUnlessStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;

public class RubyThenInMultilineConditionalInspection extends RubyInspection {
    @Override
    @Nls @NotNull
    public String getDisplayName() {
        return RBundle.message("inspection.then.in.multiline.conditional");
    }

    @Override
    @NotNull
    public String getShortName() {
        return SHORT_NAME;
    }


    @Override
    @NotNull
    public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
        return new RubyThenInMultilineConditionalVisitor(holder);
    }

    private static class RubyThenInMultilineConditionalVisitor extends RubyInspectionVisitor {

        public RubyThenInMultilineConditionalVisitor(ProblemsHolder holder) {
            super(holder);
        }

        @Override
        public void visitRIfStatement(final RIfStatement psiElement) {
            checkThenKeyword(psiElement.getCondition(), psiElement.getThenBlock());
        }

        @Override
        public void visitRUnlessStatement(final RUnlessStatement psiElement) {
            checkThenKeyword(psiElement.getCondition(), psiElement.getThenBlock());
        }

        private void checkThenKeyword(RCondition condition, RCompoundStatement thenBlock) {
            // Without a condition, or with nothing after it, there is no place for a then, so the
            // check stops.
            if (condition == null || condition.getNextSibling() == null)
              return;
            // Skips the element directly after the condition and inspects the one after it.
            PsiElement thenSibling = condition.getNextSibling().getNextSibling();
            // Statements are counted rather than lines: if x then a end passes, while a then block
            // holding a and b, on separate lines or as a; b on one line, is flagged.
            if (thenSibling != null && "then".equals(thenSibling.getText()) && thenBlock.getStatements().size() > 1) {
                registerProblem(thenSibling, RBundle.message("inspection.then.in.multiline.conditional"),
                            new ThenInMultiLineConditionalFix());
            }
        }
    }

    private static class ThenInMultiLineConditionalFix extends RubyFix {
        @Override
        protected void doFix(Project project, ProblemDescriptor descriptor) throws IncorrectOperationException {
            final PsiElement psiElement = descriptor.getPsiElement();
            // Re-checks the text so that only a then token is ever deleted; a missing element or
            // any other text leaves the code unchanged.
            if (psiElement == null || !"then".equals(psiElement.getText()))
                return;

            psiElement.delete();
        }

        @NotNull
        public String getName() {
            return RBundle.message("inspection.then.in.multiline.conditional.msg");
        }
    }

    private static final String SHORT_NAME = "RubyThenInMultilineConditionalInspection";


}
