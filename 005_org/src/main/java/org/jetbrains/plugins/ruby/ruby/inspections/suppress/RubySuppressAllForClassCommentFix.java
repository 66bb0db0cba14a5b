/*
 * Quick fix that suppresses all inspections for the enclosing Ruby class or module, using the
 * fixed id ALL with replaceAll set to true, while the single-inspection fixes pass false.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.suppress;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;

class RubySuppressAllForClassCommentFix extends AbstractRubySuppressFix {
    @NonNls
    private static final String ALL_ID = "ALL";  // NON-NLS

    RubySuppressAllForClassCommentFix() {
        super(ALL_ID, true);
    }

    @Override
    protected PsiElement getContainer(PsiElement context) {
        return RubyPsiUtil.getContainingRClassOrModule(context);
    }

    @Override
    @NotNull
    public String getText() {
        return RBundle.message("suppress.inspection.class.module.all");
    }
}
