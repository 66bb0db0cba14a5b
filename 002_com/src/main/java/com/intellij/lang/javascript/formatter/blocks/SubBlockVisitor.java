/*
 * Turns the children of one node into formatting blocks for JSBlock.getSubBlocks. visit walks the
 * direct children in order. For each child it asks the hooks getIndent, getWrap and
 * alignmentProjection, then hands the child to the dialect's factory. Subclasses change the layout
 * by overriding these protected hooks. The blocks collect in myBlocks, which getBlocks returns
 * after visit.
 */
package com.intellij.lang.javascript.formatter.blocks;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSInheritedLanguagesHelper;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.psi.tree.IElementType;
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
  /**
   * May be null, and then there is no parent alignment to offer.
   */
  @Nullable private final JSBlock myBlock;
  private final Language myDialect;
  /**
   * Grows with each visit; a second visit appends to it rather than replacing it.
   */
  private final List<Block> myBlocks = new ArrayList<Block>();

  public SubBlockVisitor(@Nullable JSBlock block, @NotNull CodeStyleSettings settings, @NotNull Language dialect) {
    myBlock = block;
    mySettings = settings;
    myDialect = dialect;
  }

  public void visit(@NotNull ASTNode node) {
    // Offered to alignmentProjection for each child, though the default there drops it.
    Alignment childAlignment = myBlock != null ? myBlock.getAlignment() : null;
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      // Empty and whitespace-only children get no block, so the spacing between their neighbours
      // is decided in JSBlock.getSpacing.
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
   * The child's indent in node: the contents of a block, class, object literal or object type between its braces, the
   * statements of a case clause, the clauses of a switch, and a loop's or if's statement that is no block are indented.
   */
  @Nullable
  protected Indent getIndent(ASTNode node, ASTNode child) {
    IElementType parent = node.getElementType();
    IElementType type = child.getElementType();
    boolean brace = type == JSTokenTypes.LBRACE || type == JSTokenTypes.RBRACE;
    // (a block without braces, as CoffeeScript's, is indented by its own language's blocks)
    if (parent == JSElementTypes.BLOCK_STATEMENT && node.findChildByType(JSTokenTypes.LBRACE) != null || parent == JSElementTypes.OBJECT_LITERAL_EXPRESSION || parent == JSElementTypes.CLASS
        || parent == JSElementTypes.OBJECT_TYPE || parent == JSElementTypes.TYPESCRIPT_INTERFACE) {
      // In "{ a(); }" the braces stay at the block's level and a() gets a normal indent. For a
      // class or interface, the header before '{' is not indented either.
      return brace || (parent == JSElementTypes.CLASS || parent == JSElementTypes.TYPESCRIPT_INTERFACE) && !afterLBrace(child)
             ? Indent.getNoneIndent() : Indent.getNormalIndent();
    }
    // Array elements are indented; the brackets are not.
    if (parent == JSElementTypes.ARRAY_LITERAL_EXPRESSION) {
      return type == JSTokenTypes.LBRACKET || type == JSTokenTypes.RBRACKET ? Indent.getNoneIndent() : Indent.getNormalIndent();
    }
    // Case clauses step in from the switch; the switch keyword, the condition and the braces do
    // not.
    if (parent == JSElementTypes.SWITCH_STATEMENT) return type == JSElementTypes.CASE_CLAUSE ? Indent.getNormalIndent() : Indent.getNoneIndent();
    // Under "case 1:" the statements step in, while the case label itself does not.
    if (parent == JSElementTypes.CASE_CLAUSE) return child.getPsi() instanceof JSStatement ? Indent.getNormalIndent() : Indent.getNoneIndent();
    // A statement that is not a block and is the body of another statement goes one level in, as
    // y() does in "if (x) y();". A labeled statement's child gets no indent from this rule, and
    // for loops are handled next.
    if (child.getPsi() instanceof JSStatement && !(child.getPsi() instanceof JSBlockStatement) && node.getPsi() instanceof JSStatement
        && !(node.getPsi() instanceof JSBlockStatement) && parent != JSElementTypes.LABELED_STATEMENT && parent != JSElementTypes.FOR_STATEMENT) {
      return Indent.getNormalIndent();
    }
    // In a for loop only the body after ')' steps in; children before it, such as an initializer,
    // do not.
    if (parent == JSElementTypes.FOR_STATEMENT && child.getPsi() instanceof JSStatement && !(child.getPsi() instanceof JSBlockStatement)
        && child.getTreePrev() != null && afterRPar(child)) {
      return Indent.getNormalIndent();
    }
    // Null leaves the indent to the formatter's default.
    return null;
  }

  private static boolean afterLBrace(ASTNode child) {
    // Scans all earlier siblings, not just the nearest one, so any child after '{' counts.
    for (ASTNode prev = child.getTreePrev(); prev != null; prev = prev.getTreePrev()) {
      if (prev.getElementType() == JSTokenTypes.LBRACE) return true;
    }
    return false;
  }

  private static boolean afterRPar(ASTNode child) {
    for (ASTNode prev = child.getTreePrev(); prev != null; prev = prev.getTreePrev()) {
      if (prev.getElementType() == JSTokenTypes.RPAR) return true;
    }
    return false;
  }

  /** The child's wrap in node: none by default. */
  @Nullable
  protected Wrap getWrap(ASTNode node, ASTNode child) {
    // Subclasses may override this to wrap children; here no child wraps.
    return null;
  }

  /** The child's alignment: the parent block's is not passed on by default. */
  @Nullable
  protected Alignment alignmentProjection(Alignment defaultAlignment, ASTNode parent, ASTNode child) {
    // Returning null drops the parent's alignment; an override can pass defaultAlignment on
    // instead.
    return null;
  }
}
