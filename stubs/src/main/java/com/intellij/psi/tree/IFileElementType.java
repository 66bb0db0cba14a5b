package com.intellij.psi.tree;

import com.intellij.lang.Language;

/** Stand-in for com.intellij.psi.tree.IFileElementType: the type of a file's root node, parsed when first asked for. */
public class IFileElementType extends ILazyParseableElementType {
  public IFileElementType(Language language) {
    this("FILE", language);
  }

  public IFileElementType(String debugName, Language language) {
    super(debugName, language);
  }
}
