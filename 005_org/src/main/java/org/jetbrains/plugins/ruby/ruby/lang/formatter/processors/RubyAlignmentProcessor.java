/*
 * Works out which Ruby formatter blocks line up with each other. createChildrenAlignmentStrategy
 * gives a node a per-type strategy keyed by the four marker types below, based on the enabled
 * settings. getChildAlignment then picks, for each child, the marker whose shared Alignment it
 * should take from its parent's or an ancestor's strategy. Along the way it renews an Alignment
 * when a new group should start. getNewChildAlignment answers the same question for a child about
 * to be inserted after a trailing comma. No state is kept here; all alignment state lives in the
 * strategies held by RubyBlock instances.
 */
package org.jetbrains.plugins.ruby.ruby.lang.formatter.processors;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.alignment.AlignmentStrategy;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.TokenType;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.RubyBlock;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.TokenBNF;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArray;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArrayIndexing;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RubyStubElementType;

public final class RubyAlignmentProcessor {
  /**
   * Keys used only inside AlignmentPerTypeStrategy, not token types produced by the lexer or
   * parser. Every child that asks a strategy for the same key receives the same Alignment until
   * that key is renewed.
   */
  public static final IElementType MULTILINE_PARAMS = new IElementType("MULTILINE_PARAMS", null);
  public static final IElementType ASSIGN_OR_ASSOC_RIGHT = new IElementType("ASSIGN_OR_ASSOC_RIGHT", null);
  public static final IElementType ALIGN_MULTILINE_COMMENTS = new IElementType("ALIGN_MULTILINE_COMMENTS", null);
  public static final IElementType ALIGN_CONTROL_STATEMENTS = new IElementType("ALIGN_CONTROL_STRUCTURES_ETC", null);

  private RubyAlignmentProcessor() {
  }

  @Nullable
  public static AlignmentStrategy createChildrenAlignmentStrategy(@NotNull final ASTNode node,
                                                                  CommonCodeStyleSettings settings)  {
    // Collects the marker keys this node's children may share; the order of additions does not
    // matter to the per-type strategy.
    List<IElementType> list = new ArrayList<>();
    IElementType nodeType = node.getElementType();
    // Set only when assignment/assoc alignment is requested, and passed to the strategy as its
    // preserve flag.
    boolean preserveExisting = false;

    if (settings.ALIGN_MULTILINE_PARAMETERS) {

      if (nodeType == RubyElementTypes.ASSOC_LIST) {
        list.add(MULTILINE_PARAMS);
      }

      // An argument list takes part in parameter alignment only when it belongs to a call, an
      // array literal or an array index, so in `foo a,\n    b` the b can line up under a.
      if (nodeType == RubyElementTypes.LIST_OF_EXPRESSIONS) {
        final ASTNode parent = node.getTreeParent();
        if (parent != null) {
          IElementType elementType = parent.getElementType();
          if (elementType == RubyElementTypes.CALL || elementType == RubyElementTypes.ARRAY ||
              elementType == RubyElementTypes.ARRAY_REFERENCE) {
            list.add(MULTILINE_PARAMS);
          }
        }
      }
    }

    if (settings.ALIGN_GROUP_FIELD_DECLARATIONS) {

      // Statement lists and hash bodies hold the key that the `=` or `=>` of their child
      // assignments and pairs will share.
      if (nodeType == RubyElementTypes.ASSOC_LIST ||
          nodeType == RubyElementTypes.COMPOUND_STATEMENT) {
        preserveExisting = true;
        list.add(ASSIGN_OR_ASSOC_RIGHT);
      }
      if (nodeType == RubyElementTypes.LIST_OF_EXPRESSIONS) {
        final ASTNode parent = node.getTreeParent();
        if (parent != null) {
          IElementType elementType = parent.getElementType();
          if (elementType == RubyElementTypes.CALL || elementType == RubyElementTypes.ARRAY ||
              elementType == RubyElementTypes.ARRAY_REFERENCE) {
            preserveExisting = true;
            list.add(ASSIGN_OR_ASSOC_RIGHT);
          }
        }
      }

    }

    if (nodeType == RubyElementTypes.IF_STATEMENT ||
        nodeType == RubyElementTypes.UNLESS_STATEMENT ||
        nodeType == RubyElementTypes.WHILE_STATEMENT ||
        nodeType == RubyElementTypes.UNTIL_STATEMENT ||
        nodeType == RubyElementTypes.CASE_STATEMENT
        ) {
      list.add(ALIGN_CONTROL_STATEMENTS);
    }

    // Added for every node, so line comments can be lined up inside any block.
    list.add(ALIGN_MULTILINE_COMMENTS);


    return list.isEmpty() ? AlignmentStrategy.getNullStrategy() : AlignmentStrategy.createAlignmentPerTypeStrategy(list, preserveExisting);
  }

