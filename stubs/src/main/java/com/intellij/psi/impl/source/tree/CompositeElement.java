package com.intellij.psi.impl.source.tree;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.ArrayFactory;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.intellij.psi.impl.source.tree.CompositeElement: a node with children. Its PSI is made when first
 * asked for, by the parser definition of the node type's language (or of the file's language); a node that is
 * itself a PSI element is its own PSI.
 */
public class CompositeElement extends TreeElement {
  private long myModificationCount;
  private TreeElement myFirstChild;
  private TreeElement myLastChild;
  private int myCachedLength = -1;
  private PsiElement myPsi;

  public CompositeElement(IElementType type) {
    super(type);
  }

  /** Lets a lazily parsed node parse before its children are read; nothing to do for a plain node. */
  protected void ensureParsed() {
  }

  @Override
  public TreeElement getFirstChildNode() {
    ensureParsed();
    return myFirstChild;
  }

  @Override
  public TreeElement getLastChildNode() {
    ensureParsed();
    return myLastChild;
  }

  @Override
  public CharSequence getChars() {
    ensureParsed();
    StringBuilder sb = new StringBuilder();
    for (TreeElement child = myFirstChild; child != null; child = child.myNext) {
      sb.append(child.getChars());
    }
    return sb;
  }

  @Override
  public int getTextLength() {
    if (myCachedLength < 0) {
      ensureParsed();
      int length = 0;
      for (TreeElement child = myFirstChild; child != null; child = child.myNext) {
        length += child.getTextLength();
      }
      myCachedLength = length;
    }
    return myCachedLength;
  }

  @Override
  public ASTNode[] getChildren(TokenSet filter) {
    List<ASTNode> result = new ArrayList<ASTNode>();
    for (ASTNode child = getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (filter == null || filter.contains(child.getElementType())) result.add(child);
    }
    return result.toArray(EMPTY_ARRAY);
  }

  /** The PSI elements of the children of the given type. */
  public <T extends PsiElement> T[] getChildrenAsPsiElements(IElementType type, ArrayFactory<T> factory) {
    ASTNode[] nodes = getChildren(TokenSet.create(type));
    T[] result = factory.create(nodes.length);
    for (int i = 0; i < nodes.length; i++) {
      @SuppressWarnings("unchecked") T psi = (T)nodes[i].getPsi();
      result[i] = psi;
    }
    return result;
  }

  @Override
  public PsiElement getPsi() {
    if (myPsi == null) myPsi = createPsi();
    return myPsi;
  }

  /** Sets the PSI element that stands for this node (a file sets itself on its root). */
  public void setPsi(PsiElement psi) {
    myPsi = psi;
  }

  protected PsiElement createPsi() {
    if (this instanceof PsiElement) return (PsiElement)this;
    ParserDefinition definition = definitionFor(getElementType().getLanguage());
    if (definition == null) {
      FileElement file = getFileElement();
      PsiElement filePsi = file == null ? null : file.getPsi();
      if (filePsi instanceof PsiFile) definition = definitionFor(filePsi.getLanguage());
    }
    PsiElement psi = definition == null ? null : definition.createElement(this);
    return psi != null ? psi : new ASTWrapperPsiElement(this);
  }

  private static ParserDefinition definitionFor(Language language) {
    return language == null ? null : LanguageParserDefinitions.INSTANCE.forLanguage(language);
  }

  @Override
  public ASTNode copyElement() {
    CompositeElement copy = (CompositeElement)super.copyElement();
    copy.myFirstChild = null;
    copy.myLastChild = null;
    copy.myPsi = null;
    copy.myCachedLength = -1;
    for (TreeElement child = getFirstChildNode(); child != null; child = child.myNext) {
      copy.rawInsertBefore((TreeElement)child.copyElement(), null);
    }
    return copy;
  }

  @Override
  public void addChild(ASTNode child) {
    addChild(child, null);
  }

  @Override
  public void addChild(ASTNode child, ASTNode anchorBefore) {
    ensureParsed();
    TreeElement node = (TreeElement)child;
    node.unlink();
    rawInsertBefore(node, (TreeElement)anchorBefore);
    keepApart(node.getTreePrev() != null ? node.getTreePrev() : prevLeaf(this), node, node);
    if (anchorBefore != null) keepApart(node, anchorBefore, (TreeElement)anchorBefore);
  }

