package org.jetbrains.plugins.ruby.ruby.inspections.fortoforeach;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RForStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBinaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RTernaryExpression;

/**
 * Quick fix that rewrites a Ruby `for` loop as a `collection.each { |var| ... }` block call,
 * reusing the loop body text.
 */
public class RubyForLoopFix extends RubyFix {

    @Override
    protected void doFix(Project project, ProblemDescriptor descriptor)
            throws IncorrectOperationException {
        // The problem is registered on the loop variable, so its parent is assumed to be the
        // RForStatement being replaced.
        final PsiElement psi = descriptor.getPsiElement();
        final PsiElement parent = psi.getParent(); //RForStatement
        parent.replace(
                RubyElementFactory.createElementFromText(psi, buildForEachText((RForStatement) parent)));
    }

    private static String buildForEachText(@NotNull RForStatement forStmt) {

        final String loopVar = forStmt.getVariable().getText();

        final RPsiElement seq = forStmt.getExpression();
        // A range, any other binary expression or a ternary (inside the loop's condition node) is
        // wrapped in parentheses because `1..3.each` would call `each` on `3` alone, while
        // `(1..3).each` iterates the range.
        final PsiElement expr = seq instanceof RCondition ? seq.getFirstChild() : seq;
        final String collection = expr instanceof RBinaryExpression || expr instanceof RTernaryExpression
                ? ("(" + seq.getText() + ")")
                : seq.getText();

        // Offsets are made relative to the for statement so they can index into its own text; the
        // body starts right after the iterated expression.
        final int blockStartOffset = seq.getTextOffset() + seq.getTextLength() - forStmt.getTextOffset();
        final ASTNode endToken = forStmt.getEndToken();
        final int blockEndOffset = endToken != null
                ? endToken.getStartOffset() - forStmt.getTextOffset()
                : 0;
        String block = forStmt.getText().substring(blockStartOffset, blockEndOffset);

        // A leading `do` keyword on the same line is dropped, e.g. `for x in a do\n  p x\nend`
        // becomes `a.each { |x|\n  p x\n}`; other forms keep their text as is.
        block = block.replaceFirst("^[ \\t]*do\\b", "");

        return collection +
                ".each { |" +
                    loopVar +
                "|" +
                block +
                "}";
    }

    @NotNull
    public String getName() {
        return RBundle.message("inspection.fortoforeach.quickfix.message");
    }

}
