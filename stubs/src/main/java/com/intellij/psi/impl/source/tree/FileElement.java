package com.intellij.psi.impl.source.tree;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.psi.impl.source.tree.FileElement: the root node of a file, parsed lazily; its PSI is the file. */
public class FileElement extends LazyParseableElement {
  public FileElement(IElementType type, CharSequence text) {
    super(type, text);
  }

  /** A copy of this tree: the same text, parsed again when its children are first asked for. */
  @Override
  public Object clone() {
    return new FileElement(getElementType(), getText());
  }

  @Override
  protected PsiElement createPsi() {
    return null;
  }
}
