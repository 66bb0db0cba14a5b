/*
 * Builds the formatter's block tree for Ruby. Each block covers one node and creates its child
 * blocks only when they are first asked for. While building them, it asks the indent, alignment
 * and wrap processors for each child's settings. Each child keeps its parent and the previous
 * sibling node, which the processors read when deciding. Spacing between two children, and the
 * attributes of a newly typed child, also come from the processors.
 */
package org.jetbrains.plugins.ruby.ruby.lang.formatter;

import com.intellij.formatting.ASTBlock;
import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.ChildAttributes;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.formatting.Wrap;
import com.intellij.formatting.alignment.AlignmentStrategy;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.processors.RubyAlignmentProcessor;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.processors.RubyIndentProcessor;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.processors.RubySpacingProcessor;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.processors.RubyWrapProcessor;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.BNF;

/**
 * Formatting block over one node of a Ruby tree. Its children are the node's children that hold
 * text other than white space; their indent, alignment, wrap and the spacing between them come
 * from the Ruby processors.
 */
public class RubyBlock implements ASTBlock {
  private final RubyBlock myParent;
  private final ASTNode myNode;
  private final ASTNode myPrevNode;
  private final Alignment myAlignment;
  private final Indent myIndent;
  private final Wrap myWrap;
  private final CommonCodeStyleSettings mySettings;
  /**
   * Never null: a null from the processor is replaced by the null strategy, so callers need no
   * check.
   */
  private final AlignmentStrategy myChildrenAlignmentStrategy;
  /**
   * Built on the first getSubBlocks call and kept for the block's lifetime; it is never rebuilt.
   */
  private List<Block> mySubBlocks;

  /**
   * @param parent   the enclosing block, null for the root
   * @param node     the node this block covers
   * @param prevNode the node of the block before this one among the parent's children, if any
   */
  public RubyBlock(@Nullable final RubyBlock parent, @NotNull final ASTNode node, @Nullable final ASTNode prevNode,
                   @Nullable final Alignment alignment, @NotNull final Indent indent, @Nullable final Wrap wrap,
                   @NotNull final CommonCodeStyleSettings settings) {
    myParent = parent;
    myNode = node;
    myPrevNode = prevNode;
    myAlignment = alignment;
    myIndent = indent;
    myWrap = wrap;
    mySettings = settings;
    final AlignmentStrategy strategy = RubyAlignmentProcessor.createChildrenAlignmentStrategy(node, settings);
    myChildrenAlignmentStrategy = strategy != null ? strategy : AlignmentStrategy.getNullStrategy();
  }

  /** The block of a whole file. */
  public RubyBlock(@NotNull final ASTNode fileNode, @NotNull final CommonCodeStyleSettings settings) {
    // The root has no parent, previous node, alignment or wrap, and no indent.
    this(null, fileNode, null, null, Indent.getNoneIndent(), null, settings);
  }

  @NotNull
  public ASTNode getNode() {
    return myNode;
  }

  @NotNull
  public TextRange getTextRange() {
    return myNode.getTextRange();
  }

  @Nullable
  public RubyBlock getParentBlock() {
    return myParent;
  }

  /** The node of the block before this one among its parent's children; null for a first child. */
  @Nullable
  public ASTNode getPrevNode() {
    return myPrevNode;
  }

  /** Where the alignments of this block's children come from. */
  @NotNull
  public AlignmentStrategy getChildrenAlignmentStrategy() {
    return myChildrenAlignmentStrategy;
  }

  public CommonCodeStyleSettings getSettings() {
    return mySettings;
  }

  @NotNull
  public List<Block> getSubBlocks() {
    if (mySubBlocks == null) {
      mySubBlocks = buildSubBlocks();
    }
    return mySubBlocks;
  }

  private List<Block> buildSubBlocks() {
    final List<ASTNode> children = new ArrayList<ASTNode>();
    // Non-significant nodes are dropped first, so prev below is the previous significant child and
    // never the white space between children.
    for (ASTNode child = myNode.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (isSignificant(child)) {
        children.add(child);
      }
    }
    final List<Block> result = new ArrayList<Block>();
    ASTNode prev = null;
    for (int i = 0; i < children.size(); i++) {
      final ASTNode child = children.get(i);
      // Each processor sees the previous significant sibling, null for the first, together with
      // the child. The wrap processor also gets the index i and the number of children, so it can
      // treat the first or last child apart.
      final Indent indent = RubyIndentProcessor.getChildIndent(this, mySettings, prev, child);
      final Alignment alignment = RubyAlignmentProcessor.getChildAlignment(this, myNode, child, mySettings);
      final Wrap wrap = RubyWrapProcessor.getChildWrap(this, prev, child, children.size(), i, mySettings);
      result.add(new RubyBlock(this, child, prev, alignment, indent, wrap, mySettings));
      prev = child;
    }
    return result;
  }

