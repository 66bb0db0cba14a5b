/*
 * Quick fix that suppresses one inspection for the enclosing Ruby method, found with
 * getContainingRMethod.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.suppress;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;

class RubySuppressForMethodCommentFix extends AbstractRubySuppressFix {

    /**
     * The id is mapped through idToActionShortName with replaceAll false, as in the class and
     * statement variants.
     */
    RubySuppressForMethodCommentFix(@NotNull String ID) {
        super(idToActionShortName(ID), false);
    }

    @Override
    @NotNull
    public String getText() {
        return RBundle.message("suppress.inspection.method");
    }

    @Override
    protected PsiElement getContainer(PsiElement context) {
        return RubyPsiUtil.getContainingRMethod(context);
    }
}
