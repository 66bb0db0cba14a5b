/*
 * Classifies Ruby elements and references as reads or writes for usage highlighting. Only
 * parameters and local variables count as read/write accessible, and a declaration or parameter is
 * treated as a write at its own declaration. Any reference or expression is a write when
 * RubyPsiUtil sees it as a declaration, and a read otherwise.
 */
package org.jetbrains.plugins.ruby.ruby.lang.search;

import com.intellij.codeInsight.highlighting.ReadWriteAccessDetector;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.UsageAnalyzer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class RubyReadWriteAccessDetector extends ReadWriteAccessDetector {
    @Override
    public boolean isReadWriteAccessible(PsiElement element) {
        if (element instanceof RIdentifier) {
            final RIdentifier identifier = (RIdentifier)element;
            return identifier.isParameter() || identifier.isLocalVariable();
        }
        return false;
    }

    @Override
    public boolean isDeclarationWriteAccess(PsiElement element) {
        if (element instanceof RPsiElement) {
            final RPsiElement rPsiElement = (RPsiElement)element;
            return UsageAnalyzer.isDeclaration(rPsiElement) || UsageAnalyzer.isParameter(rPsiElement);
        }
        return false;
    }

    @Override
    public Access getReferenceAccess(PsiElement referencedElement, PsiReference reference) {
        // A reference's access depends only on the element that holds it, not on what it points
        // to.
        return getExpressionAccess(reference.getElement());
    }

    @Override
    public Access getExpressionAccess(PsiElement expression) {
        // Anything that is not a declaration counts as a read.
        return RubyPsiUtil.isDeclaration(expression) ? Access.Write : Access.Read;
    }
}
