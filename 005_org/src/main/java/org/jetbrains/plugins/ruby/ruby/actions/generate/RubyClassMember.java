/*
 * Wraps a Ruby PSI element as a member-chooser entry that takes its label and icon from the
 * element's presentation. The property handler writes that label as the symbol name, and the
 * entry's parent node wraps the enclosing container.
 */
package org.jetbrains.plugins.ruby.ruby.actions.generate;

import com.intellij.codeInsight.generation.ClassMember;
import com.intellij.codeInsight.generation.MemberChooserObject;
import com.intellij.codeInsight.generation.PsiElementMemberChooserObject;
import com.intellij.navigation.NavigationItem;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class RubyClassMember extends PsiElementMemberChooserObject implements ClassMember {
    /**
     * The element must be both a NavigationItem and an RPsiElement, or the casts here and in
     * getParentNodeDelegate throw ClassCastException.
     */
    public RubyClassMember(@NotNull final PsiElement field) {
        super(field, ((NavigationItem) field).getPresentation().getPresentableText(),
                ((NavigationItem) field).getPresentation().getIcon(true));
    }

    @Override
    public MemberChooserObject getParentNodeDelegate() {
        final RContainer parent = ((RPsiElement) getPsiElement()).getParentContainer();
        return new RubyClassMember(parent);
    }
}
