/*
 * Base stub for structural containers over any PSI element type, where each container must supply
 * a non-null stub name.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubStructuralElement;

public interface RContainerStub<T extends PsiElement> extends RStubStructuralElement<T> {

  @NotNull
  RStubName getStubName();
}
