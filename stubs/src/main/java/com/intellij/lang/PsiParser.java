package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.lang.PsiParser: parses the builder's tokens into a tree whose root has the given type. */
public interface PsiParser {
  ASTNode parse(IElementType root, PsiBuilder builder);
}
