package com.intellij.lang.javascript.formatter.blocks;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSInheritedLanguagesHelper;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.formatter.FormatterUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Makes the sub-blocks of a JavaScript block: one per child node that is not whitespace or empty, each made by
 * the dialect's configurable provider with the indent, wrap and alignment that this visitor's hooks give.
 */
public class SubBlockVisitor {
  public final CodeStyleSettings mySettings;
  @Nullable private final JSBlock myBlock;
  private final Language myDialect;
  private final List<Block> myBlocks = new ArrayList<Block>();

  public SubBlockVisitor(@Nullable JSBlock block, @NotNull CodeStyleSettings settings, @NotNull Language dialect) {
    myBlock = block;
    mySettings = settings;
    myDialect = dialect;
  }

  public void visit(@NotNull ASTNode node) {
    Alignment childAlignment = myBlock != null ? myBlock.getAlignment() : null;
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getTextLength() == 0 || FormatterUtil.containsWhiteSpacesOnly(child)) {
        continue;
      }
      myBlocks.add(JSInheritedLanguagesHelper.createSubBlock(child, alignmentProjection(childAlignment, node, child),
                                                             getIndent(node, child), getWrap(node, child), mySettings,
                                                             myDialect));
    }
  }

  public List<Block> getBlocks() {
    return myBlocks;
  }

  /**
   * The child's indent in node: the clauses of a switch and the elements of an array literal are indented; null leaves
   * it to the formatter (no indent).
   */
  @Nullable
  protected Indent getIndent(ASTNode node, ASTNode child) {
    if (child.getElementType() == JSElementTypes.CASE_CLAUSE) return Indent.getNormalIndent();
    if (node.getElementType() == JSElementTypes.ARRAY_LITERAL_EXPRESSION && child.getElementType() != JSTokenTypes.LBRACKET &&
        child.getElementType() != JSTokenTypes.RBRACKET) {
      return Indent.getNormalIndent();
    }
    return null;
  }

  /** The child's wrap in node: none by default. */
  @Nullable
  protected Wrap getWrap(ASTNode node, ASTNode child) {
    return null;
  }

  /** The child's alignment: the parent block's is not passed on by default. */
  @Nullable
  protected Alignment alignmentProjection(Alignment defaultAlignment, ASTNode parent, ASTNode child) {
    return null;
  }
}
