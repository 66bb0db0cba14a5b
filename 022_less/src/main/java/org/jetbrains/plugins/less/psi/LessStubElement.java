/*
 * Common base for stub-backed LESS PSI elements. A subclass uses one constructor when a stub is
 * available and the other when an AST node is, and every subclass reports the LESS language.
 */
package org.jetbrains.plugins.less.psi;

import com.intellij.extapi.psi.StubBasedPsiElementBase;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSLanguage;

public abstract class LessStubElement<S extends StubElement> extends StubBasedPsiElementBase<S> implements StubBasedPsiElement {
    protected LessStubElement(@NotNull S stub, @NotNull IStubElementType nodeType) {
        super(stub, nodeType);
    }

    protected LessStubElement(@NotNull ASTNode node) {
        super(node);
    }

    @NotNull
    public Language getLanguage() {
        return LESSLanguage.INSTANCE;
    }

    @Override
    public String toString() {
        // The element type's string form is used as the debug and tree-dump text.
        return getElementType().toString();
    }
}
