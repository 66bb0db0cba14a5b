package com.intellij.lang.javascript.formatter.blocks;

import com.intellij.formatting.ASTBlock;
import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.ChildAttributes;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A formatting block of the JavaScript tree (and of its dialects): one AST node, with the indent, alignment and
 * wrap its parent gave it. Its sub-blocks are made by SubBlockVisitor, once, on first use.
 */
public class JSBlock implements ASTBlock {
  /**
   * The node this block formats; the text range and the leaf test come from it.
   */
  public final ASTNode myNode;
  /** The common code style settings of the dialect. */
  public final CommonCodeStyleSettings mySettings;
  /**
   * Kept whole so that child blocks are made with the same settings and dialect.
   */
  private final CodeStyleSettings myTopSettings;
  private final Language myDialect;
  private final Alignment myAlignment;
  private final Indent myIndent;
  private final Wrap myWrap;
  /**
   * Null until getSubBlocks builds the list or setSubBlocks sets it.
   */
  private List<Block> mySubBlocks;

  public JSBlock(ASTNode node, Alignment alignment, Indent indent, Wrap wrap, CodeStyleSettings settings) {
    // Without a dialect, the block reads plain JavaScript's common settings.
    this(node, alignment, indent, wrap, settings, JavascriptLanguage.INSTANCE);
  }

  public JSBlock(ASTNode node, Alignment alignment, Indent indent, Wrap wrap, CodeStyleSettings settings, Language dialect) {
    myNode = node;
    myAlignment = alignment;
    myIndent = indent;
    myWrap = wrap;
    myTopSettings = settings;
    myDialect = dialect;
    mySettings = settings.getCommonSettings(dialect);
  }

  public ASTNode getNode() {
    return myNode;
  }

  /** The code style settings the block was made with (all languages). */
  public CodeStyleSettings getSettings() {
    return myTopSettings;
  }

  public Language getDialect() {
    return myDialect;
  }

  public TextRange getTextRange() {
    return myNode.getTextRange();
  }

  @NotNull
  public List<Block> getSubBlocks() {
    // Built on the first call only; every later call returns the same list, even if the tree has
    // changed since.
    if (mySubBlocks == null) {
      SubBlockVisitor visitor = new SubBlockVisitor(this, myTopSettings, myDialect);
      visitor.visit(myNode);
      mySubBlocks = visitor.getBlocks();
    }
    return mySubBlocks;
  }

  /** The sub-blocks as built so far: null before the first getSubBlocks. */
  @Nullable
  public List<Block> getSubBlocksAsIs() {
    return mySubBlocks;
  }

  /**
   * Replaces the list, including one already built, so getSubBlocks returns it as is from then on.
   */
  public void setSubBlocks(List<Block> subBlocks) {
    mySubBlocks = subBlocks;
  }

  public Wrap getWrap() {
    return myWrap;
  }

  public Indent getIndent() {
    return myIndent;
  }

  public Alignment getAlignment() {
    return myAlignment;
  }

