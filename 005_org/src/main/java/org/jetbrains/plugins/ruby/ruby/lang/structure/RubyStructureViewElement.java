/*
 * Wraps one Ruby PSI element as a structure-view node. Children come only from containers: nested
 * containers and alias statements among its structure elements, followed by global variable,
 * constant and field declarations when the element holds them, each wrapped through
 * createTreeElement. The unused flag switches the presentation to the not-used colour and yields a
 * trimmed location; for other nodes the location is null. Navigation is delegated to the wrapped
 * element, and the protected methods are hooks that subclasses can override.
 */
package org.jetbrains.plugins.ruby.ruby.lang.structure;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.navigation.ColoredItemPresentation;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.editor.colors.CodeInsightColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;

import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RAliasStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RConstantHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RFieldHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RGlobalVarHolder;

public class RubyStructureViewElement implements StructureViewTreeElement {
    private final RPsiElement element;
    /**
     * Set to true for inherited members; it controls the colour and the location text in
     * getPresentation.
     */
    private final boolean unused;

    public RubyStructureViewElement(RPsiElement element) {
        this(element, false);
    }

    public RubyStructureViewElement(RPsiElement element, boolean unused) {
        this.element = element;
        this.unused = unused;
    }

    public StructureViewTreeElement[] getChildren() {
        // Order of the list is the order of the children: structure elements first, then globals,
        // constants and fields.
        final List<RPsiElement> psiChildren = new LinkedList<RPsiElement>();
        // A non-container yields an empty array, so the node is a leaf.
        if (canElementHaveChildren()) {
            for (RPsiElement child : getElementPsiChildren()) {
                processPsiChild(child, psiChildren);
            }
            if (element instanceof RGlobalVarHolder) {
                psiChildren.addAll(((RGlobalVarHolder) element).getGlobalVarDefinitions());
            }
            if (element instanceof RConstantHolder) {
                psiChildren.addAll(((RConstantHolder) element).getConstantDeclarations());
            }
            if (element instanceof RFieldHolder) {
                psiChildren.addAll(((RFieldHolder) element).getFieldsDeclarations());
            }
        }
        StructureViewTreeElement[] children = new StructureViewTreeElement[psiChildren.size()];
        for (int i = 0; i < children.length; i++) {
            // Children are always created with the flag false, so members nested under an
            // inherited node are not greyed.
            children[i] = createTreeElement(psiChildren.get(i), false);
        }
        return children;
    }

    protected boolean canElementHaveChildren() {
        return element instanceof RContainer;
    }

    @SuppressWarnings({"unchecked"})
    protected RubyStructureViewElement createTreeElement(@NotNull RPsiElement element, boolean hasParent) {
        return new RubyStructureViewElement(element, hasParent);
    }

    protected List<? extends RPsiElement> getElementPsiChildren() {
        // The cast holds only when canElementHaveChildren is true, which getChildren checks before
        // calling this.
        return ((RContainer) element).getStructureElements();
    }

    /**
     * Returns whether the child was added; getChildren ignores the result.
     */
    protected boolean processPsiChild(@NotNull RPsiElement psiChild, @NotNull List<RPsiElement> childrenTarget) {
        if (psiChild instanceof RContainer || psiChild instanceof RAliasStatement) {
            childrenTarget.add(psiChild);
            return true;
        }
        return false;
    }

    @Nullable
    public ItemPresentation getPresentation() {
        final ItemPresentation presentation = element.getPresentation();
        assert presentation != null;
        return new ColoredItemPresentation() {
            public String getPresentableText() {
                return presentation.getPresentableText();
            }

            @Nullable
            public String getLocationString() {
                // An element that is no longer valid reports the location "invalid" instead of
                // asking its presentation.
                String location = element.isValid() ? presentation.getLocationString() : "invalid";
                // Removes every parenthesis and any " in ..." tail, so "(Base)" becomes "Base" and
                // "(foo in Bar)" becomes "foo".
                return unused && location != null ? location.replaceAll("\\(|\\)|( in .*)", "") : null;
            }

            public Icon getIcon(boolean open) {
                return presentation.getIcon(open);
            }

            public TextAttributesKey getTextAttributesKey() {
                // The unused flag takes precedence; otherwise the element's own colouring is used
                // when it provides one, else null.
                return unused ?
                        CodeInsightColors.NOT_USED_ELEMENT_ATTRIBUTES :
                        presentation instanceof ColoredItemPresentation ? ((ColoredItemPresentation) presentation).getTextAttributesKey() : null;
            }
        };
    }

    public RPsiElement getValue() {
        return element;
    }

    public void navigate(boolean requestFocus) {
        element.navigate(requestFocus);
    }

    public boolean canNavigate() {
        return element.canNavigate();
    }

    public boolean canNavigateToSource() {
        return element.canNavigateToSource();
    }
}
