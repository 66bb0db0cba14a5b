/*
 * Builds the formatter's block tree for SQL. Each block wraps one AST node, and buildChildren
 * makes a child block for every child node that is not whitespace, not an ORAP_DELIMITER_TOKEN and
 * not empty, giving it an alignment, wrap and indent based on element types and the SQL custom
 * settings in the shared Context. Alignment strategies pass from parent to child, and some
 * statement and clause types swap in their own when the matching ALIGN_* setting is on. getSpacing
 * works in a fixed order: a rule for a keyword before a parenthesis, then the context's spacing
 * builder, then fallback rules. getChildAttributes picks the indent for text inserted at a child
 * position.
 */
package com.intellij.sql.formatter;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.ChildAttributes;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.formatting.Wrap;
import com.intellij.formatting.WrapType;
import com.intellij.formatting.alignment.AlignmentStrategy;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.formatter.FormatterUtil;
import com.intellij.psi.formatter.WrappingUtil;
import com.intellij.psi.formatter.common.AbstractBlock;
import com.intellij.psi.formatter.common.SettingsAwareBlock;
import com.intellij.psi.impl.source.tree.TreeUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.oracle.plus.OrapTokens;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.SqlClause;
import com.intellij.sql.psi.SqlCommaExpression;
import com.intellij.sql.psi.SqlCreateTableStatement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlDmlStatement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlExternalToolInstruction;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlJoinExpression;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlUnaryExpression;
import com.intellij.sql.psi.impl.SqlBlockStatementImpl;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.SqlParameterListImpl;
import com.intellij.sql.psi.impl.SqlProcedureDefinitionImpl;
import com.intellij.sql.psi.impl.parser.SqlParserDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.sql.dialects.oracle.OraTypes.ORA_OUT;
import static com.intellij.sql.psi.SqlElementTypes.*;
import static com.intellij.util.containers.ContainerUtil.list;

public class SqlFormattingBlock extends AbstractBlock implements SettingsAwareBlock {
  /**
   * Clause types that the NEW_LINE_BEFORE_OTHER_CLAUSES rule in getSpacingInner skips, so that
   * setting never moves these clauses.
   */
  public static final TokenSet CLAUSES_WITH_PERSONAL_SETTINGS = TokenSet.create(SQL_FROM_CLAUSE, SQL_WHERE_CLAUSE, SQL_HAVING_CLAUSE, SQL_SELECT_CLAUSE, SQL_ORDER_BY_CLAUSE, SQL_GROUP_BY_CLAUSE);

  /**
   * One context instance is passed to every child built in buildChildren, so the whole tree shares
   * the same settings and spacing builder.
   */
  protected final SqlFormattingModelBuilder.Context myContext;
  /**
   * Range returned by getTextRange; the constructor uses the node's own range when given null.
   */
  private final TextRange myTextRange;
  private final Indent myIndent;
  /**
   * Strategy inherited from the parent block; calculateAlignmentFromStrategy reads it, and
   * children get it unless createOrGetAlignmentStrategy returns another one.
   */
  private final AlignmentStrategy myAlignmentStrategy;

  public SqlFormattingBlock(@NotNull final ASTNode node,
                            @Nullable final Wrap wrap,
                            @Nullable final Alignment alignment,
                            final AlignmentStrategy alignmentStrategy,
                            @Nullable TextRange textRange,
                            final Indent indent,
                            @NotNull final SqlFormattingModelBuilder.Context context) {
    super(node, wrap, alignment);
    myAlignmentStrategy = alignmentStrategy;
    myContext = context;
    myTextRange = textRange != null ? textRange : super.getTextRange();
    myIndent = indent;
  }

  @Override
  @NotNull
  public CodeStyleSettings getSettings() {
    return myContext.codeStyleSettings;
  }

  @Override
  @NotNull
  public TextRange getTextRange() {
    return myTextRange;
  }

  @Override
  public Indent getIndent() {
    return myIndent;
  }

