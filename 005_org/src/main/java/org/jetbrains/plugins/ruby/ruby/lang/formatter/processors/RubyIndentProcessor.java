/*
 * Computes the Indent of Ruby formatter blocks: getChildIndent for an existing child, and
 * getNewChildIndent for a child about to be inserted at an index. Both run an ordered series of
 * checks where the first match wins, and both fall back to no indent. Body indents come from
 * getRelativeBlockIndent, which in ERB files uses an explicit space indent of INDENT_SIZE instead
 * of a normal indent. getBlockIndent is the same but never relative, and is used for code blocks.
 */
package org.jetbrains.plugins.ruby.ruby.lang.formatter.processors;

import com.intellij.formatting.Indent;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.erb.psi.ERbRubyFile;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.RubyBlock;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.indent.RIndentCOMPSTMT;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.TokenBNF;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.heredocs.RHeredocValue;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCaseStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RWhenCase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RBodyStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElseBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArray;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArrayIndexing;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public final class RubyIndentProcessor implements RubyTokenTypes {

    /**
     * Calculates {@link Indent} for child.
     *
     *
     * @param parent  parent block
     * @param settings  code style settings
     * @param priorChild   child preceding the one being indented, may be null
     * @param childToIndent    child whose indent is being calculated
     * @return        indent to use for {@code 'parent'} node's {@code 'children'}
     */
  @NotNull
  public static Indent getChildIndent(@NotNull RubyBlock parent,
                                      CommonCodeStyleSettings settings,
                                      @Nullable final ASTNode priorChild,
                                      @NotNull final ASTNode childToIndent)
  {
    CommonCodeStyleSettings.IndentOptions indentOptions = settings.getIndentOptions();
    // Both methods read INDENT_SIZE and USE_RELATIVE_INDENTS from these options, so they must be
    // present.
    assert indentOptions != null;

    PsiElement parentElement = parent.getNode().getPsi();
    PsiElement child = childToIndent.getPsi();
    IElementType childType = childToIndent.getElementType();

    final boolean useRelativeIndents = indentOptions.USE_RELATIVE_INDENTS;


    // Top-level statements of a Ruby file are never indented.
    if (parentElement instanceof RFile) {
      return Indent.getNoneIndent();
    }
    else if (child instanceof RHeredocValue || childType == tHEREDOC_END || childType == tBLOCK_COMMENT) {
      return Indent.getAbsoluteNoneIndent();
    } else if (childType == TLINE_COMMENT) {
      final ASTNode prevAstNode = childToIndent.getTreePrev();
      // A line comment whose previous node ends with a newline also gets absolute none; otherwise
      // it takes the body indent of a code block, compound-statement holder or container, and in
      // any other parent falls through to the rules below.
      if (prevAstNode != null && prevAstNode.getText().endsWith("\n")) {
        return Indent.getAbsoluteNoneIndent();
      }else {
        if (parentElement instanceof RCodeBlock) {
          return getBlockIndent(settings, parentElement);
        } else if (parentElement instanceof RIndentCOMPSTMT ||
                   parentElement instanceof RContainer) {
          return getRelativeBlockIndent(settings, parentElement, useRelativeIndents);
        }
      }
    }

    if (priorChild != null) {
      // A child that follows a continuation-indent token gets a continuation indent, unless it is
      // a closing brace or a body/compound statement, which keep their own rules.
      if (!TokenBNF.tRBRACES.contains(childType)
          && TokenBNF.tCONTINUATION_INDENT.contains(priorChild.getElementType())
          && !(child instanceof RBodyStatement)
          && !(child instanceof RCompoundStatement)) {
        // The argument list of a call, array or index gets none here, because its elements receive
        // the continuation indent through the first-child rule below.
        if (child instanceof RListOfExpressions &&
            (parentElement instanceof RCall ||
             parentElement instanceof RArray ||
             parentElement instanceof RArrayIndexing)) {
          return Indent.getNoneIndent();
        }
        else {
          return Indent.getContinuationIndent();
        }
      }
    } else {
      // With no prior child, this is the first child. If it sits in a bracketless argument list
      // whose block follows a continuation token, it gets the continuation indent, e.g. the first
      // argument on the line after `foo`.
      final RubyBlock superBlock = parent.getParentBlock();
      if (superBlock != null) {
        final PsiElement superPsi = superBlock.getNode().getPsi();
        // Bracketless function calls and arrays
        if (parentElement instanceof RListOfExpressions &&
            (superPsi instanceof RCall || superPsi instanceof RArray || superPsi instanceof RArrayIndexing)) {
          ASTNode prev = parent.getPrevNode();
          if (prev != null && TokenBNF.tCONTINUATION_INDENT.contains(prev.getElementType())
              && !(parentElement instanceof RBodyStatement)
              && !(parentElement instanceof RCompoundStatement)) {
            return Indent.getContinuationIndent();
          }
        }
      }
    }
    // The body (compound statement) of an element that indents its statements gets one block
    // indent; for code blocks this is never relative.
    if ((parentElement instanceof RIndentCOMPSTMT) && child instanceof RCompoundStatement) {
      if (parentElement instanceof RCodeBlock) {
        return getBlockIndent(settings, parentElement);
      }
      else {
        return getRelativeBlockIndent(settings, parentElement, useRelativeIndents);
      }
    }
    else if (settings.INDENT_WHEN_CASES &&
             parentElement instanceof RCaseStatement &&
             (child instanceof RWhenCase || child instanceof RElseBlock)) {
      return getRelativeBlockIndent(settings, parentElement, useRelativeIndents);
    }
    return Indent.getNoneIndent();
  }

  private static Indent getBlockIndent(CommonCodeStyleSettings settings, PsiElement parentElement) {
    return getRelativeBlockIndent(settings, parentElement, false);
  }

  /**
   * For ERB, a space indent of INDENT_SIZE is used, so with INDENT_SIZE 2 the body is two spaces
   * in, relative to the parent only when useRelative is true.
   */
  private static Indent getRelativeBlockIndent(CommonCodeStyleSettings settings, PsiElement parentElement, final boolean useRelative) {
    if (parentElement.getContainingFile() instanceof ERbRubyFile) {
      final CommonCodeStyleSettings.IndentOptions indentOptions = settings.getIndentOptions();
      assert indentOptions != null;
      return Indent.getSpaceIndent(indentOptions.INDENT_SIZE, useRelative);
    }
    else {
      return Indent.getNormalIndent(useRelative);
    }
  }

  public static Indent getNewChildIndent(final RubyBlock block,
                                         CommonCodeStyleSettings settings, final int index) {
    CommonCodeStyleSettings.IndentOptions indentOptions = settings.getIndentOptions();
    assert indentOptions != null;
    boolean useRelativeIndents = indentOptions.USE_RELATIVE_INDENTS;

    PsiElement parentElement = block.getNode().getPsi();
    IElementType parentElementType = block.getNode().getElementType();

    // Inside a hash body, call, argument list or array, a new child inserted after a block ending
    // in a continuation token gets a continuation indent, just like existing middle elements.
    if ((parentElementType == RubyElementTypes.ASSOC_LIST ||
        parentElementType == RubyElementTypes.CALL ||
        parentElementType == RubyElementTypes.LIST_OF_EXPRESSIONS ||
        parentElementType == RubyElementTypes.ARRAY
        )
        && index > 0 && index <= block.getSubBlocks().size()) {
      //If it'll be a continuation indent in the middle of the list, it'd better be in the end, too!
      PsiElement psiElement = RubyBlock.getLastSignificantLeaf((RubyBlock) block.getSubBlocks().get(index- 1));
      if (psiElement != null &&
          TokenBNF.tCONTINUATION_INDENT.contains(psiElement.getNode().getElementType())) {
        return Indent.getContinuationIndent();
      }
    }
    // When appending at the end, the block's own last significant leaf decides the result instead.
    if (index == block.getSubBlocks().size()) {
      PsiElement psiElement = RubyBlock.getLastSignificantLeaf(block);
      if (psiElement != null &&
          TokenBNF.tCONTINUATION_INDENT.contains(psiElement.getNode().getElementType())) {
        return Indent.getContinuationIndent();
      }
    }


    if (parentElement instanceof RFile){
      return Indent.getNoneIndent();
    }

    // After a previous block that ends with a compound statement and indents its body, the new
    // child gets INDENT_SIZE spaces. Another INDENT_SIZE is added when that block itself carries
    // this parent's block indent: with INDENT_SIZE 2, that gives 4 spaces instead of 2.
    if (index > 1){
      final RubyBlock prevBlock = (RubyBlock) block.getSubBlocks().get(index - 1);
      ASTNode prevNode = prevBlock.getNode();
      ASTNode [] children = prevNode.getChildren(null);
      if (children.length > 0 && children[children.length - 1].getElementType() == RubyElementTypes.COMPOUND_STATEMENT){
        if (prevNode.getPsi() instanceof RIndentCOMPSTMT){
          int correction = 0;
          if (prevBlock.getIndent() == getRelativeBlockIndent(settings, parentElement, useRelativeIndents)){
            correction = indentOptions.INDENT_SIZE;
          }
          return Indent.getSpaceIndent(correction + indentOptions.INDENT_SIZE, useRelativeIndents);
        }
      }
    }

    // Inside statement holders and containers a new child gets the body indent, not relative for
    // code blocks; anything else gets none.
    if ((parentElement instanceof RIndentCOMPSTMT) || parentElement instanceof RContainer){
      if (parentElement instanceof RCodeBlock){
        return getBlockIndent(settings, parentElement);
      }
      return getRelativeBlockIndent(settings, parentElement, useRelativeIndents);
    }

    return Indent.getNoneIndent();
  }



}
