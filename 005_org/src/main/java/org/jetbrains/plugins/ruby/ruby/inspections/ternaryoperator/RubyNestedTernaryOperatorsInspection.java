/*
 * Flags a ternary expression that has another ternary nested inside it and offers to rewrite the
 * outer one as an if/else statement. The visitor runs on each ternary and climbs to its nearest
 * ternary or RPossibleCall ancestor. It reports that ancestor only when it is a ternary, so
 * nesting that passes through an RPossibleCall is not flagged. The fix reads the condition and
 * both branches of the reported ternary and strips wrapping parentheses from the branches. It then
 * builds if/then/else/end text from them and swaps the parsed statement in for the ternary.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.ternaryoperator;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RIfStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RGroupedExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RTernaryExpression;

public class RubyNestedTernaryOperatorsInspection extends RubyInspection {
    @Override
    @Nls @NotNull
    public String getDisplayName() {
        return RBundle.message("inspection.nested.ternary.operators");
    }

    @Override
    @NotNull public String getShortName() {
        return SHORT_NAME;
    }

    @Override
    @NotNull public HighlightDisplayLevel getDefaultLevel() {
        return HighlightDisplayLevel.WEAK_WARNING;
    }

    @Override
    @NotNull
    public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
        return new NestedTernaryOperatorsVisitor(holder);
    }

    private static class NestedTernaryOperatorsVisitor extends RubyInspectionVisitor {

        public NestedTernaryOperatorsVisitor(ProblemsHolder holder) {
            super(holder);
        }

        @Override
        public void visitRTernaryExpression(RTernaryExpression expression) {
            // The search starts at the parent and stops at whichever of the two types comes first,
            // so for a ? (b ? 1 : 2) : 3 the inner ternary finds the outer one.
            PsiElement parentExpression = PsiTreeUtil.getParentOfType(expression, RTernaryExpression.class, RPossibleCall.class);
            // When an RPossibleCall lies between the two ternaries the search ends there and
            // nothing is reported.
            if (parentExpression == null || !(parentExpression instanceof RTernaryExpression)) return;
            // The problem sits on the outer ternary, which is the element the fix casts and
            // replaces; an outer ternary with two nested ones is registered once per inner
            // ternary.
            registerProblem(parentExpression, RBundle.message("inspection.nested.ternary.operators"), new NestedTernaryOperatorsFix());
        }
    }

    private static class NestedTernaryOperatorsFix extends RubyFix {
        @Override
        protected void doFix(Project project, ProblemDescriptor descriptor) throws IncorrectOperationException {
            PsiElement psi = descriptor.getPsiElement();
            RTernaryExpression ternaryExpression = (RTernaryExpression)psi;
            if (ternaryExpression == null) {
                return;
            }

            // Branches are unwrapped so a nested ternary lands in the if body without its
            // parentheses: a true branch (b ? 1 : 2) becomes b ? 1 : 2.
            RPsiElement trueExprPart = unwrapSingleStatement(ternaryExpression.getTrueCommand());
            RPsiElement falseExprPart = unwrapSingleStatement(ternaryExpression.getFalseCommand());

            // For a ? (b ? 1 : 2) : 3 this builds "if a then\n  b ? 1 : 2\nelse\n  3\nend", parsed
            // with psi as context and cast on the expectation that the text parses to an if
            // statement.
            RIfStatement ifElseStatement = (RIfStatement)RubyElementFactory.createElementFromText(psi, "if " + ternaryExpression.getCondition().getText()
                                           + " then\n  " + trueExprPart.getText() + "\nelse\n  " + falseExprPart.getText() + "\nend");

            ternaryExpression.replace(ifElseStatement);
        }

        @Nullable
        private static RPsiElement unwrapSingleStatement(RPsiElement expr) {
            while (expr != null) {
                if (expr instanceof RGroupedExpression) {
                    expr = ((RGroupedExpression) expr).getExpression();
                } else if (expr instanceof RCompoundStatement
                           && ((RCompoundStatement) expr).getStatements().size() == 1
                           && ((RCompoundStatement) expr).getStatements().get(0) instanceof RGroupedExpression) {
                    expr = ((RCompoundStatement) expr).getStatements().get(0);
                } else {
                    return expr;
                }
            }
            return expr;
        }


        @NotNull public String getName() {
            return RBundle.message("inspection.nested.ternary.operators.fix");
        }
    }

    private static final String SHORT_NAME = "RubyNestedTernaryOperatorsInspection";
}
