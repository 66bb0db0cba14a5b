/*
 * Formats CoffeeScript code in the IntelliJ formatter by extending the JavaScript formatter block
 * with CoffeeScript-specific rules. Child blocks are built lazily by an inner sub-block visitor,
 * which adjusts the inherited indent, wrap and alignment for each parent/child element-type pair.
 * Spacing between two children is computed by CoffeeScriptSpacingProcessor. getChildAttributes
 * decides the indent for a line typed after a given child: it either hands the decision to the
 * previous child, when a nested container should own it, or derives it from this block's element
 * type. The block and its visitor share one alignment object so that heredoc parts line up.
 */
package org.bralarex.formatter.blocks;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.ChildAttributes;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.formatting.Wrap;
import com.intellij.formatting.WrapType;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.formatter.blocks.JSBlock;
import com.intellij.lang.javascript.formatter.blocks.SubBlockVisitor;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.formatter.FormatterUtil;
import com.intellij.psi.formatter.WrappingUtil;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.Arrays;
import java.util.List;

import org.bralarex.CoffeeScriptLanguage;
import org.bralarex.formatter.CoffeeScriptCodeStyleSettings;
import org.bralarex.lang.lexer.CoffeeScriptTokenSets;
import org.bralarex.lang.lexer.CoffeeScriptTokenTypes;
import org.bralarex.lang.parser.CoffeeScriptElementTypes;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CoffeeScriptBlock extends JSBlock {

  /**
   * A single left-anchored alignment per block, allowing backward shift. The visitor gives it to
   * heredoc children, and getChildAttributes gives it to lines typed after heredoc tokens, so both
   * end up in the same column.
   */
  protected Alignment childAlignment = Alignment.createAlignment(true, Alignment.Anchor.LEFT);
  private CommonCodeStyleSettings myCommonCodeStyleSettings;
  private CoffeeScriptCodeStyleSettings myCustomCodeStyleSettings;

  public CoffeeScriptBlock(@NotNull ASTNode node, @Nullable Alignment alignment, @Nullable Indent indent, @Nullable Wrap wrap,
                           @NotNull CodeStyleSettings codeStyleSettings) {
    super(node, alignment, indent, wrap, codeStyleSettings);
    // Both settings objects are read once, here. The custom settings supply ALIGN_FUNCTION_BODY,
    // which the function-expression rules below use.
    myCommonCodeStyleSettings = codeStyleSettings.getCommonSettings(CoffeeScriptLanguage.INSTANCE);
    myCustomCodeStyleSettings =
      (CoffeeScriptCodeStyleSettings)codeStyleSettings.getCustomSettings(CoffeeScriptCodeStyleSettings.class);
  }

  /**
   * Returns the node of the sub-block just before the insertion index, or null at index 0. It
   * reads the cached sub-block list and casts each entry to JSBlock, so sub-blocks must already
   * have been built.
   */
  @Nullable
  private ASTNode getNodeBefore(int newChildIndex) {
    if (newChildIndex == 0) {
      return null;
    }
    int prevIndex = newChildIndex - 1;
    JSBlock insertAfterBlock = (JSBlock)getSubBlocksAsIs().get(prevIndex);
    return insertAfterBlock.getNode();
  }

  /**
   * Descends through last children until it reaches a node with none. For a call like f(a), it
   * ends on the closing parenthesis token.
   */
  @NotNull
  private static ASTNode findLastLeaf(@NotNull ASTNode container) {
    ASTNode result = container;
    while (result.getLastChildNode() != null) {
      result = result.getLastChildNode();
    }
    return result;
  }

  /**
   * Picks the innermost ancestor of the node before the caret that should handle Enter. For f(a),
   * the leaf is the closing paren and afterNode becomes the argument list. That list ends with the
   * same paren, so the search restarts at the call expression and skips the closed list. It then
   * climbs upward from there.
   */
  private static ASTNode findElementToHandleEnter(@NotNull ASTNode container, @NotNull ASTNode afterNode) {
    ASTNode result = findLastLeaf(afterNode);
    if (afterNode.getElementType() == CoffeeScriptElementTypes.CALL_EXPRESSION) {
      afterNode = afterNode.getLastChildNode();
    }
    if (afterNode.getLastChildNode() == result && result.getElementType() == CoffeeScriptTokenTypes.PARENTHESIS_END) {
      result = afterNode.getTreeParent();
    }
    // The climb stops at container even if container does not accept Enter, so the result never
    // goes above it when afterNode lies inside it.
    while (!containerAcceptEnter(result) && result != container) {
      result = result.getTreeParent();
    }
    return result;
  }

  /**
   * Tells whether a new line inside node should take its indent from node. Leaves never qualify.
   * An argument list qualifies when it ends with a comma or starts with a parenthesis. An object
   * qualifies while it is not closed by a brace. for, while/until and if/unless qualify only in
   * their prefix form, so the postfix form "x if y" does not.
   */
  private static boolean containerAcceptEnter(@NotNull ASTNode node) {
    IElementType type = node.getElementType();
    IElementType firstChildType = node.getFirstChildNode() != null ? node.getFirstChildNode().getElementType() : null;
    IElementType lastChildType = node.getLastChildNode() != null ? node.getLastChildNode().getElementType() : null;
    if (node instanceof LeafPsiElement) {
      return false;
    }
    if (type == CoffeeScriptElementTypes.ARGUMENT_LIST) {
      return lastChildType == CoffeeScriptTokenTypes.COMMA || firstChildType == CoffeeScriptTokenTypes.PARENTHESIS_START;
    }
    if (type == CoffeeScriptElementTypes.OBJECT) {
      return lastChildType != CoffeeScriptTokenTypes.BRACE_END;
    }
    if (type == CoffeeScriptElementTypes.FOR_STATEMENT) {
      return node.getFirstChildNode().getElementType() == CoffeeScriptTokenTypes.FOR;
    }
    if (type == CoffeeScriptElementTypes.WHILE_STATEMENT) {
      return  firstChildType == CoffeeScriptTokenTypes.WHILE || firstChildType == CoffeeScriptTokenTypes.UNTIL;
    }
    if (type == CoffeeScriptElementTypes.IF_STATEMENT) {
      return firstChildType == CoffeeScriptTokenTypes.IF || firstChildType == CoffeeScriptTokenTypes.UNLESS;
    }
    IElementType[] acceptedTypes = {
      CoffeeScriptElementTypes.INDENT_BLOCK,
      CoffeeScriptElementTypes.SWITCH_STATEMENT,
      CoffeeScriptTokenTypes.EQ,
      CoffeeScriptElementTypes.TRY_STATEMENT,
      CoffeeScriptElementTypes.ASSIGN_EXPRESSION,
      CoffeeScriptElementTypes.VARIABLE,
      CoffeeScriptElementTypes.PROPERTY,
      CoffeeScriptElementTypes.CLASS,
      CoffeeScriptElementTypes.FUNCTION_EXPRESSION,
      CoffeeScriptElementTypes.CATCH_BLOCK,
      CoffeeScriptElementTypes.CASE_CLAUSE
    };
    return Arrays.asList(acceptedTypes).contains(type);
  }

  /**
   * True when a container below node handles Enter, so that indentation is delegated to the
   * previous child block.
   */
  private static boolean shouldDelegateToChild(@NotNull ASTNode node, @NotNull ASTNode afterNode) {
    ASTNode elementToHandleEnter = findElementToHandleEnter(node, afterNode);
    return elementToHandleEnter != node;
  }

  /**
   * Derives the indent of a new child from node's type and the token before the caret. The heredoc
   * check at the end overrides every branch.
   */
  private ChildAttributes getChildAttributes(@NotNull ASTNode node, @Nullable ASTNode afterNode) {
    IElementType nodeType = node.getElementType();
    IElementType afterNodeType = afterNode != null ? afterNode.getElementType() : null;
    @Nullable Alignment alignment = null;
    Indent indent;
    // A leading error element is skipped so that a broken prefix if is still recognised. A prefix
    // if/unless indents after its condition, but not directly after THEN or when nothing precedes
    // the caret. A postfix if gets no indent.
    if (nodeType == CoffeeScriptElementTypes.IF_STATEMENT) {
      ASTNode firstChild = node.getFirstChildNode();
      if (firstChild != null && firstChild instanceof PsiErrorElement) {
        firstChild = firstChild.getTreeNext();
      }
      boolean directIf = firstChild != null &&
                         (firstChild.getElementType() == CoffeeScriptTokenTypes.IF || firstChild.getElementType() == CoffeeScriptTokenTypes.UNLESS);
      if (directIf) {
        indent = afterNode != null && afterNode.getElementType() != CoffeeScriptTokenTypes.THEN
          ? Indent.getNormalIndent() : Indent.getNoneIndent();
      }
      else {
        indent = Indent.getNoneIndent();
      }
    }
    else if (nodeType == CoffeeScriptElementTypes.OBJECT) {
      // Only a braced object indents its new lines. An implicit object, with no opening brace,
      // keeps the same column.
      ASTNode firstChild = node.getFirstChildNode();
      indent = firstChild != null && firstChild.getElementType() == CoffeeScriptTokenTypes.BRACE_START
        ? Indent.getNormalIndent() : Indent.getNoneIndent();
    }
    else if (nodeType == JSElementTypes.ARGUMENT_LIST) {
      // A new argument indents after "(" or ",". After anything else it stays level.
      if (afterNode != null && (afterNode.getElementType() == JSTokenTypes.LPAR || afterNode.getElementType() == JSTokenTypes.COMMA)) {
        indent = Indent.getNormalIndent();
      }
      else {
        indent = Indent.getNoneIndent();
      }
    }
    else if (nodeType == CoffeeScriptElementTypes.VARIABLE || nodeType == CoffeeScriptElementTypes.ASSIGN_EXPRESSION) {
      // After an assignment operator, as in "x =" followed by Enter, the value line gets a normal
      // indent.
      indent = afterNode != null && CoffeeScriptTokenTypes.ASSIGNMENT_OPERATIONS.contains(afterNode.getElementType())
        ? Indent.getNormalIndent() : Indent.getNoneIndent();
    }
    else if (nodeType == CoffeeScriptElementTypes.ARRAY_LITERAL_EXPRESSION){
      // Inside an array, new lines indent until the closing bracket has been typed.
      indent = afterNode != null && afterNode.getElementType() != CoffeeScriptTokenTypes.BRACKET_END
               ? Indent.getNormalIndent() : Indent.getNoneIndent();
    }
    else if (nodeType == CoffeeScriptElementTypes.FUNCTION_EXPRESSION){
      // The normal indent is relative to the direct parent only when ALIGN_FUNCTION_BODY is set.
      indent = Indent.getIndent(Indent.Type.NORMAL, myCustomCodeStyleSettings.ALIGN_FUNCTION_BODY, false);
    }
    else {
      // The default for other containers: these types indent their new children, and all others
      // get no indent.
      TokenSet containersThatShouldIndent = TokenSet.create(
        CoffeeScriptElementTypes.INDENT_BLOCK,
        CoffeeScriptElementTypes.WHILE_STATEMENT,
        CoffeeScriptElementTypes.FOR_STATEMENT,
        JSElementTypes.SWITCH_STATEMENT,
        CoffeeScriptElementTypes.CATCH_BLOCK,
        CoffeeScriptElementTypes.CLASS,
        CoffeeScriptElementTypes.TRY_STATEMENT,
        CoffeeScriptTokenTypes.ELSE,
        CoffeeScriptTokenTypes.CATCH,
        CoffeeScriptTokenTypes.EQ,
        CoffeeScriptElementTypes.CASE_CLAUSE,
        CoffeeScriptElementTypes.PARENTHESIZED_EXPRESSION,
        JSStubElementTypes.PARAMETER_LIST
      );
      indent = containersThatShouldIndent.contains(nodeType) ? Indent.getNormalIndent() : Indent.getNoneIndent();
    }
    // A line after a heredoc start or heredoc body gets no indent relative to its direct parent
    // and takes the shared alignment, so it lines up with the heredoc.
    if (afterNodeType == CoffeeScriptTokenTypes.HEREDOC_START || afterNodeType == CoffeeScriptTokenTypes.HEREDOC) {
      indent = Indent.getIndent(Indent.Type.NONE, true, true);
      alignment = childAlignment;
    }
    return new ChildAttributes(indent, alignment);
  }

  @NotNull
  public ChildAttributes getChildAttributes(int newChildIndex) {
    ASTNode afterNode = newChildIndex > 0 ? getNodeBefore(newChildIndex) : null;
    if (afterNode != null && shouldDelegateToChild(myNode, afterNode)) {
      ChildAttributes attributes = ChildAttributes.DELEGATE_TO_PREV_CHILD;
      if (attributes != null) return attributes;
    }
    else {
      ChildAttributes childAttributes = getChildAttributes(myNode, afterNode);
      if (childAttributes != null) return childAttributes;
    }
    throw new IllegalStateException("@NotNull method org/bralarex/formatter/blocks/CoffeeScriptBlock.getChildAttributes must not return null");
  }

  @NotNull
  public List<Block> getSubBlocks() {
    // Sub-blocks are built once by the visitor and then reused. setSubBlocks runs on every call,
    // including when the list was already cached.
    List<Block> subBlocks = getSubBlocksAsIs();
    if (subBlocks == null) {
      SubBlockVisitor visitor = new MyJSSubBlockVisitor(this, getSettings(), CoffeeScriptLanguage.INSTANCE);
      visitor.visit(myNode);
      subBlocks = visitor.getBlocks();
    }
    setSubBlocks(subBlocks);
    if (subBlocks == null) {
      throw new IllegalStateException("@NotNull method org/bralarex/formatter/blocks/CoffeeScriptBlock.getSubBlocks must not return null");
    }
    return subBlocks;
  }

  @Nullable
  public Spacing getSpacing(@Nullable Block child1, @NotNull Block child2) {
    // Spacing is only computed between two JSBlock children. For any other pair, null leaves the
    // decision to the formatter.
    if (!(child1 instanceof JSBlock) || !(child2 instanceof JSBlock)) {
      return null;
    }
    else {
      // A fresh processor is created for each pair. It receives the parent node and both child
      // nodes.
      return new CoffeeScriptSpacingProcessor(getNode(), ((JSBlock)child1).getNode(), ((JSBlock)child2).getNode(), mySettings, CoffeeScriptLanguage.INSTANCE).getResult();
    }
  }

  /**
   * An inner class, so it reads the enclosing block's settings. It keeps its owning block so that
   * alignmentProjection can reach that block's childAlignment.
   */
  class MyJSSubBlockVisitor extends SubBlockVisitor {
    JSBlock myBlock;
    public MyJSSubBlockVisitor(@Nullable final JSBlock _block, @NotNull final CodeStyleSettings settings, @NotNull final Language dialect ) {
      super( _block, settings, dialect);
      myBlock = _block;
    }

    /**
     * Looks only at the immediate previous sibling, so a newline nested deeper inside that sibling
     * is not detected. With no previous sibling it returns false.
     */
    private boolean isPrecededByNewLine(ASTNode node) {
      ASTNode prev = node.getTreePrev();
      if (prev != null) {
        return prev.getText().contains("\n");
      }
      return false;
    }

    @Override
    protected Indent getIndent(ASTNode node, ASTNode child) {
      Indent result = super.getIndent(node, child);

      final IElementType nodeElementType = node.getElementType();
      final IElementType childElementType = child.getElementType();

      if (isHeredocElement(childElementType)) {
        // Heredoc tokens get no indent relative to their direct parent, enforced on their
        // children.
        return Indent.getIndent(Indent.Type.NONE, true, true);
      } else if (JSTokenTypes.COMMA == childElementType) {
        // In an array, commas stay at the array's level. In other nodes, a comma falls through to
        // the later rules.
        if (CoffeeScriptElementTypes.ARRAY_LITERAL_EXPRESSION == nodeElementType) {
          return Indent.getNoneIndent();
        }
      } else if (JSElementTypes.ARGUMENT_LIST == childElementType) {
        // For an argument list, this walks back over whitespace to the callee. Inside the callee
        // it finds the last whitespace holding a newline. If a dot follows that whitespace, the
        // call belongs to a chain written on a new line, as in "a\n  .b(c)", and gets a normal
        // indent that is not relative to the direct parent. Every other argument list gets no
        // indent.
        ASTNode reference = child.getTreePrev();
        while (reference != null && reference.getElementType() == JSTokenTypes.WHITE_SPACE) {
          reference = reference.getTreePrev();
        }

        if (reference != null) {
          ASTNode referenceChild = reference.getLastChildNode();
          while (referenceChild != null && (referenceChild.getElementType() != JSTokenTypes.WHITE_SPACE || !referenceChild.getText().contains("\n"))) {
            referenceChild = referenceChild.getTreePrev();
          }

          if (referenceChild != null && referenceChild.getTreeNext().getElementType() == JSTokenTypes.DOT) {
            return Indent.getIndent(Indent.Type.NORMAL, false, true);
          }
        }

        return Indent.getNoneIndent();
      }

      // && binds tighter than ||, so this matches any parenthesized expression, or an argument
      // list whose child is a function or a comma.
      if ((CoffeeScriptElementTypes.PARENTHESIZED_EXPRESSION == nodeElementType) ||
          (CoffeeScriptElementTypes.ARGUMENT_LIST == nodeElementType)
            && ((CoffeeScriptElementTypes.FUNCTION_EXPRESSION == childElementType) || (CoffeeScriptTokenTypes.COMMA == childElementType))) {
        ASTNode prev_child = child.getTreePrev();
        if ((prev_child != null) && (prev_child.getElementType() == JSTokenTypes.WHITE_SPACE)) {
          prev_child = prev_child.getTreePrev();
        }
        // Object literals indent. Other children indent unless a comma directly precedes them,
        // skipping one whitespace node. Parentheses and commas stay level.
        if (childElementType == JSElementTypes.OBJECT_LITERAL_EXPRESSION) {
          result = Indent.getNormalIndent();
        } else if ((childElementType != JSTokenTypes.LPAR) && (childElementType != JSTokenTypes.RPAR) && (childElementType != JSTokenTypes.COMMA)) {
          if ((prev_child != null) && (prev_child.getElementType() == JSTokenTypes.COMMA)) {
            result = Indent.getNoneIndent();
          } else {
            result = Indent.getNormalIndent();
          }
        } else {
          result = Indent.getNoneIndent();
        }
      } else if (nodeElementType == JSStubElementTypes.PARAMETER_LIST) {
        // In a parameter list, the parentheses and commas stay level, and the parameters
        // themselves indent.
        if (childElementType == JSTokenTypes.LPAR || childElementType == JSTokenTypes.RPAR || childElementType == JSTokenTypes.COMMA) {
          result = Indent.getNoneIndent();
        }
        else {
          result = Indent.getNormalIndent();
        }
      }
      else if (CoffeeScriptElementTypes.VAR_STATEMENT == nodeElementType) {
        return Indent.getNoneIndent();
      }
      else if (nodeElementType == CoffeeScriptElementTypes.FUNCTION_EXPRESSION) {
        // A single-expression function body indents normally. An indented body block gets no
        // indent of its own; whether it is relative to the parent or enforced on its children
        // depends on ALIGN_FUNCTION_BODY.
        if (childElementType == CoffeeScriptElementTypes.EXPRESSION_STATEMENT) {
          return Indent.getNormalIndent();
        }
        else if (childElementType == CoffeeScriptElementTypes.INDENT_BLOCK) {
          return Indent.getIndent(Indent.Type.NONE, myCustomCodeStyleSettings.ALIGN_FUNCTION_BODY, !myCustomCodeStyleSettings.ALIGN_FUNCTION_BODY);
        }
      }
      // Every child of an indent block gets a normal indent, whatever was computed above.
      if (CoffeeScriptElementTypes.INDENT_BLOCK == nodeElementType) {
        return Indent.getNormalIndent();
      }

      TokenSet containerElements = TokenSet.create(
        CoffeeScriptElementTypes.FOR_STATEMENT,
        CoffeeScriptElementTypes.WHILE_STATEMENT,
        CoffeeScriptElementTypes.IF_STATEMENT,
        CoffeeScriptElementTypes.FUNCTION_EXPRESSION
      );

      if (childElementType == CoffeeScriptTokenTypes.LINE_COMMENT) {
        ASTNode prevNode = child.getTreePrev();
        // A line comment that starts right after a newline is pinned to column zero when
        // KEEP_FIRST_COLUMN_COMMENT is on.
        if (prevNode != null && prevNode.getPsi() instanceof PsiWhiteSpace && prevNode.getText().endsWith("\n") && myCommonCodeStyleSettings.KEEP_FIRST_COLUMN_COMMENT) {
          return Indent.getAbsoluteNoneIndent();
        }
      }

      // Comments directly inside for, while, if and function nodes indent like their bodies.
      if (CoffeeScriptTokenSets.COMMENTS_TOKEN_SET.contains(child.getElementType()) && containerElements.contains(nodeElementType)) {
        return Indent.getNormalIndent();
      }

      if (child.getElementType() == CoffeeScriptTokenTypes.SEMICOLON) {
        return Indent.getNoneIndent();
      }

      // A normal indent is cancelled for children of a class or object literal, and for those of
      // an if statement written on one line.
      if ((result == Indent.getNormalIndent()) && (nodeElementType == CoffeeScriptElementTypes.CLASS
                                                || (nodeElementType == JSElementTypes.OBJECT_LITERAL_EXPRESSION)
                                                || (nodeElementType == JSElementTypes.IF_STATEMENT) && !node.getText().contains("\n"))) {
        result = Indent.getNoneIndent();
      }

      if (result == null || result == Indent.getNoneIndent()) {
        // When no indent was given, a value that is the last child of a variable or assignment and
        // starts on a new line, as in "x =\n  5", indents normally.
        if (nodeElementType == CoffeeScriptElementTypes.VARIABLE ||
            nodeElementType == CoffeeScriptElementTypes.LOCAL_VARIABLE ||
            nodeElementType == CoffeeScriptElementTypes.ASSIGN_EXPRESSION) {
          if (node.getLastChildNode() == child && isPrecededByNewLine(child)) {
            result = Indent.getNormalIndent();
          }
        }
        else if (nodeElementType == CoffeeScriptElementTypes.PROPERTY) {
          // A property whose value is an object indents that object.
          if (child.getElementType() == CoffeeScriptElementTypes.OBJECT) {
            result = Indent.getNormalIndent();
          }
        }
      }

      if (nodeElementType == JSElementTypes.REFERENCE_EXPRESSION) {
        // In a reference expression, a dot that starts a new line, as in "a\n  .b", indents
        // normally.
        if ((childElementType == JSTokenTypes.DOT) && child.getTreePrev().getText().contains("\n")) {
          result = Indent.getNormalIndent();
        }
      }

      // A remaining null becomes no indent, except for array literal children, which keep null.
      if (result == null) {
        if (childElementType != CoffeeScriptElementTypes.ARRAY_LITERAL_EXPRESSION) {
          result = Indent.getNoneIndent();
        }
      }
      return result;
    }

    @Override
    protected Wrap getWrap(ASTNode node, ASTNode child) {
      Wrap result = super.getWrap(node, child);

      IElementType nodeType = node.getElementType();
      IElementType childType = child.getElementType();

      if (nodeType == CoffeeScriptElementTypes.PROPERTY) {
        // An object value that spans several lines, even after trimming surrounding whitespace,
        // always wraps onto its own line.
        if (child.getText().trim().contains("\n")) {
          if (childType == CoffeeScriptElementTypes.OBJECT) {
            result = Wrap.createWrap(WrapType.ALWAYS, true);
          }
        }
      }
      else if (nodeType == CoffeeScriptElementTypes.ARRAY_LITERAL_EXPRESSION) {
        ASTNode prev = child.getTreePrev();

        // The first element after "[" and the closing "]" each wrap according to their own
        // array-initializer setting. All other elements keep the inherited wrap.
        if (prev != null && prev.getElementType() == CoffeeScriptTokenTypes.BRACKET_START) {
          if (CoffeeScriptBlock.this.mySettings.ARRAY_INITIALIZER_LBRACE_ON_NEXT_LINE) {
            result = Wrap.createWrap(WrapType.ALWAYS, true);
          }
          else {
            result = null;
          }
        }
        else {
          if (childType == CoffeeScriptTokenTypes.BRACKET_END) {
            if (CoffeeScriptBlock.this.mySettings.ARRAY_INITIALIZER_RBRACE_ON_NEXT_LINE) {
              result = Wrap.createWrap(WrapType.ALWAYS, true);
            }
            else {
              result = null;
            }
          }
        }
      }
      else if (nodeType == CoffeeScriptElementTypes.ARGUMENT_LIST) {
        ASTNode firstChildOfArgumentList = node.getFirstChildNode();
        // An implicit call such as "f a, b", which has no opening parenthesis, never wraps its
        // arguments.
        if (firstChildOfArgumentList == null || firstChildOfArgumentList.getElementType() != CoffeeScriptTokenTypes.PARENTHESIS_START) {
          result = Wrap.createWrap(WrapType.NONE, true);
        }
        else if (firstChildOfArgumentList.getElementType() == CoffeeScriptTokenTypes.PARENTHESIS_START) {
          ASTNode second = firstChildOfArgumentList.getTreeNext();
          // For an empty call such as "f()", the no-wrap result is returned at once.
          if (second == null ||
              second.getElementType() == CoffeeScriptTokenTypes.PARENTHESIS_END) {
            return Wrap.createWrap(WrapType.NONE, true);
          }
        }
      }
      else if (nodeType == JSStubElementTypes.PARAMETER_LIST) {
        // ")" wraps according to the right-paren setting. The parameter right after "(" wraps
        // according to the left-paren setting, but only when the parameter wrap setting asks for
        // wrapping.
        if (childType == JSTokenTypes.RPAR) {
          return Wrap.createWrap(CoffeeScriptBlock.this.mySettings.METHOD_PARAMETERS_RPAREN_ON_NEXT_LINE ? WrapType.ALWAYS : WrapType.NONE, true);
        }
        else if (FormatterUtil.isPrecededBy(child, JSTokenTypes.LPAR)
                 && WrappingUtil.shouldWrap(myCommonCodeStyleSettings.METHOD_PARAMETERS_WRAP)) {
          return Wrap.createWrap(myCommonCodeStyleSettings.METHOD_PARAMETERS_LPAREN_ON_NEXT_LINE ? WrapType.ALWAYS : WrapType.NONE, true);
        }
      }
      return result;
    }

    @Override
    protected Alignment alignmentProjection(Alignment defaultAlignment, ASTNode parent, ASTNode child) {
      // Heredoc start, body and end take the owning block's shared alignment so they line up. A
      // function expression loses its alignment unless ALIGN_FUNCTION_BODY is set.
      Alignment result = super.alignmentProjection(defaultAlignment, parent, child);
      final IElementType childType = child.getElementType();
      if (isHeredocElement(childType)) {
        if (myBlock instanceof CoffeeScriptBlock) {
          result = ((CoffeeScriptBlock) myBlock).childAlignment;
        }
      } else if (childType == CoffeeScriptElementTypes.FUNCTION_EXPRESSION) {
        if (!myCustomCodeStyleSettings.ALIGN_FUNCTION_BODY) {
          result = null;
        }
      }
      return result;
    }
  }

  /**
   * Matches the three heredoc token types: start, body and end.
   */
  private static boolean isHeredocElement(IElementType childType) {
    return childType == CoffeeScriptTokenTypes.HEREDOC || childType == CoffeeScriptTokenTypes.HEREDOC_START || childType == CoffeeScriptTokenTypes.HEREDOC_END;
  }
}
