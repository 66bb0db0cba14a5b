/*
 * Builds structure view nodes for Shoulda test files on top of the Test::Unit nodes. Block calls
 * become expandable, with their block's statements as children. Children are filtered so that
 * Shoulda example, group and context/before/after calls, and calls whose command starts with
 * should_, appear, and these get RSpec-style icons. New nodes come from createTreeElement, so the
 * whole subtree uses this class.
 */
package org.jetbrains.plugins.ruby.testing.shoulda.structure;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.diagnostic.Logger;

import icons.RubyIcons;

import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.structure.RubyStructureViewElement;
import org.jetbrains.plugins.ruby.testing.shoulda.ShouldaUtil;
import org.jetbrains.plugins.ruby.testing.testunit.structure.RTUnitStructureViewElement;

public class ShouldaStructureViewElement extends RTUnitStructureViewElement {
    private static final Logger log = Logger.getInstance(ShouldaStructureViewElement.class.getName());

    public ShouldaStructureViewElement(final RPsiElement element,
                                       final boolean showScript) {
        super(element, showScript);
    }

    @Override
    protected boolean canElementHaveChildren() {
        // Block calls can hold children in addition to whatever the parent class allows, which
        // lets Shoulda blocks open in the tree.
        return super.canElementHaveChildren() || getValue() instanceof RBlockCall;
    }

    @Override
    protected List<? extends RPsiElement> getElementPsiChildren() {
        final RPsiElement element = getValue();
        if (element instanceof RContainer) {
            return ((RContainer)element).getStatements();
        } else if (element instanceof RBlockCall) {
            // For a block call the children are the statements inside its block body.
            return ((RBlockCall)element).getBlock().getCompoundStatement().getStatements();
        }
        // Any other element yields an empty list, not null.
        return Collections.emptyList();
    }

    @Override
    protected boolean processPsiChild(@NotNull final RPsiElement psiElement,
                                      @NotNull final List<RPsiElement> filteredChildren) {
        // Children that the Test::Unit rules already accept are left to the parent, and its true
        // result is passed on unchanged.
        if (super.processPsiChild(psiElement, filteredChildren)) {
            return true;
        }

        // RBlockCall is tested as well as RCall, and both are then handled as RPossibleCall for
        // the Shoulda checks.
        if (psiElement instanceof RCall || psiElement instanceof RBlockCall) {
            final RPossibleCall callElement = (RPossibleCall)psiElement;
            if (ShouldaUtil.isExampleCall(callElement) ||
                    ShouldaUtil.isExampleGroupCall(callElement) ||
                    ShouldaUtil.isContextBeforeAfterCall(callElement)) {
                filteredChildren.add(psiElement);
                return true;
            } else if (isShouldCall(psiElement)) {
                filteredChildren.add(psiElement);
                // A should_ call is kept in the tree but, unlike the Shoulda calls above, returns
                // false.
                return false;
            }
        }
        return false;
    }

    private static boolean isShouldCall(final RPsiElement psiElement) {
        // Only plain calls qualify, and the command must start with the underscore form, so
        // should_validate_presence_of matches while a bare should does not.
        return (psiElement instanceof RCall) && ((RCall)psiElement).getCommand().startsWith("should_");
    }

    @Override
    protected RubyStructureViewElement createTreeElement(@NotNull final RPsiElement psiElement,
                               final boolean showScript) {
        // Every child node is built as this class, so the Shoulda filtering and icons apply at
        // each depth.
        return new ShouldaStructureViewElement(psiElement, showScript);
    }

    @Override
    public ItemPresentation getPresentation() {
        final RPsiElement value = getValue();
        if (value instanceof RPossibleCall) {
            final RPossibleCall call = (RPossibleCall)value;
            // should_ calls share the example icon; the checks run in order, so a call matching
            // several rules takes the first icon.
            if (ShouldaUtil.isExampleCall(call) || isShouldCall(call)) {
                return createPresentation(value, RubyIcons.Rspec.Rspec_example);
            } else if (ShouldaUtil.isExampleGroupCall(call)) {
                return createPresentation(value, RubyIcons.Rspec.Rspec_example_group_closed);
            } else if (ShouldaUtil.isContextBeforeAfterCall(call)) {
                return createPresentation(value, org.jetbrains.plugins.ruby.ruby.RubyIcons.RUBY_METHOD_NODE);
            }
        }
        // Anything not matched falls back to the parent presentation.
        return super.getPresentation();
    }

    private static ItemPresentation createPresentation(@NotNull final RPsiElement value,
                                                       @NotNull final Icon icon) {
        final ItemPresentation presentation = value.getPresentation();
        if (presentation == null) {
            log.error("Presentation isn't defined for " + value.getClass().getName()+".\n"+ value.getText() );
        }

        // Only the presentable text of the element's own presentation is kept, shown with the
        // chosen icon and no location text.
        return new PresentationData(presentation.getPresentableText(),
                                    null, icon, null);
    }
}