  @Override
  protected List<Block> buildChildren() {
    // With no settings there are no children, and isLeaf returns true under the same condition, so
    // the two stay consistent.
    if (myContext.codeStyleSettings == null) {
      return EMPTY;
    }

    // A new alignment is made on each call, so every child that gets baseAlignment lines up with
    // its siblings only; for example, the items a, b and c in (a, b, c) start in one column.
    final Alignment baseAlignment = Alignment.createAlignment();
    // Worked out once for this node and given to every child block, where it becomes that child's
    // myAlignmentStrategy.
    final AlignmentStrategy strategy = createOrGetAlignmentStrategy();

    // all chop-down-if-long children of this block share one wrap
    Wrap chopDownIfLongWrap = null;

    if (myNode.getFirstChildNode() != null) {
      final List<Block> result = new ArrayList<Block>(5);
      ASTNode child = myNode.getFirstChildNode();
      while (child != null) {
        // Skipped nodes get no block, so spacing around them is decided between their neighbouring
        // blocks.
        if (!FormatterUtil.containsWhiteSpacesOnly(child) &&
            child.getElementType() != OrapTokens.ORAP_DELIMITER_TOKEN &&
            child.getTextLength() > 0) {

          Block formattingBlock;
          // External tool instructions get a leaf block with no children or spacing rules of their
          // own, so their contents are not laid out.
          if (child.getPsi() instanceof SqlExternalToolInstruction) {
            formattingBlock = new ReadOnlyBlock(child);
          }
          else {
            final Alignment alignment = calculateAlignment(child, baseAlignment);
            final WrapType wrapType = calculateWrapType(child);

            final Wrap wrap;
            // Every chop-down child shares one wrap, so if one item must wrap then all of them do;
            // with SELECT a, b, c that is too long, a, b and c each go on their own line.
            if (wrapType == WrapType.CHOP_DOWN_IF_LONG) {
              chopDownIfLongWrap = chopDownIfLongWrap == null  ? Wrap.createWrap(wrapType, true) : chopDownIfLongWrap;
              wrap = chopDownIfLongWrap;
            }
            else if (wrapType == null) {
              wrap = null;
            }
            else {
              // Other wrap types get a new wrap per child, so each child wraps on its own.
              wrap = Wrap.createWrap(wrapType, true);
            }

            final TextRange textRange = child.getTextRange();
            final Indent indent = getChildIndent(child);
            formattingBlock = new SqlFormattingBlock(
              child, wrap, alignment, strategy, textRange, indent, myContext
            );
          }

          result.add(formattingBlock);
        }
        ASTNode newChild = child.getTreeNext();
        child = newChild;
      }

      return result;
    }
    else {
      return EMPTY;
    }
  }

  @Nullable
  private AlignmentStrategy createOrGetAlignmentStrategy() {
    final PsiElement psi = this.getNode().getPsi();

    if (psi instanceof SqlSelectClause && myContext.customSettings.ALIGN_AS_IN_SELECT_STATEMENT) {
      return AlignmentStrategy.createAlignmentPerTypeStrategy(
        list(SQL_EXPRESSION, SQL_AS, SQL_IDENTIFIER), SQL_AS_EXPRESSION, true
      );
    }

    if (psi instanceof SqlCreateTableStatement && myContext.customSettings.ALIGN_TYPE_IN_CREATE_STATEMENT) {
      return AlignmentStrategy.createAlignmentPerTypeStrategy(
        list(SQL_IDENTIFIER, SQL_TYPE_ELEMENT, SQL_NOT_NULL_CONSTRAINT_DEFINITION), SQL_COLUMN_DEFINITION, true
      );
    }

    if (psi instanceof SqlBlockStatementImpl && myContext.customSettings.ALIGN_TYPE_IN_BLOCK_STATEMENT) {
      return AlignmentStrategy.createAlignmentPerTypeStrategy(
        list(SQL_IDENTIFIER, SQL_TYPE_ELEMENT), SQL_VARIABLE_DEFINITION, true
      );
    }

    if (psi instanceof SqlProcedureDefinitionImpl && myContext.customSettings.ALIGN_TYPE_IN_ARGUMENT_DEFINITION) {
      return AlignmentStrategy.createAlignmentPerTypeStrategy(
        list(SQL_IDENTIFIER, SQL_IN, SQL_TYPE_ELEMENT), SQL_VARIABLE_DEFINITION, true
      );
    }

    if (psi instanceof SqlParameterListImpl && myContext.customSettings.ALIGN_TYPE_IN_ARGUMENT_DEFINITION) {
      return AlignmentStrategy.createAlignmentPerTypeStrategy(
        list(SQL_IDENTIFIER, SQL_IN, SQL_TYPE_ELEMENT), SQL_PARAMETER_DEFINITION, true
      );
    }

    if (psi instanceof SqlClause) {
      return null;
    }

    return myAlignmentStrategy;
  }

