/*
 * Symbol that stands for several PSI declarations at once, with no parent and no single defining
 * element. It keeps the given collection as passed and returns it from getAllDeclarations for
 * every invocation point, treating its first element as the primary PSI element.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;

/**
 * Multi symbol presents several declarations as a single symbol.
 */
public class MultiPsiElementSymbol extends SymbolImpl {
    final private Collection<PsiElement> declarations;

    public MultiPsiElementSymbol(final Project project, @NotNull final Collection<PsiElement> declarations, @NotNull final String name, final Type type) {
        super(project, name, type, null);

        this.declarations = declarations;
    }

    @NotNull
    public Collection<PsiElement> getAllDeclarations(final PsiElement invocationPoint) {
        return declarations;
    }

    public PsiElement getPsiElement() {
        Iterator<PsiElement> pit = declarations.iterator();
        // Null when the collection is empty.
        return pit.hasNext() ? pit.next() : null;
    }
}
