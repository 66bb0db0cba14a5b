package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs;

import com.intellij.psi.PsiElement;

/** A stub of a Ruby structure element (class, module, method, structure call...). */
public interface RStubStructuralElement<T extends PsiElement> extends RStubElement<T> {
}