  @Nullable
  public static Alignment getChildAlignment(@NotNull final RubyBlock parent,
                                            final ASTNode parentNode,
                                            final ASTNode child,
                                            CommonCodeStyleSettings settings)
  {
    IElementType type = parentNode.getElementType();
    IElementType childType = child.getElementType();

    // Parameter alignment is tried first; if the parent's strategy has no MULTILINE_PARAMS key,
    // getAlignment yields null and the later rules run.
    if (settings.ALIGN_MULTILINE_PARAMETERS) {
      // Braces and commas are left out, so only the list elements themselves line up.
      if (!TokenBNF.tLBRACES.contains(childType) && childType != RubyTokenTypes.tRBRACE &&  childType != RubyTokenTypes.tCOMMA) {
        Alignment alignment = parent.getChildrenAlignmentStrategy().getAlignment(MULTILINE_PARAMS);
        if (alignment != null) {
          return alignment;
        }
      }
    }

    if (settings.ALIGN_GROUP_FIELD_DECLARATIONS) {

      // The parent here is the assignment or pair itself, so the shared ASSIGN_OR_ASSOC_RIGHT
      // alignment is read from the block one level up (the statement list or hash body).
      final RubyBlock superBlock = parent.getParentBlock();
      if (superBlock != null) {
        if (type == RubyElementTypes.ASSIGNMENT_EXPRESSION ||
            type == RubyElementTypes.SELF_ASSIGNMENT_EXPRESSION ||
            type == RubyElementTypes.MULTI_ASSIGNMENT_EXPRESSION ||
            type == RubyElementTypes.ASSOC) {
          // The aligned child is the operator (`=`, an op-assign token or `=>`), or the last child
          // of a Ruby 1.9 `key: value` pair. For `a   = 1` over `bcd = 2`, both `=` signs get one
          // Alignment.
          if (TokenBNF.tASSGNS.contains(childType) ||
              childType == RubyTokenTypes.tASSGN ||
              childType == RubyTokenTypes.tASSOC ||
              (type == RubyElementTypes.ASSOC && ((RAssoc) parentNode.getPsi(RAssoc.class)).isRuby19Assoc() && child.getTreeNext() == null)
              ) {
            // When isFirstInLine reports false for the assignment, a fresh Alignment replaces the
            // current one, so this operator and later ones stop lining up with the earlier group.
            if (!isFirstInLine(parentNode)){
              renewAssignOrAssocAlignment(superBlock);
            }
            // A nested hash as the child gets no alignment here; its opening brace is handled by
            // the next branch instead.
            if (childType != RubyElementTypes.ASSOC_LIST) {
              return superBlock.getChildrenAlignmentStrategy().getAlignment(ASSIGN_OR_ASSOC_RIGHT);
            }
          }
        } else if (type == RubyElementTypes.ASSOC_LIST && childType == RubyTokenTypes.tLBRACE &&
                   parentNode.getTreeParent() != null &&
                   parentNode.getTreeParent().getElementType() == RubyElementTypes.ASSOC &&
                   ((RAssoc) parentNode.getTreeParent().getPsi(RAssoc.class)).isRuby19Assoc()
          ) {
          // For the `{` of a hash that is the value of a `key:` pair, the chain is: parent is the
          // hash, superBlock is the pair, and the pair's parent holds the shared key, so `a:   {`
          // lines up with the values of sibling pairs.
          return superBlock.getParentBlock().getChildrenAlignmentStrategy().getAlignment(ASSIGN_OR_ASSOC_RIGHT);
        } else if ((type instanceof RubyElementType && ((RubyElementType)type).isSignificantRubyPsiElement()) ||
                   type instanceof RubyStubElementType) {
          // Any other significant Ruby element in between renews the key, so a statement between
          // two assignments splits them into separate alignment groups.
          renewAssignOrAssocAlignment(superBlock);
        }

      }
    }

    if (settings.getIndentOptions().USE_RELATIVE_INDENTS) {

      // With relative indents, the keyword, `else`/`elsif` parts and `end` of
      // if/unless/while/until share one Alignment, so they stay in one column.
      if ((type == RubyElementTypes.IF_STATEMENT ||
           type == RubyElementTypes.UNLESS_STATEMENT ||
           type == RubyElementTypes.WHILE_STATEMENT ||
           type == RubyElementTypes.UNTIL_STATEMENT) &&
          (childType == RubyTokenTypes.kIF ||
           childType == RubyTokenTypes.kUNLESS ||
           childType == RubyTokenTypes.kWHILE ||
           childType == RubyTokenTypes.kUNTIL ||
           childType == RubyTokenTypes.kEND ||
           childType == RubyElementTypes.ELSE_BLOCK ||
           childType == RubyElementTypes.ELSIF_BLOCK)) {
        return parent.getChildrenAlignmentStrategy().getAlignment(ALIGN_CONTROL_STATEMENTS);
      } else if (type == RubyElementTypes.CASE_STATEMENT) {
        if (childType == RubyTokenTypes.kCASE || childType == RubyTokenTypes.kEND){
          return parent.getChildrenAlignmentStrategy().getAlignment(ALIGN_CONTROL_STATEMENTS);
        } else if (!settings.INDENT_WHEN_CASES && (childType == RubyElementTypes.WHEN_CASE || childType == RubyElementTypes.ELSE_BLOCK)){
          return parent.getChildrenAlignmentStrategy().getAlignment(ALIGN_CONTROL_STATEMENTS);
        }
      }
    }

    if (childType == RubyTokenTypes.TLINE_COMMENT) {
      final AlignmentStrategy alignmentStrategy = parent.getChildrenAlignmentStrategy();
      // A line comment for which isFirstInLine is false starts a new comment group; only per-type
      // strategies can be renewed.
      if (!isFirstInLine(child) && alignmentStrategy instanceof AlignmentStrategy.AlignmentPerTypeStrategy) {
        ((AlignmentStrategy.AlignmentPerTypeStrategy)alignmentStrategy).renewAlignment(ALIGN_MULTILINE_COMMENTS);
      }
      return alignmentStrategy.getAlignment(ALIGN_MULTILINE_COMMENTS);
    }

    return null;
  }

