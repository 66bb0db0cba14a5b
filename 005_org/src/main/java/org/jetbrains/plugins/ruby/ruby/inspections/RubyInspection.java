/*
 * Common root for Ruby inspections: it takes the group name from the message bundle and delegates
 * suppression to RubySuppressionUtil.
 */
package org.jetbrains.plugins.ruby.ruby.inspections;

import com.intellij.codeInspection.CustomSuppressableInspectionTool;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.SuppressIntentionAction;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.suppress.RubySuppressionUtil;

public abstract class RubyInspection extends LocalInspectionTool implements CustomSuppressableInspectionTool {

    /**
     * @return Name of this inspection group
     */
    @NotNull
    @Override
    public String getGroupDisplayName() {
        return RBundle.message("inspection.group.ruby.name");
    }


    /**
     * Suppress actions are built for getShortName, while isSuppressedFor checks getID, so both
     * must name this inspection for a suppression to be honoured.
     */
    @Override
    public SuppressIntentionAction[] getSuppressActions(@Nullable final PsiElement element) {
        return RubySuppressionUtil.getDefaultSuppressActions(element, getShortName());
    }

    @Override
    public boolean isSuppressedFor(@NotNull final PsiElement element) {
        return RubySuppressionUtil.isSuppressedFor(element, getID());
    }
}
