package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.util.IncorrectOperationException;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Icon;

/**
 * Stand-in for com.intellij.psi.PsiElement: an element of a file's PSI tree. The navigation and text members work
 * through {@link #getNode()}, so any element that has an AST node gets them; the tree classes override them.
 */
public interface PsiElement {
  PsiElement[] EMPTY_ARRAY = new PsiElement[0];
  com.intellij.util.ArrayFactory<PsiElement> ARRAY_FACTORY = count -> count == 0 ? EMPTY_ARRAY : new PsiElement[count];

  default ASTNode getNode() { return null; }

  /**
   * Null for an element outside a file and for a file that does not override this; the platform
   * always gives a project.
   */
  default Project getProject() {
    PsiFile file = getContainingFile();
    return file == null || file == this ? null : file.getProject();
  }

  default Language getLanguage() {
    ASTNode node = getNode();
    return node == null ? null : node.getElementType().getLanguage();
  }

  default PsiManager getManager() { return PsiManager.getInstance(getProject()); }

  default PsiFile getContainingFile() {
    for (PsiElement e = this; e != null; e = e.getParent()) {
      if (e instanceof PsiFile) return (PsiFile)e;
    }
    return null;
  }

  default PsiElement getParent() { return psi(getNode() == null ? null : getNode().getTreeParent()); }

  default PsiElement getFirstChild() { return psi(getNode() == null ? null : getNode().getFirstChildNode()); }

  default PsiElement getLastChild() { return psi(getNode() == null ? null : getNode().getLastChildNode()); }

  default PsiElement getNextSibling() { return psi(getNode() == null ? null : getNode().getTreeNext()); }

  default PsiElement getPrevSibling() { return psi(getNode() == null ? null : getNode().getTreePrev()); }

