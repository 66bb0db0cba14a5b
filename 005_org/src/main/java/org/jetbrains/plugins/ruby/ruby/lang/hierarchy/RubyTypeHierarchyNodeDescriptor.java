/*
 * Represents one node in the Ruby type hierarchy tree and builds the text it shows. update()
 * rebuilds the highlighted text from scratch on each call. With no element it shows an invalid
 * prefix. Otherwise it shows the container name with location, followed either by the file name in
 * parentheses or by a multiple-declarations note when declarations is set. The rebuilt text
 * becomes the node name and counts as a change whenever it differs from the previous text.
 */
package org.jetbrains.plugins.ruby.ruby.lang.hierarchy;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.roots.ui.util.CompositeAppearance;
import com.intellij.openapi.util.Comparing;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;

import java.awt.Font;
import java.util.Collection;

import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.presentation.RContainerPresentationUtil;

public class RubyTypeHierarchyNodeDescriptor extends HierarchyNodeDescriptor {
    /**
     * Nothing in this class assigns it, so it stays null here; while null, update() shows the file
     * name and getAllDeclarations() returns null.
     */
    private Collection<PsiElement> declarations;

    /**
     * The project comes from psiElement, so it must not be null; the boolean goes to the base
     * constructor unchanged.
     */
    public RubyTypeHierarchyNodeDescriptor(final NodeDescriptor adescriptor, final PsiElement psiElement, final boolean b) {
        super(psiElement.getProject(), adescriptor, psiElement, b);
    }

    public boolean isValid() {
        // A node whose element was cleared or has become invalid reports itself invalid.
        return myElement != null && myElement.isValid();
    }

    public RContainer getContainerElement() {
        // The cast assumes the element is an RContainer and throws ClassCastException otherwise.
        return (RContainer) myElement;
    }

    public boolean update() {
        // The base class's result is kept, so a change it found is not lost if the text comparison
        // below sees no difference.
        boolean changes = super.update();
        final CompositeAppearance oldText = myHighlightedText;
        myHighlightedText = new CompositeAppearance();
        TextAttributes mainAttributes = null;
        // Without a node colour the main text is added with null attributes.
        if (myColor != null) {
            mainAttributes = new TextAttributes(myColor, null, null, null, Font.PLAIN);
        }

        final NavigatablePsiElement psiElement = (NavigatablePsiElement) myElement;
        if (psiElement == null) {
            final String invalidPrefix = IdeBundle.message("node.hierarchy.invalid", new Object[0]);
            if (!myHighlightedText.getText().startsWith(invalidPrefix)) {
                myHighlightedText.getBeginning().addText(invalidPrefix, HierarchyNodeDescriptor.getInvalidPrefixAttributes());
            }
            // Returns before myName is set, reporting a change for every element-less node.
            return true;
        }
        // A node without presentation keeps empty text, and that empty text still becomes myName
        // below.
        if (psiElement.getPresentation() != null) {
            final RContainer rContainer = getContainerElement();
            final String containerName = RContainerPresentationUtil.getContainerNameWithLocation(rContainer, false);
            myHighlightedText.getEnding().addText(containerName, mainAttributes);
            if (declarations != null) {
                myHighlightedText.getEnding().addText(" (multiple declarations)", HierarchyNodeDescriptor.getPackageNameAttributes());
            } else {
                myHighlightedText.getEnding().addText(" (" + rContainer.getContainingFile().getName() + ")", HierarchyNodeDescriptor.getPackageNameAttributes());
            }
        }
        myName = myHighlightedText.getText();
        // Comparing.equal also copes with a null old text on the first update.
        if (!Comparing.equal(myHighlightedText, oldText)) {
            changes = true;
        }

        return changes;
    }

    public Collection<PsiElement> getAllDeclarations() {
        return declarations;
    }
}
