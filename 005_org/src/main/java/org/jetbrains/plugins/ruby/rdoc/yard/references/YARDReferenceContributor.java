/*
 * Attaches the one shared YARD provider to every comment element, so references in any comment are
 * computed there; comments not tied to a container get none.
 */
package org.jetbrains.plugins.ruby.rdoc.yard.references;

import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;

import org.jetbrains.annotations.NotNull;

public class YARDReferenceContributor extends PsiReferenceContributor {
    @Override
    public void registerReferenceProviders(@NotNull final PsiReferenceRegistrar registrar) {
        registrar.registerReferenceProvider(PlatformPatterns.psiElement(PsiComment.class),
                                            YARDReferenceProvider.getInstance());
    }
}
