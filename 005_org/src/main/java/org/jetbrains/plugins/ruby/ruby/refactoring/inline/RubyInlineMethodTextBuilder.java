/*
 * Appends the text of a subtree to the caller's builder, with marked elements rewritten. Unmarked
 * leaves add their own text in tree order and composite elements are walked into, so spacing and
 * comments come through unchanged.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.inline;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;

import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyRecursiveElementVisitor;

// Compute text to append
    final class RubyInlineMethodTextBuilder extends RubyRecursiveElementVisitor {
        /**
         * Rebuilds a subtree's text. Any element marked with fqnTransformationKey contributes its
         * stored replacement instead of its own text.
         */
        final StringBuilder builder;

RubyInlineMethodTextBuilder(StringBuilder builder) {
        super();
        this.builder = builder;
        }

public void visitElement(PsiElement element) {
        // Marks are user data stored on the element under fqnTransformationKey; null means the
        // element is not marked.
        String newText = (String) element.getUserData(RubyInlineMethodProcessor.fqnTransformationKey);
        if (newText != null) {
            // The mark is cleared as it is used, so a later pass over the same tree emits normal
            // text.
            element.putUserData(RubyInlineMethodProcessor.fqnTransformationKey, null);
            this.builder.append(newText);
        } else if (element instanceof LeafPsiElement) {
            // Leaves "a", " ", "+", " ", "b" give "a + b"; if the leaf b is marked "X::b", the
            // result is "a + X::b".
            this.builder.append(element.getText());
        } else {
            // Only composite, unmarked elements are descended into. Children of a marked element
            // are never visited.
            super.visitElement(element);
        }
    }
}
