package org.jetbrains.plugins.ruby.ruby.actions.intention;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.RBaseStringImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RMathBinExpressionImpl;

/**
 * Rewrites a chain of + operands into one double-quoted string: each string literal contributes
 * its content and every other operand becomes #{...}, e.g. "Hi " + name gives "Hi #{name}".
 */
public class StringSumToSubstitutionIntention implements IntentionAction {
    /**
     * @return Text describing the intention
     */
    @Override
    @NotNull
    public String getText() {
        return RBundle.message("ruby.intentions.string.sum.to.subtitution");
    }

    /**
     * @return Name to be used as a category of this action
     */
    @Override
    @NotNull
    public String getFamilyName() {
        return RBundle.message("ruby.intentions.string.sum.to.subtitution");
    }

    /**
     * @param project current project
     * @param editor  current editor
     * @param file    current file
     * @return true if intention action is available at the caret position
     */
    @Override
    public boolean isAvailable(@NotNull Project project, Editor editor, PsiFile file) {
        if (!RubyIntentionUtil.isAvailable(file)) return false;
        final PsiElement element = file.findElementAt(editor.getCaretModel().getOffset());
        RMathBinExpressionImpl binExpression = PsiTreeUtil.getParentOfType(element, RMathBinExpressionImpl.class);
        if (binExpression == null) return false;
        // Offered only when at least one flattened operand is a string literal, so a sum like a +
        // b with no literal never shows this action.
        for (PsiElement item : flattenSumOperands(binExpression)) {
            if (item instanceof RBaseStringImpl) return true;
        }
        return false;
    }

    /**
     * Invoke the intention this method will generate smart code for intention action.
     * Invoked inside write action.
     *
     * @param project project
     * @param editor  editor
     * @param file    file
     */
    @Override
    public void invoke(@NotNull Project project, Editor editor, PsiFile file) throws IncorrectOperationException {
        final PsiElement element = file.findElementAt(editor.getCaretModel().getOffset());
        RMathBinExpressionImpl binExpression = PsiTreeUtil.getParentOfType(element, RMathBinExpressionImpl.class);
        if (binExpression == null) return;
        // Climb to the outermost math binary expression so the whole chain is replaced, not just
        // the inner pair the caret happens to sit in.
        PsiElement parent = binExpression.getParent();
        while (parent instanceof RMathBinExpressionImpl) {
            binExpression = (RMathBinExpressionImpl)parent;
            parent = parent.getParent();
        }
        final String substitution = buildSubstitutionString(binExpression);
        if (substitution == null) return;
        binExpression.replace(RubyElementFactory.createExpressionFromText(file, substitution));
    }

    @Nullable
    private static String buildSubstitutionString(RMathBinExpressionImpl expression) {
        String result = "";
        for (PsiElement item : flattenSumOperands(expression)) {
            result += toInterpolationPart(item);
        }
        return "\"" + result + "\"";
    }

    /**
     * Flattens nested + expressions into their operands, left to right, e.g. (a + "x") + b gives
     * [a, "x", b]. Any other operator, or a + without a right operand, is kept as a single item.
     */
    private static List<PsiElement> flattenSumOperands(RPsiElement element) {
        if (element instanceof RMathBinExpressionImpl) {
            final RMathBinExpressionImpl expression = (RMathBinExpressionImpl)element;
            if (expression.getOperationType() == RubyTokenTypes.tPLUS) {
                final RPsiElement left = expression.getLeftOperand();
                final RPsiElement right = expression.getRightOperand();
                if (right != null) {
                    List<PsiElement> result = new LinkedList<PsiElement>();
                    result.addAll(flattenSumOperands(left));
                    result.addAll(flattenSumOperands(right));
                    return result;
                }
            }
        }
        List<PsiElement> result = new LinkedList<PsiElement>();
        result.add(element);
        return result;
    }

    private static String toInterpolationPart(PsiElement arg) {
        String result = "";
        // A literal adds the text of its content pieces without its own quotes, re-escaped for
        // double quotes when it is single-quoted; any other operand
        // is wrapped as #{text} using its source text unchanged.
        if (arg instanceof RBaseStringImpl) {
            String content = "";
            for (PsiElement item : ((RBaseStringImpl)arg).getPsiContent()) {
                content += item.getText();
            }
            result += arg.getText().startsWith("'") ? toDoubleQuotedContent(content) : content;
        }
        else result += "#{" + arg.getText() + "}";
        return result;
    }

    private static String toDoubleQuotedContent(String content) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if (c == '\\' && i + 1 < content.length() && (content.charAt(i + 1) == '\\' || content.charAt(i + 1) == '\'')) {
                c = content.charAt(++i);
            }
            if (c == '\\' || c == '"' || c == '#') sb.append('\\');
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Helper method indicating whether the action should be invoked inside write action
     *
     * @return true if this action should NOT be invoked outside write action
     */
    @Override
    public boolean startInWriteAction() {
        return true;
    }
}
