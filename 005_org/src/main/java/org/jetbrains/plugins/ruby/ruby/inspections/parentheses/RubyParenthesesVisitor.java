/*
 * Warns on method calls and yield statements that contain a tLPAREN_ARG token as a child. Both
 * visit methods pass their node to one shared check, and the visitor reports through the
 * ProblemsHolder given to its constructor.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.parentheses;

import com.intellij.codeInspection.ProblemsHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RYieldStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class RubyParenthesesVisitor extends RubyInspectionVisitor {
    public RubyParenthesesVisitor(@NotNull ProblemsHolder problemsHolder) {
        super(problemsHolder);
        // The null test comes after the super call, so the holder is passed up before it is
        // checked.
        if (problemsHolder == null)
            throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/ruby/inspections/parentheses/RubyParenthesesVisitor.<init> must not be null");
    }

    /**
     * Asks for the child at index 0 among those of token type tLPAREN_ARG; any hit marks the whole
     * call or yield, not just the parenthesis.
     */
    private void checkParentheses(final RPsiElement el) {
        final com.intellij.psi.PsiElement lParen = RubyPsiUtil.getChildByFilter(el, RubyTokenTypes.tLPAREN_ARG, 0);
        if (lParen != null) {
            registerProblem(el, RBundle.message("inspection.parentheses.warning"));
        }
    }

    /**
     * Calls and yields share one check, so a change to the rule applies to both.
     */
    public void visitRCall(RCall call) {
        checkParentheses(call);
    }

    public void visitRYieldStatement(RYieldStatement yieldStatement) {
        checkParentheses(yieldStatement);
    }
}
