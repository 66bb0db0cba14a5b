package com.intellij.psi.impl.source.tree;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.psi.impl.source.tree.FileElement: the root node of a file, parsed lazily; its PSI is the file. */
public class FileElement extends LazyParseableElement {
  public FileElement(IElementType type, CharSequence text) {
    super(type, text);
  }

  @Override
  protected PsiElement createPsi() {
    return null;
  }
}