  /**
   * The spacing between two children: statements and declarations of a block or file on lines of their own; no space
   * before ';', ',', ')', ']', '.', a call's arguments or a postfix operator, nor after '(', '[', '.' or a prefix
   * operator; one space after ',', a property's ':' and keywords, before '{', and around binary, assignment and conditional operators;
   * elsewhere the spacing is left as it is.
   */
  @Nullable
  public Spacing getSpacing(@Nullable Block child1, @NotNull Block child2) {
    if (!(child1 instanceof JSBlock) || !(child2 instanceof JSBlock)) return null;
    ASTNode node1 = ((JSBlock)child1).getNode();
    ASTNode node2 = ((JSBlock)child2).getNode();
    IElementType type1 = node1.getElementType();
    IElementType type2 = node2.getElementType();
    IElementType parent = myNode.getElementType();
    // Every rule below passes the user's keep-line-breaks and blank-line limits, so existing
    // breaks within those limits survive.
    boolean keep = mySettings.KEEP_LINE_BREAKS;
    int blankLines = mySettings.KEEP_BLANK_LINES_IN_CODE;
    // The statement rule comes first so that it wins over the ones below. In a block, a case
    // clause or the file, two statements, '{' then a statement, or a case's ':' then a statement
    // get at least one line break. So "{ a(); b(); }" splits into lines, while an empty "{}" is
    // left together.
    if (parent == JSElementTypes.BLOCK_STATEMENT || myNode.getTreeParent() == null || parent == JSElementTypes.CASE_CLAUSE) {
      boolean statement1 = isSourceElement(node1) || type1 == JSTokenTypes.LBRACE || type1 == JSTokenTypes.COLON;
      boolean statement2 = isSourceElement(node2) || type2 == JSTokenTypes.RBRACE;
      if (statement1 && statement2 && !(type1 == JSTokenTypes.LBRACE && type2 == JSTokenTypes.RBRACE)) {
        return Spacing.createSpacing(0, 0, 1, keep, blankLines);
      }
    }
    // Zero spaces, checked before the one-space rule, so "a, b" loses the space before the comma
    // but keeps the one after it. Inside a prefix or postfix expression every pair is joined, as
    // in "!x" and "i++". '[' is joined only in an index access.
    if (type2 == JSTokenTypes.SEMICOLON || type2 == JSTokenTypes.COMMA || type2 == JSTokenTypes.RPAR || type2 == JSTokenTypes.RBRACKET
        || type2 == JSTokenTypes.DOT || type1 == JSTokenTypes.LPAR || type1 == JSTokenTypes.LBRACKET || type1 == JSTokenTypes.DOT
        || type2 == JSElementTypes.ARGUMENT_LIST || type2 == JSTokenTypes.LBRACKET && parent == JSElementTypes.INDEXED_PROPERTY_ACCESS_EXPRESSION
        || parent == JSElementTypes.PREFIX_EXPRESSION || parent == JSElementTypes.POSTFIX_EXPRESSION
        || type2 == JSTokenTypes.COLON && parent == JSElementTypes.PROPERTY) {
      return Spacing.createSpacing(0, 0, 0, keep, blankLines);
    }
    // Before a declaration's parameter list, one space is put only when
    // SPACE_BEFORE_METHOD_PARENTHESES is set.
    if (type2 == JSElementTypes.PARAMETER_LIST) {
      int spaces = mySettings.SPACE_BEFORE_METHOD_PARENTHESES ? 1 : 0;
      return Spacing.createSpacing(spaces, spaces, 0, keep, blankLines);
    }
    // A keyword followed by '(' reaches here, so "if(" becomes "if (". Only type1 == LPAR was
    // joined above, not type2.
    if (type1 == JSTokenTypes.COMMA || type1 == JSTokenTypes.COLON && parent == JSElementTypes.PROPERTY || JSTokenTypes.KEYWORDS.contains(type1) || type2 == JSElementTypes.BLOCK_STATEMENT
        || type2 == JSTokenTypes.ELSE_KEYWORD || type2 == JSTokenTypes.CATCH_KEYWORD || type2 == JSTokenTypes.FINALLY_KEYWORD
        || isOperator(type1, parent) || isOperator(type2, parent)) {
      return Spacing.createSpacing(1, 1, 0, keep, blankLines);
    }
    return null;
  }

  private static boolean isSourceElement(ASTNode node) {
    return node.getPsi() instanceof JSSourceElement;
  }

  private static boolean isOperator(IElementType type, IElementType parent) {
    // An assignment sign such as '=' or '+=' counts as an operator under any parent.
    if (JSTokenTypes.ASSIGNMENT_OPERATIONS.contains(type)) return true;
    // Inside a binary or conditional expression, every child type counts except PsiGenerator
    // types, whitespace, comments and parentheses. So '+', '?' and ':' all get a space on each
    // side.
    if (parent == JSElementTypes.BINARY_EXPRESSION || parent == JSElementTypes.CONDITIONAL_EXPRESSION) {
      return type != null && !(type instanceof com.intellij.lang.javascript.types.PsiGenerator) && type != JSTokenTypes.WHITE_SPACE
             && !JSTokenTypes.COMMENTS.contains(type) && type != JSTokenTypes.LPAR && type != JSTokenTypes.RPAR;
    }
    // Elsewhere only '=>' counts, which spaces arrow functions.
    return type == JSTokenTypes.EQGT;
  }

  @NotNull
  public ChildAttributes getChildAttributes(int newChildIndex) {
    // A child typed at any position starts with no indent and no alignment.
    return new ChildAttributes(Indent.getNoneIndent(), null);
  }

  public boolean isIncomplete() {
    return false;
  }

  public boolean isLeaf() {
    // A node with no child nodes is a leaf, and its sub-block list would be empty.
    return myNode.getFirstChildNode() == null;
  }

  @Override
  public String toString() {
    return myNode.getElementType() + " " + getTextRange();
  }
}