  @Nullable
  private Alignment calculateAlignmentFromStrategy(@NotNull ASTNode child,
                                                   @NotNull IElementType parentType,
                                                   @NotNull IElementType childType) {
    IElementType parentTypeReplacement;
    IElementType childTypeReplacement;

    Alignment alignment = null;
    if (myAlignmentStrategy != null) {
      parentTypeReplacement = parentType;
      if (childType == SQL_NULLABLE_CONSTRAINT_DEFINITION) {
        childTypeReplacement = SQL_NOT_NULL_CONSTRAINT_DEFINITION;
      }
      else if (parentType == SQL_AS_EXPRESSION && child.equals(this.getNode().getFirstChildNode())) {
        childTypeReplacement = SQL_EXPRESSION;
      }
      else if (parentType == SQL_SELECT_CLAUSE && child.getPsi() instanceof SqlExpression) {
        childTypeReplacement = SQL_EXPRESSION;
        parentTypeReplacement = SQL_AS_EXPRESSION;
      }
      else if (childType == ORA_OUT) {
        childTypeReplacement = SQL_IN;
      }
      else {
        childTypeReplacement = childType;
      }

      alignment = myAlignmentStrategy.getAlignment(parentTypeReplacement, childTypeReplacement);
    }
    return alignment;
  }

