package com.intellij.lang.javascript.types;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

/** An element type that builds the PSI element of its AST nodes. */
public interface PsiGenerator<T extends PsiElement> {
  T construct(ASTNode node);
}
