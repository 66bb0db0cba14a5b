package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for com.intellij.psi.impl.source.tree.TreeElement: a node linked to its parent and siblings. */
public abstract class TreeElement implements ASTNode, Cloneable {
  private final IElementType myType;
  CompositeElement myParent;
  TreeElement myNext;
  TreeElement myPrev;
  /**
   * A plain HashMap made on the first put, with no locking, whereas IntelliJ keeps a node's user
   * data in a holder built for use from many threads.
   */
  private Map<Key<?>, Object> myUserData;

  protected TreeElement(IElementType type) {
    myType = type;
  }

  /** A copy of this node, outside any tree (a composite node copies its children too). */
  @Override
  public ASTNode copyElement() {
    try {
      TreeElement copy = (TreeElement)clone();
      copy.myParent = null;
      copy.myNext = null;
      copy.myPrev = null;
      copy.myUserData = myUserData == null ? null : new java.util.HashMap<Key<?>, Object>(myUserData);
      return copy;
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public IElementType getElementType() {
    return myType;
  }

  @Override
  public String getText() {
    return getChars().toString();
  }

  @Override
  public boolean textContains(char c) {
    CharSequence chars = getChars();
    for (int i = 0; i < chars.length(); i++) {
      if (chars.charAt(i) == c) return true;
    }
    return false;
  }

  @Override
  public int getStartOffset() {
    int offset = 0;
    for (TreeElement e = this; e.myParent != null; e = e.myParent) {
      for (TreeElement prev = e.myPrev; prev != null; prev = prev.myPrev) {
        offset += prev.getTextLength();
      }
    }
    return offset;
  }

  public int getTextOffset() {
    return getStartOffset();
  }

  public int getStartOffsetInParent() {
    int offset = 0;
    for (TreeElement prev = myPrev; prev != null; prev = prev.myPrev) {
      offset += prev.getTextLength();
    }
    return offset;
  }

  @Override
  public TextRange getTextRange() {
    int start = getStartOffset();
    return new TextRange(start, start + getTextLength());
  }

  @Override
  public CompositeElement getTreeParent() {
    return myParent;
  }

  @Override
  public TreeElement getTreeNext() {
    return myNext;
  }

  @Override
  public TreeElement getTreePrev() {
    return myPrev;
  }

  @Override
  public <T extends PsiElement> T getPsi(Class<T> clazz) {
    return clazz.cast(getPsi());
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getUserData(Key<T> key) {
    return myUserData == null ? null : (T)myUserData.get(key);
  }

  @Override
  public <T> void putUserData(Key<T> key, T value) {
    if (myUserData == null) myUserData = new HashMap<Key<?>, Object>();
    if (value == null) myUserData.remove(key);
    else myUserData.put(key, value);
  }

  @Override
  public ASTNode findChildByType(IElementType type) {
    return findChildByType(type, getFirstChildNode());
  }

  @Override
  public ASTNode findChildByType(IElementType type, ASTNode anchor) {
    for (ASTNode child = anchor; child != null; child = child.getTreeNext()) {
      if (child.getElementType() == type) return child;
    }
    return null;
  }

  @Override
  public ASTNode findChildByType(TokenSet typesToMatch) {
    return findChildByType(typesToMatch, getFirstChildNode());
  }

  @Override
  public ASTNode findChildByType(TokenSet typesToMatch, ASTNode anchor) {
    for (ASTNode child = anchor; child != null; child = child.getTreeNext()) {
      if (typesToMatch.contains(child.getElementType())) return child;
    }
    return null;
  }

  /** The tree this node belongs to, or null if it is in no file. */
  public FileElement getFileElement() {
    TreeElement e = this;
    while (e.myParent != null) e = e.myParent;
    return e instanceof FileElement ? (FileElement)e : null;
  }

  void unlink() {
    if (myParent != null) myParent.rawRemove(this);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + myType + ")";
  }
}