  @Nullable
  private WrapType calculateWrapType(ASTNode child) {
    IElementType childType = child.getElementType();
    IElementType parentType = this.getNode().getElementType();

    WrapType none = WrapType.NONE;
    if (parentType == SQL_PARAMETER_LIST &&
        childType == SQL_PARAMETER_DEFINITION) {

      // Only parameter definitions directly inside a parameter list follow this setting.
      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_INSIDE_ARGUMENT_DEFINITION);
    }
    else if (parentType == SQL_EXPRESSION_LIST &&
             this.getNode().getTreeParent().getElementType() == SQL_FUNCTION_CALL &&
             notComma(childType)) {

      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_INSIDE_CALL_EXPRESSION);
    }
    else if (parentType == SQL_BINARY_EXPRESSION) {

      // Every child of a binary expression wraps, including the operator sign.
      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_INSIDE_BINARY_EXPRESSION);
    }
    else if (parentType == SQL_SELECT_CLAUSE &&
             childType != SQL_SELECT &&
             notComma(childType)) {

      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_INSIDE_SELECT);
    }
    else if ((parentType == SQL_JOIN_EXPRESSION || parentType == SQL_FROM_CLAUSE) &&
             notKeyword(childType)) {
      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_INSIDE_JOIN_EXPRESSION);
    }
    else if (parentType == SQL_ORDER_BY_CLAUSE && notKeyword(childType)) {
      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_INSIDE_ORDER_BY);
    }
    else if (parentType == SQL_GROUP_BY_CLAUSE && notKeyword(childType)) {
      return WrappingUtil.getWrapType(myContext.customSettings.WRAP_INSIDE_GROUP_BY);
    }
    else if (childType instanceof SqlReferenceElementType || childType == SQL_PERIOD ||
             (child.getElementType() == SQL_IDENTIFIER ||
              child.getTreeParent().getElementType() == SQL_IDENTIFIER)) {

      return none;
    }

    return null;
  }

  private static boolean notKeyword(IElementType childType) {
    // Also rejects commas, so callers get the same exclusion for keywords and commas.
    return !(childType instanceof SqlKeywordTokenType) && notComma(childType);
  }

  private static boolean notComma(IElementType childType) {
    return childType != SQL_COMMA;
  }

  @Nullable
  private Alignment calculateAlignment(ASTNode child, Alignment baseAlignment) {
    final PsiElement parentPsi = this.getNode().getPsi();
    final IElementType parentType = this.getNode().getElementType();
    final IElementType childType = child.getElementType();

    Alignment alignment = calculateAlignmentFromStrategy(child, parentType, childType);
    if (alignment != null) {
      return alignment;
    }
    else {
      if ((parentType == SQL_PARENTHESIZED_EXPRESSION || parentType == SQL_REFERENCE_LIST) &&
          childType != SQL_LEFT_PAREN &&
          childType != SQL_RIGHT_PAREN &&
          notComma(childType)) {

        return baseAlignment;
      }
      else if (parentType == SQL_AS_EXPRESSION && childType != SQL_AS) {
        return baseAlignment;
      }
      else if (parentPsi instanceof SqlJoinExpression) {
        return null;
      }
      else if ((parentPsi instanceof SqlCommaExpression ||
                parentPsi instanceof SqlQueryExpression ||
                parentPsi instanceof SqlBinaryExpression ||
                parentPsi instanceof SqlExpressionList) && notComma(childType)) {

        return baseAlignment;
      }
      return null;
    }
  }

  @Override
  public Spacing getSpacing(Block child1, @NotNull Block child2) {

    if (child1 instanceof SqlFormattingBlock &&
        child2 instanceof SqlFormattingBlock) {

      return getSpacingInner(child1, child2);
    }
    else {
      return null;
    }
  }

  @Override
  public boolean isLeaf() {
    return myContext.codeStyleSettings == null
           || myNode.getFirstChildNode() == null;
  }

  @Override
  public boolean isIncomplete() {
    // A root node with no SQL_SEMICOLON child is still open, so the formatter treats text typed at
    // its end as part of that statement.
    if (super.isIncomplete()) {
      return true;
    }
    if (getNode().getTreeParent() == null) {
      return TreeUtil.findChildBackward(getNode(), SQL_SEMICOLON) == null;
    }
    return false;
  }

  @NotNull
  @Override
  public ChildAttributes getChildAttributes(int newChildIndex) {
    final List<Block> subBlocks = getSubBlocks();
    final Block prevBlock = newChildIndex > 0 && newChildIndex <= subBlocks.size() ? subBlocks.get(newChildIndex - 1) : null;
    final Block nextBlock = newChildIndex < subBlocks.size() ? subBlocks.get(newChildIndex) : null;

    final ASTNode prevNode = prevBlock instanceof SqlFormattingBlock ? ((SqlFormattingBlock)prevBlock).getNode() : null;
    final ASTNode nextNode = nextBlock instanceof SqlFormattingBlock ? ((SqlFormattingBlock)nextBlock).getNode() : null;
    final ASTNode astNode = getNode();
    PsiElement nodePsi = astNode.getPsi();
    // When inserting at index 0 there is no previous block, so the rules below test this node
    // itself.
    final PsiElement basePsi = prevNode != null ? prevNode.getPsi() : nodePsi;
    final SqlBinaryExpression binaryExpression = PsiTreeUtil.getParentOfType(basePsi, SqlBinaryExpression.class, false);
    final ASTNode opSignNode = binaryExpression != null ? binaryExpression.getOpSignElement().getNode() : null;
    final boolean afterComma = prevNode != null && prevNode.getElementType() == SQL_COMMA;
    final boolean beforeComma = nextNode != null && nextNode.getElementType() == SQL_COMMA;

    final Indent indent;
    // If the previous child ends in a parse error, the statement is probably unfinished, so the
    // continuation indent is used.
    if (prevNode != null && TreeUtil.getLastChild(prevNode) instanceof PsiErrorElement) {
      indent = Indent.getContinuationWithoutFirstIndent();
    }
    else if (astNode.getElementType() == SQL_SELECT_CLAUSE && (afterComma || beforeComma)) {
      indent = Indent.getNormalIndent();
    }
    else if (opSignNode != null && (opSignNode == prevNode || opSignNode == nextNode) || (!(basePsi instanceof SqlDefinition) && (nodePsi == basePsi || !(nodePsi instanceof SqlDefinition)) && afterComma) || beforeComma) {
      indent = Indent.getContinuationIndent();
    }
    else if (PsiTreeUtil.getParentOfType(basePsi, SqlQueryExpression.class, false) != null || basePsi.getLastChild() instanceof SqlQueryExpression) {
      indent = Indent.getNormalIndent();
    }
    else if (PsiTreeUtil.getParentOfType(basePsi, SqlBlockStatementImpl.class, false) != null && PsiTreeUtil.getParentOfType(nodePsi, SqlBlockStatementImpl.class, false) != null) {
      indent = Indent.getNormalIndent();
    }
    else if (basePsi instanceof SqlDefinition || (nodePsi != basePsi && nodePsi instanceof SqlDefinition)) {
      indent = Indent.getNormalIndent();
    }
    else if (basePsi instanceof SqlExpression || (nodePsi != basePsi && nodePsi instanceof SqlExpression)) {
      // The indent applies to the lines after the first, so a new operand continues the
      // expression.
      indent = Indent.getContinuationWithoutFirstIndent();
    }
    else {
      indent = Indent.getNoneIndent();
    }
    final ChildAttributes attributes = new ChildAttributes(indent, null);

    return attributes;
  }

  @Nullable
  private Spacing getSpacingInner(Block child1, Block child2) {
    final ASTNode node1 = ((SqlFormattingBlock)child1).getNode();
    final ASTNode node2 = ((SqlFormattingBlock)child2).getNode();
    final IElementType type1 = node1.getElementType();
    final IElementType type2 = node2.getElementType();
    final PsiElement psi1 = node1.getPsi();
    final PsiElement psi2 = node2.getPsi();


    if (type1 instanceof SqlKeywordTokenType &&
        type2 == SQL_LEFT_PAREN &&
        !(psi1.getParent() instanceof SqlTypeElement) &&
        node1.getTreeParent().getElementType() != SQL_SPECIAL_LITERAL) {
      return createSpaces(1);
    }
    else {
      Spacing spacing = myContext.spacingBuilder.getSpacing(this, child1, child2);
      if (spacing != null) {
        return spacing;
      }
    }

    // Any keyword gets one space on each side, except inside type elements and special literals.
    if ((type1 instanceof SqlKeywordTokenType ||
         type2 instanceof SqlKeywordTokenType) &&
        !(psi1.getParent() instanceof SqlTypeElement) &&
        psi1.getParent().getNode().getElementType() != SQL_SPECIAL_LITERAL) {

      return createSpaces(1);
    }
    else if (psi2 instanceof SqlStatement) {
      return createSpaces(1);
    }
    else if (isOperator(node1)) {
      if (psi1.getParent() instanceof SqlUnaryExpression) {
        return createSpaces(0);
      }
      else {
        return createSpaces(myContext.customSettings.SPACES_AROUND_OPERATORS ? 1 : 0);
      }
    }
    else if (isOperator(node2)) {
      return createSpaces(myContext.customSettings.SPACES_AROUND_OPERATORS ? 1 : 0);
    }
    else if (myContext.customSettings.NEW_LINE_BEFORE_QUERY_INSIDE_DML &&
             type2 == SQL_QUERY_EXPRESSION &&
             (psi2.getParent() instanceof SqlDmlInstruction ||
              psi2.getParent() instanceof SqlDmlStatement)) {
      return createLineBreak();
    }
    else if (isIdentifierOrExpression(psi1) && isIdentifierOrExpression(psi2)) {
      return createSpaces(1);
    }
    else if (psi2 instanceof SqlClause && !CLAUSES_WITH_PERSONAL_SETTINGS.contains(type2)) {
      // Clauses not in CLAUSES_WITH_PERSONAL_SETTINGS start on a new line or follow after one
      // space, depending on NEW_LINE_BEFORE_OTHER_CLAUSES.
      return myContext.customSettings.NEW_LINE_BEFORE_OTHER_CLAUSES ? createLineBreak() : createSpaces(1);
    }
    else if (psi1 instanceof SqlClause) {
      return createSpaces(1);
    }

    // No rule matched, so no spacing is given for this pair.
    return null;
  }

  private static boolean isIdentifierOrExpression(PsiElement psiElement) {
    return psiElement instanceof SqlExpression || psiElement instanceof SqlIdentifier;
  }

  private Spacing createLineBreak() {
    // Asks for at least one line feed and no spaces; whether existing breaks and blank lines are
    // kept comes from the common code style settings.
    return Spacing.createSpacing(0, 0, 1, myContext.codeStyleSettings.KEEP_LINE_BREAKS, myContext.codeStyleSettings.KEEP_BLANK_LINES_IN_CODE);
  }

  private static boolean isOperator(@NotNull ASTNode node) {
    // Whether a token counts as an operator depends on the SQL dialect of the containing file; for
    // a file in any other language it is always false.
    Language language = node.getPsi().getContainingFile().getLanguage();
    return language instanceof SqlLanguageDialect &&
           ((SqlLanguageDialect)language).isOperatorSupported(node.getElementType());
  }

  private Spacing createSpaces(int spaces) {
    // Exactly the given number of spaces and no forced line feed. Existing line breaks may still
    // be kept under KEEP_LINE_BREAKS.
    return Spacing.createSpacing(spaces, spaces, 0, myContext.codeStyleSettings.KEEP_LINE_BREAKS, myContext.codeStyleSettings.KEEP_BLANK_LINES_IN_CODE);
  }

  private Indent getChildIndent(final ASTNode node) {
    // node is a child of this block, and the first matching rule picks its indent. Children of a
    // node with no parent, such as top-level statements, start at the left margin.
    final IElementType elementType = node.getElementType();
    final ASTNode parent = node.getTreeParent();
    final IElementType parentType = parent != null ? parent.getElementType() : null;
    final PsiElement elementPsi = node.getPsi();
    final PsiElement parentPsi = parent != null ? parent.getPsi() : null;

    if (parent == null || parent.getTreeParent() == null) {
      return Indent.getNoneIndent();
    }

    // With KEEP_FIRST_COLUMN_COMMENT on, every comment token goes to absolute column zero,
    // whatever the nesting.
    if (myContext.commonSettings.KEEP_FIRST_COLUMN_COMMENT && SqlParserDefinition.COMMENT_TOKENS.contains(elementType)) {
      return Indent.getAbsoluteNoneIndent();
    }
    else {
      // Items inside parentheses are indented, while the parentheses stay at the parent's indent.
      if (parentType == SQL_PARENTHESIZED_EXPRESSION ||
          parentType == SQL_REFERENCE_LIST ||
          parentType == SQL_PARAMETER_LIST) {
        if (elementType != SQL_LEFT_PAREN &&
            elementType != SQL_RIGHT_PAREN) {
          return Indent.getNormalIndent();
        }
        else {
          return Indent.getNoneIndent();
        }
      }
      else if (parentType == SQL_QUERY_EXPRESSION &&
               elementType != SQL_SELECT_CLAUSE) {
        return Indent.getNormalIndent();
      }
      else if (parentType == SQL_NAMED_QUERY_DEFINITION &&
               elementType == SQL_QUERY_EXPRESSION) {
        return Indent.getContinuationIndent();
      }
      else if ((elementPsi instanceof SqlDefinition ||
                elementPsi instanceof PsiComment) && parentPsi instanceof SqlDefinition) {
        return Indent.getNormalIndent();
      }
      else if (parentType == SQL_BLOCK_STATEMENT) {
        // BEGIN, END and a block's leading keyword stay at the block's own indent, and the body is
        // indented.
        if (elementType == SQL_BEGIN ||
            elementType == SQL_END ||
            (elementType instanceof SqlKeywordTokenType && elementPsi.equals(parentPsi.getFirstChild()))) {
          return Indent.getNoneIndent();
        }
        return Indent.getNormalIndent();
      }
      else if (parentType == SQL_LOOP_STATEMENT &&
               elementType == SQL_STATEMENT) {
        return Indent.getNormalIndent();
      }
      else if (parentType == SQL_SELECT_CLAUSE) {
        if (elementType == SQL_SELECT) {
          return Indent.getNoneIndent();
        }
        return Indent.getNormalIndent();
      }
      else if (parentType == SQL_FROM_CLAUSE) {
        // The FROM keyword stays put. The true flag makes the items' indent relative to the direct
        // parent block.
        if (elementType == SQL_FROM) {
          return Indent.getNoneIndent();
        }
        return Indent.getNormalIndent(true);
      }
      else if (parentType == SQL_JOIN_EXPRESSION) {
        // Nested join expressions stay at the same level, so a chain of joins does not step right
        // each time.
        if (elementType == SQL_JOIN_EXPRESSION) {
          return Indent.getNoneIndent();
        }

        return Indent.getNormalIndent();
      }
      else if (parentType == SQL_JOIN_CONDITION_CLAUSE) {
        return Indent.getNormalIndent(true);
      }
      else if (parentType == SQL_FUNCTION_CALL &&
               elementType == SQL_EXPRESSION_LIST) {
        return Indent.getContinuationIndent();
      }
      else if (parentType == SQL_AS_EXPRESSION &&
               (elementType == SQL_AS ||
                elementType == SQL_IDENTIFIER)) {
        return Indent.getNormalIndent();
      }
      else if (parentPsi instanceof SqlDefinition &&
               parentType != SQL_AS_EXPRESSION &&
               parentType != SQL_COLUMN_DEFINITION &&
               parentType != SQL_VARIABLE_DEFINITION &&
               parentType != SQL_VARIABLE_DEFINITION &&
               parentType != SQL_PARAMETER_DEFINITION &&
               !(elementType instanceof SqlKeywordTokenType) &&
               elementType != SQL_RIGHT_PAREN &&
               elementType != SQL_LEFT_PAREN) {

        return Indent.getNormalIndent();
      }
      else if (parentPsi instanceof SqlClause && !(elementType instanceof SqlKeywordTokenType)) {
        return Indent.getNormalIndent();
      }
      else if (parentPsi instanceof SqlDmlInstruction &&
               elementPsi instanceof SqlExpression) {
        return Indent.getNormalIndent();
      }
      else {
        return Indent.getNoneIndent();
      }
    }
  }

  /**
   * A leaf block for text that is kept as one unit: it has no children, wrap, alignment or spacing
   * rules, and no indent.
   */
  public static class ReadOnlyBlock extends AbstractBlock {

    public ReadOnlyBlock(ASTNode node) {
      super(node, null, null);
    }

    @Nullable
    @Override
    public Spacing getSpacing(@Nullable Block child1, @NotNull Block child2) {
      return null;
    }

    @Override
    public Indent getIndent() {
      return Indent.getNoneIndent();
    }

    @Override
    public boolean isLeaf() {
      return true;
    }

    @Override
    protected List<Block> buildChildren() {
      return Collections.emptyList();
    }
  }
}
