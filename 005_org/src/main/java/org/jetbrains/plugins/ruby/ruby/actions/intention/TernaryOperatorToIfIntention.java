package org.jetbrains.plugins.ruby.ruby.actions.intention;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RIfStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RGroupedExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RTernaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

/**
 * Rewrites cond ? a : b into if cond then a else b end, adding parentheses when the ternary sits
 * inside a call.
 */
public class TernaryOperatorToIfIntention implements IntentionAction {

    private static final Logger LOG = Logger.getInstance(TernaryOperatorToIfIntention.class);

    /**
     * @return Text describing the intention
     */
    @Override
    @NotNull
    public String getText(){
        return RBundle.message("ruby.intentions.ternary.to.if");
    }

    /**
     * @return Name to be used as a category of this action
     */
    @Override
    @NotNull
    public String getFamilyName(){
        return RBundle.message("ruby.intentions.ternary.to.if");
    }

    /**
     * @param project current project
     * @param editor  current editor
     * @param file    current file
     * @return true if intention action is available at the caret position
     */
    @Override
    public boolean isAvailable(@NotNull final Project project, final Editor editor, final PsiFile file){
        if (!RubyIntentionUtil.isAvailable(file)) return false;
        final PsiElement caretElement = file.findElementAt(editor.getCaretModel().getOffset());
        final RTernaryExpression ternary = PsiTreeUtil.getParentOfType(caretElement, RTernaryExpression.class);
        if (ternary == null) {
            return false;
        }

        final RPsiElement falseCommand = ternary.getFalseCommand();
        final RPsiElement trueCommand = ternary.getTrueCommand();
        // Both branches are required; the condition is checked only later in invoke, which does
        // nothing when it is missing.
        return falseCommand != null && trueCommand != null;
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
    public void invoke(@NotNull final Project project, final Editor editor, final PsiFile file) throws IncorrectOperationException{
        final PsiElement caretElement = file.findElementAt(editor.getCaretModel().getOffset());
        final RTernaryExpression ternary = PsiTreeUtil.getParentOfType(caretElement, RTernaryExpression.class);
        if (ternary == null) {
            return;
        }

        final RCondition condition = ternary.getCondition();
        final RPsiElement trueCommand = ternary.getTrueCommand();
        final RPsiElement falseCommand = ternary.getFalseCommand();
        if (condition != null && trueCommand != null && falseCommand != null) {

            // split generated code to multiple lines if it's too long
            final String conditionText = condition.getText();
            final String trueText = trueCommand.getText();
            final String falseText = falseCommand.getText();
            // Rough size of the generated code: the three parts plus a fixed 6. E.g. a
            // 20-character condition with 30- and 25-character branches gives 81, which at a right
            // margin of 80 switches to multiline output because the comparison is >=.
            final int length = conditionText.length() +
                    trueText.length() +
                    falseText.length() +
                    6;
            final boolean multiline = length >= editor.getSettings().getRightMargin(project);
            // Any enclosing call counts, however far up. Parentheses keep the if as one expression
            // there; when the ternary is already inside a grouped expression, that group serves
            // the same purpose and no extra pair is added.
            final boolean parentCall = PsiTreeUtil.getParentOfType(ternary, RCall.class) != null
                    && ! (ternary.getParent() instanceof RGroupedExpression);

            // generate
            final StringBuilder genBuilder = new StringBuilder();
            genBuilder.append(parentCall ? "(if " : "if ");
            genBuilder.append(conditionText);
            genBuilder.append(multiline ? " then\n" : " then ");
            genBuilder.append(trueText);
            genBuilder.append(multiline ? " else\n" : " else ");
            genBuilder.append(falseText);
            genBuilder.append(multiline ? "\n end" : " end");
            if (parentCall) genBuilder.append(")");
            final String code = genBuilder.toString();
            final RExpression newNode = RubyElementFactory.createExpressionFromText(file, code);

            // The parsed text should be an if statement, or a grouped expression when wrapped in
            // parentheses; anything else is logged as an error but is still inserted.
            if (! (newNode instanceof RIfStatement) && ! (newNode instanceof RGroupedExpression))
                LOG.error("expected ternary expression, text: " + code);
            ternary.replace(newNode);
        }
    }


    /**
     * Helper method indicating whether the action should be invoked inside write action
     * @return true if this action should NOT be invoked outside write action
     */
    @Override
    public boolean startInWriteAction(){
        return true;
    }
}
