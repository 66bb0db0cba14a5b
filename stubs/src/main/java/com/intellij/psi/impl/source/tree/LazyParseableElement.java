package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;

/**
 * Stand-in for com.intellij.psi.impl.source.tree.LazyParseableElement: a node that holds its text until its
 * children are first asked for, then parses it with its type's {@code parseContents}.
 */
public class LazyParseableElement extends CompositeElement {
  private CharSequence myText;
  private boolean myParsing;

  public LazyParseableElement(IElementType type, CharSequence buffer) {
    super(type);
    myText = buffer;
  }


  @Override
  protected void ensureParsed() {
    if (myText == null || myParsing) return;
    myParsing = true;
    try {
      ASTNode first = ((ILazyParseableElementType)getElementType()).parseContents(this);
      if (first != null) rawAddChildren((TreeElement)first);
      myText = null;
    }
    finally {
      myParsing = false;
    }
  }

  @Override
  public CharSequence getChars() {
    return myText != null ? myText : super.getChars();
  }

  @Override
  public int getTextLength() {
    return myText != null ? myText.length() : super.getTextLength();
  }
}