  default PsiElement[] getChildren() {
    List<PsiElement> result = new ArrayList<PsiElement>();
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      result.add(child);
    }
    return result.toArray(EMPTY_ARRAY);
  }

  default PsiElement getContext() { return getParent(); }

  default PsiElement getNavigationElement() { return this; }

  default PsiElement getOriginalElement() { return this; }

  default TextRange getTextRange() {
    ASTNode node = getNode();
    return node == null ? null : node.getTextRange();
  }

  default int getStartOffsetInParent() {
    PsiElement parent = getParent();
    return parent == null ? 0 : getTextRange().getStartOffset() - parent.getTextRange().getStartOffset();
  }

  default int getTextLength() {
    ASTNode node = getNode();
    return node == null ? 0 : node.getTextLength();
  }

  default int getTextOffset() {
    TextRange range = getTextRange();
    return range == null ? 0 : range.getStartOffset();
  }

  default String getText() {
    ASTNode node = getNode();
    return node == null ? null : node.getText();
  }

  default char[] textToCharArray() { return getText().toCharArray(); }

  default boolean textMatches(CharSequence text) { return getText().contentEquals(text); }

  default boolean textContains(char c) { return getText().indexOf(c) >= 0; }

  /** The leaf at the offset (counted from this element's start), or null outside the element. */
  default PsiElement findElementAt(int offset) {
    ASTNode node = getNode();
    if (node == null || offset < 0 || offset >= node.getTextLength()) return null;
    int rest = offset;
    while (node.getFirstChildNode() != null) {
      ASTNode child = node.getFirstChildNode();
      while (child != null && rest >= child.getTextLength()) {
        rest -= child.getTextLength();
        child = child.getTreeNext();
      }
      if (child == null) break;
      node = child;
    }
    return node.getPsi();
  }

  default PsiReference getReference() { return null; }

  /** The reference of the innermost element at the offset (counted from this element's start) that has one, up to this element. */
  default PsiReference findReferenceAt(int offset) {
    for (PsiElement e = findElementAt(offset); e != null; e = e.getParent()) {
      PsiReference reference = e.getReference();
      if (reference != null) return reference;
      if (e == this) break;
    }
    return null;
  }

  default PsiReference[] getReferences() {
    PsiReference ref = getReference();
    return ref == null ? new PsiReference[0] : new PsiReference[]{ref};
  }

  default Icon getIcon(int flags) { return null; }

  /**
   * Always true here; the platform's elements turn invalid once removed from the tree or when
   * their file changes.
   */
  default boolean isValid() { return true; }

  default boolean isWritable() { return true; }

  default boolean isPhysical() { return true; }

  default void accept(PsiElementVisitor visitor) { visitor.visitElement(this); }

  default void acceptChildren(PsiElementVisitor visitor) {
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      child.accept(visitor);
    }
  }

  default boolean processDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    return true;
  }

  /**
   * Stores nothing here: putUserData drops the value and this always gives null, so copyable data
   * is lost too; the platform keeps each value on its element.
   */
  default <T> T getUserData(Key<T> key) { return null; }

  default <T> void putUserData(Key<T> key, T value) { }

  default <T> T getCopyableUserData(Key<T> key) { return getUserData(key); }

  default <T> void putCopyableUserData(Key<T> key, T value) { putUserData(key, value); }

  default boolean isEquivalentTo(PsiElement another) { return this == another; }

  /**
   * Throws here; the platform returns a copy of the element.
   */
  default PsiElement copy() { throw new IncorrectOperationException(); }

  /** Moves the element's node in as this element's last child; gives the element now there. */
  default PsiElement add(PsiElement element) throws IncorrectOperationException {
    return addBefore(element, null);
  }

  /** Moves the siblings first..last (inclusive) in after the anchor child (first when null); gives the first one added. */
  default PsiElement addRangeAfter(PsiElement first, PsiElement last, PsiElement anchor) throws IncorrectOperationException {
    ASTNode parent = getNode();
    if (parent == null || first == null || last == null) throw new IncorrectOperationException();
    ASTNode before = anchor == null ? parent.getFirstChildNode() : anchor.getNode().getTreeNext();
    ASTNode stop = last.getNode().getTreeNext();
    PsiElement result = null;
    for (ASTNode node = first.getNode(); node != null && node != stop; ) {
      ASTNode next = node.getTreeNext();
      if (node.getTreeParent() != null) node.getTreeParent().removeChild(node);
      parent.addChild(node, before);
      if (result == null) result = node.getPsi();
      node = next;
    }
    return result;
  }

  /** Moves the element in before the anchor child (at the end when null); gives the element added. */
  default PsiElement addBefore(PsiElement element, PsiElement anchor) throws IncorrectOperationException {
    ASTNode parent = getNode();
    ASTNode node = element == null ? null : element.getNode();
    if (parent == null || node == null) throw new IncorrectOperationException();
    // Takes the argument's own node out of its old parent and puts it in, for add too; the
    // platform inserts a copy and leaves the argument where it was.
    if (node.getTreeParent() != null) node.getTreeParent().removeChild(node);
    parent.addChild(node, anchor == null ? null : anchor.getNode());
    return node.getPsi();
  }

  /**
   * Throws here; the platform adds the element after the anchor.
   */
  default PsiElement addAfter(PsiElement element, PsiElement anchor) throws IncorrectOperationException { throw new IncorrectOperationException(); }

  /** Adds the siblings first..last (inclusive) before the anchor; returns the first one added. */
  default PsiElement addRangeBefore(PsiElement first, PsiElement last, PsiElement anchor) throws IncorrectOperationException {
    PsiElement result = null;
    for (PsiElement e = first; e != null; e = e.getNextSibling()) {
      PsiElement added = addBefore(e, anchor);
      if (result == null) result = added;
      if (e == last) break;
    }
    return result;
  }

  /** Puts the new element's node in this element's place in the tree and returns the element now there. */
  default PsiElement replace(PsiElement newElement) throws IncorrectOperationException {
    ASTNode node = getNode();
    ASTNode newNode = newElement.getNode();
    if (node == null || newNode == null || node.getTreeParent() == null) throw new IncorrectOperationException();
    // Puts newElement's own node in; the platform puts in a copy of it.
    node.getTreeParent().replaceChild(node, newNode);
    return newNode.getPsi();
  }

  /**
   * Throws here; the platform removes the element from its tree.
   */
  default void delete() throws IncorrectOperationException { throw new IncorrectOperationException(); }

  /** Removes the children first..last (inclusive) of this element. */
  default void deleteChildRange(PsiElement first, PsiElement last) throws IncorrectOperationException {
    ASTNode node = getNode();
    if (node == null || first == null || last == null) throw new IncorrectOperationException();
    node.removeRange(first.getNode(), last.getNode().getTreeNext());
  }

  default SearchScope getUseScope() { return getResolveScope(); }

  /**
   * Null here, and so getUseScope is null too; the platform always gives a scope.
   */
  default GlobalSearchScope getResolveScope() { return null; }

  private static PsiElement psi(ASTNode node) {
    return node == null ? null : node.getPsi();
  }
}