  /** Whether a node gets a block: it holds text other than white space. */
  private static boolean isSignificant(final ASTNode node) {
    // A node is skipped if it is empty, has a white space token type, or has text that trims to
    // nothing, whatever its type.
    return node.getTextLength() > 0 && !BNF.tWHITESPACES.contains(node.getElementType()) && node.getText().trim().length() > 0;
  }

  @Nullable
  public Wrap getWrap() {
    return myWrap;
  }

  @NotNull
  public Indent getIndent() {
    return myIndent;
  }

  @Nullable
  public Alignment getAlignment() {
    return myAlignment;
  }

  @Nullable
  public Spacing getSpacing(final Block child1, final Block child2) {
    if (child1 instanceof RubyBlock && child2 instanceof RubyBlock) {
      // Spacing depends only on the two child nodes and the settings. A pair that is not two Ruby
      // blocks gets null, meaning no spacing rule.
      return RubySpacingProcessor.getSpacing(((RubyBlock)child1).getNode(), ((RubyBlock)child2).getNode(), mySettings);
    }
    return null;
  }

  @NotNull
  public ChildAttributes getChildAttributes(final int newChildIndex) {
    // For a child typed at newChildIndex, the indent and alignment are chosen by the index alone,
    // since no node exists for it yet.
    return new ChildAttributes(RubyIndentProcessor.getNewChildIndent(this, mySettings, newChildIndex),
                               RubyAlignmentProcessor.getNewChildAlignment(this, mySettings, newChildIndex));
  }

  /** Incomplete when the node ends in a parse error (an unclosed construct). */
  public boolean isIncomplete() {
    ASTNode last = myNode.getLastChildNode();
    // Trailing non-significant nodes are skipped backwards. An error element has no text of its
    // own and would count as non-significant, so the loop stops on it explicitly.
    while (last != null && !isSignificant(last) && !(last.getPsi() instanceof PsiErrorElement)) {
      last = last.getTreePrev();
    }
    return last != null && last.getPsi() instanceof PsiErrorElement;
  }

  public boolean isLeaf() {
    // A node whose children are all white space is not a leaf, even though getSubBlocks gives it
    // no blocks.
    return myNode.getFirstChildNode() == null;
  }

  /** The last leaf inside the block's node that is neither white space nor a comment; null if there is none. */
  @Nullable
  public static PsiElement getLastSignificantLeaf(@NotNull final RubyBlock block) {
    ASTNode node = block.getNode();
    // Follows last children down to the rightmost leaf. If that leaf is white space or a comment,
    // the backward walk takes over.
    while (node != null) {
      if (node.getFirstChildNode() == null) {
        return isSignificant(node) && !BNF.tCOMMENTS.contains(node.getElementType()) ? node.getPsi() : lastSignificantBefore(node, block.getNode());
      }
      node = node.getLastChildNode();
    }
    return null;
  }

  /** Walks back from leaf (inside root) to the previous leaf that is neither white space nor a comment. */
  private static PsiElement lastSignificantBefore(ASTNode leaf, final ASTNode root) {
    ASTNode current = leaf;
    // Steps to the previous sibling, climbing to parents when there is none. Reaching root ends
    // with null, so the search never leaves the block's node.
    while (current != null && current != root) {
      ASTNode prev = current.getTreePrev();
      while (prev == null) {
        current = current.getTreeParent();
        if (current == null || current == root) return null;
        prev = current.getTreePrev();
      }
      current = prev;
      while (current.getLastChildNode() != null) current = current.getLastChildNode();
      if (current.getFirstChildNode() == null && isSignificant(current) && !BNF.tCOMMENTS.contains(current.getElementType())) {
        return current.getPsi();
      }
    }
    return null;
  }

  @Override
  public String toString() {
    return myNode.getElementType() + " " + getTextRange();
  }
}
