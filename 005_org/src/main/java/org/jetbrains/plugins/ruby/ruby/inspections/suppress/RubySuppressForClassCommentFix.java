/*
 * Quick fix that suppresses one inspection for the enclosing Ruby class.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.suppress;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;

class RubySuppressForClassCommentFix extends AbstractRubySuppressFix {

    /**
     * The id goes through idToActionShortName before reaching the superclass, with replaceAll
     * false.
     */
    RubySuppressForClassCommentFix(@NotNull String ID) {
        super(idToActionShortName(ID), false);
    }

    @Override
    @NotNull
    public String getText() {
        return RBundle.message("suppress.inspection.class.module");
    }

    @Override
    protected PsiElement getContainer(PsiElement context) {
        return RubyPsiUtil.getContainingRClass(context);
    }
}
