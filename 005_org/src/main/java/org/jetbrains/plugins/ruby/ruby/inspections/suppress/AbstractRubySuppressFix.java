package org.jetbrains.plugins.ruby.ruby.inspections.suppress;

import com.intellij.codeInsight.daemon.HighlightDisplayKey;
import com.intellij.codeInsight.daemon.impl.actions.AbstractSuppressByNoInspectionCommentFix;
import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.documentation.RubyCommentsUtil;

public abstract class AbstractRubySuppressFix extends AbstractSuppressByNoInspectionCommentFix {

    public AbstractRubySuppressFix(@NotNull @NonNls String ID, boolean replaceAll) {
        super(ID, replaceAll);
    }

    @Override
    protected List<? extends PsiElement> getCommentsFor(@NotNull PsiElement container) {
        return RubyCommentsUtil.getPsiComments(container);
    }

    @NonNls
    public static String idToActionShortName(@NonNls String id) {
        return HighlightDisplayKey.find(id).getID();
    }
}
