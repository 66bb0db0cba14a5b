/*
 * Quick fix that suppresses one inspection for the smallest suppressible statement around the
 * context.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.suppress;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;

public class RubySuppressForStatementCommentFix extends AbstractRubySuppressFix {

    public RubySuppressForStatementCommentFix(@NonNls String ID) {
        super(idToActionShortName(ID), false);
    }

    @Override
    @NotNull
    public String getText() {
        return RBundle.message("suppress.inspection.statement");
    }

    @Override
    protected PsiElement getContainer(PsiElement context) {
        return RubySuppressionUtil.findEnclosingSuppressibleStatement(context);
    }
}