  /**
   * As the host's tree editing does: where the file's parser definition says the tokens on both sides of an added node
   * need a line break or a space between them and none stands there, a whitespace token is put in before the anchor.
   */
  private void keepApart(ASTNode left, ASTNode right, TreeElement anchor) {
    while (left != null && left.getLastChildNode() != null) left = left.getLastChildNode();
    while (right != null && right.getFirstChildNode() != null) right = right.getFirstChildNode();
    FileElement file = getFileElement();
    if (left == null || right == null || file == null || !(file.getPsi() instanceof PsiFile)) return;
    ParserDefinition definition = definitionFor(file.getPsi().getLanguage());
    if (definition == null || definition.getWhitespaceTokens().contains(left.getElementType()) ||
        definition.getWhitespaceTokens().contains(right.getElementType())) {
      return;
    }
    ParserDefinition.SpaceRequirements space = definition.spaceExistanceTypeBetweenTokens(left, right);
    if (space != ParserDefinition.SpaceRequirements.MUST && space != ParserDefinition.SpaceRequirements.MUST_LINE_BREAK) return;
    IElementType[] types = definition.getWhitespaceTokens().getTypes();
    rawInsertBefore(new PsiWhiteSpaceImpl(types.length > 0 ? types[0] : com.intellij.psi.TokenType.WHITE_SPACE,
                                          space == ParserDefinition.SpaceRequirements.MUST ? " " : "\n"), anchor);
  }

  private static ASTNode prevLeaf(ASTNode node) {
    for (ASTNode e = node; e != null; e = e.getTreeParent()) {
      if (e.getTreePrev() != null) return e.getTreePrev();
    }
    return null;
  }

  @Override
  public void removeChild(ASTNode child) {
    ensureParsed();
    if (child.getTreeParent() != this) throw new IllegalArgumentException(child + " is not a child of " + this);
    TreeElement prev = ((TreeElement)child).myPrev;
    TreeElement next = ((TreeElement)child).myNext;
    rawRemove((TreeElement)child);
    // as the host's tree editing does, the whitespace left on both sides becomes one (the longer), and whitespace left
    // at an edge of a node goes (a parsed tree keeps it outside)
    if (prev instanceof PsiWhiteSpaceImpl && next instanceof PsiWhiteSpaceImpl && prev.getElementType() == next.getElementType()) {
      rawRemove(prev.getTextLength() < next.getTextLength() ? prev : next);
    }
    else if (prev instanceof PsiWhiteSpaceImpl && next == null && !(this instanceof FileElement)) {
      rawRemove(prev);
    }
    else if (next instanceof PsiWhiteSpaceImpl && prev == null && !(this instanceof FileElement)) {
      rawRemove(next);
    }
  }

  @Override
  public void removeRange(ASTNode firstNodeToRemove, ASTNode firstNodeToKeep) {
    ensureParsed();
    ASTNode node = firstNodeToRemove;
    while (node != null && node != firstNodeToKeep) {
      ASTNode next = node.getTreeNext();
      removeChild(node);
      node = next;
    }
  }

  @Override
  public void replaceChild(ASTNode oldChild, ASTNode newChild) {
    ensureParsed();
    TreeElement node = (TreeElement)newChild;
    node.unlink();
    rawInsertBefore(node, (TreeElement)oldChild);
    removeChild(oldChild);
    // kept apart from its neighbours as an added node is (not from the node it replaces)
    keepApart(node.getTreePrev() != null ? node.getTreePrev() : prevLeaf(this), node, node);
    if (node.getTreeNext() != null) keepApart(node, node.getTreeNext(), (TreeElement)node.getTreeNext());
  }

  /** Appends the node {@code first} and all its following siblings (taken from their parent) to this node. */
  public void rawAddChildren(TreeElement first) {
    List<TreeElement> nodes = new ArrayList<TreeElement>();
    for (TreeElement e = first; e != null; e = e.myNext) nodes.add(e);
    for (TreeElement e : nodes) {
      e.unlink();
      rawInsertBefore(e, null);
    }
  }

  void rawInsertBefore(TreeElement node, TreeElement anchor) {
    node.myParent = this;
    if (anchor == null) {
      node.myPrev = myLastChild;
      node.myNext = null;
      if (myLastChild != null) myLastChild.myNext = node;
      else myFirstChild = node;
      myLastChild = node;
    }
    else {
      if (anchor.myParent != this) throw new IllegalArgumentException(anchor + " is not a child of " + this);
      node.myNext = anchor;
      node.myPrev = anchor.myPrev;
      if (anchor.myPrev != null) anchor.myPrev.myNext = node;
      else myFirstChild = node;
      anchor.myPrev = node;
    }
    subtreeChanged();
  }

  void rawRemove(TreeElement node) {
    if (node.myPrev != null) node.myPrev.myNext = node.myNext;
    else myFirstChild = node.myNext;
    if (node.myNext != null) node.myNext.myPrev = node.myPrev;
    else myLastChild = node.myPrev;
    node.myParent = null;
    node.myNext = null;
    node.myPrev = null;
    subtreeChanged();
  }

  private void subtreeChanged() {
    for (CompositeElement e = this; e != null; e = e.myParent) {
      e.myCachedLength = -1;
      e.myModificationCount++;
    }
  }

  /** How many times a node was put into or taken out of this subtree. */
  public long getModificationCount() {
    return myModificationCount;
  }
}