  /**
   * Strategies that are not per-type are left unchanged.
   */
  private static void renewAssignOrAssocAlignment(RubyBlock superBlock) {
    AlignmentStrategy alignmentStrategy = superBlock.getChildrenAlignmentStrategy();
    if (alignmentStrategy instanceof AlignmentStrategy.AlignmentPerTypeStrategy){
      ((AlignmentStrategy.AlignmentPerTypeStrategy)alignmentStrategy).renewAlignment(ASSIGN_OR_ASSOC_RIGHT);
    }
  }

  /**
   * Walks back over earlier siblings, skipping end-of-line, semicolon, comma and whitespace nodes.
   * It returns false only when whitespace containing a line break directly follows a sibling that
   * is neither a comma nor a line comment. Reaching any other node, or running out of siblings,
   * gives true.
   */
  private static boolean isFirstInLine(ASTNode parentNode) {
    ASTNode node = parentNode.getTreePrev();
    while(node != null) {
      IElementType type = node.getElementType();

      if (type == RubyTokenTypes.tEOL
        || type == RubyTokenTypes.tSEMICOLON
        || type == RubyTokenTypes.tCOMMA
        || type == TokenType.WHITE_SPACE) {
        // whitespace with a line break, not preceded by a comma or a line comment
        final boolean lineBreak = type == TokenType.WHITE_SPACE && node.textContains('\n');
        node = node.getTreePrev();
        if (lineBreak
            && node != null) {
          if (node.getElementType() != RubyTokenTypes.tCOMMA
            && node.getElementType() != RubyTokenTypes.TLINE_COMMENT) {
            return false;
          }
        }
        continue;
      }

      return true;
    }
    return true;
  }

  @Nullable
  public static Alignment getNewChildAlignment(final RubyBlock parent,
                                               CommonCodeStyleSettings settings,
                                               final int newChildIndex)
  {
    // Used when a child is about to be inserted at newChildIndex, so the previous sub-block
    // decides the result.
    if (settings.ALIGN_MULTILINE_PARAMETERS) {
      List<?> subBlocks = parent.getSubBlocks();
      // The range check keeps newChildIndex - 1 a valid sub-block index; index 0 has no previous
      // block and gets null.
      if (newChildIndex > 0 && newChildIndex <= subBlocks.size()) {
        final RubyBlock block = (RubyBlock) subBlocks.get(newChildIndex - 1);
        final PsiElement lastLeaf = RubyBlock.getLastSignificantLeaf(block);
        // Only a previous block ending in a comma means the new child continues a parameter or
        // hash list.
        if (lastLeaf != null && lastLeaf.getNode().getElementType() == RubyTokenTypes.tCOMMA) {
          PsiElement childPsi = lastLeaf.getParent();
          if ( (childPsi instanceof RListOfExpressions &&
               (childPsi.getParent() instanceof RCall ||
                childPsi.getParent() instanceof RArray ||
                childPsi.getParent() instanceof RArrayIndexing)) ||
                childPsi instanceof RAssocList) {
            // The list's own block holds the MULTILINE_PARAMS key, so the new element lines up
            // with the existing ones.
            final RubyBlock expressionBlock = findBlockForElement(parent, childPsi);
            assert expressionBlock != null : "Block not found!";
            return expressionBlock.getChildrenAlignmentStrategy().getAlignment(MULTILINE_PARAMS);
          }
        }
      }
    }

    return null; //didn't find a better alignment
  }

  @Nullable
  private static RubyBlock findBlockForElement(RubyBlock parent, PsiElement element) {
    // Follows the last sub-block at each level, since the comma ended the last block. It stops at
    // the block whose PSI is the element, or returns null once a block has no sub-blocks.
    RubyBlock expressionBlock = parent;
    while(expressionBlock != null && expressionBlock.getNode().getPsi() != element){
      List<?> childBlocks = expressionBlock.getSubBlocks();
      int childrenSize = childBlocks.size();
      expressionBlock = childrenSize == 0 ? null : (RubyBlock) childBlocks.get(childrenSize - 1);
    }
    return expressionBlock;
  }

}
