/*
 * Parses an expression that may carry a do block, such as foo.each do ... end, and keeps extending
 * it while more links follow. parse reads an argument or command first, then parseCallChain and
 * parseWithLeadCOMMAND_OR_OPERATION call each other, with parseDoBlock closing a marker as
 * DO_BLOCK_CALL. Each marker is handed on and must be either completed or dropped by the method
 * that receives it.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.iterators;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.LexicalBNF;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.TokenBNF;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.arg.ARG;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.commands.BRACE_BLOCK;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.commands.COMMAND_CALL_OR_ARG;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.primary.PRIMARY;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RMarker;

public class BLOCK_CALL implements RubyTokenTypes {

  /**
   * block call like:
   * foo.each do ... end
   */
  @NotNull
  public static IElementType parse(RBuilder builder) {
    // This marker spans the whole expression; parseCallChain drops it unless a chain is built on
    // top of it.
    RMarker mark = builder.mark();
    IElementType result = parseBlockCallSingle(builder);
    return parseCallChain(builder, mark, result);

  }

  @NotNull
  private static IElementType parseBlockCallSingle(RBuilder builder) {
    RMarker mark = builder.mark();
    IElementType result = ARG.parse(builder);
    result = COMMAND_CALL_OR_ARG.parseWithLeadARG(builder, mark, result);
    // result is either COMMAND call, or arg
    return result;
  }

  /**
   * Always closes mark: BRACE_BLOCK parses the block and mark is done as DO_BLOCK_CALL when do
   * follows a result in ITERATOR_OBJECTS, otherwise mark is dropped and result comes back
   * unchanged.
   */
  private static IElementType parseDoBlock(RBuilder builder, RMarker mark, IElementType result) {
    if (builder.compare(RubyTokenTypes.kDO) && LexicalBNF.ITERATOR_OBJECTS.contains(result)) {
      BRACE_BLOCK.parse(builder);
      mark.done(RubyElementTypes.DO_BLOCK_CALL);
      result = RubyElementTypes.DO_BLOCK_CALL;
    }
    else {
      mark.drop();
    }
    return result;
  }

  /**
   * Only a DO_BLOCK_CALL result starts a chain; any other result returns at once with mark
   * dropped.
   */
  private static IElementType parseCallChain(RBuilder builder, RMarker mark, IElementType result) {
    // if do block was parsed proceed with chain parsing
    if (result == RubyElementTypes.DO_BLOCK_CALL) {
      while (builder.compare(TokenBNF.tDOT_OR_COLON) || builder.compare(RubyTokenTypes.kDO) &&
                                                        LexicalBNF.ITERATOR_OBJECTS.contains(result)
                                                        || builder.compare(TokenBNF.tMATCH_OPS)
                                                        || builder.compare(RubyTokenTypes.tfLBRACK)) {
        if (builder.compare(RubyTokenTypes.kDO) && LexicalBNF.ITERATOR_OBJECTS.contains(result)) {
          // mark2 starts before mark, so after the inner call closes mark it becomes the marker
          // for the next link, wrapping everything parsed so far.
          RMarker mark2 = mark.precede();
          result = parseWithLeadCOMMAND_OR_OPERATION(builder, mark, result);
          mark = mark2;
        }
        else if (builder.compare(TokenBNF.tMATCH_OPS)) {
          // The mark is not dropped here; it goes to ARG.parseWithLeadPRIMARY along with the
          // result, and the method returns what that call gives.
          return ARG.parseWithLeadPRIMARY(builder, mark, result);
          // if we have primary to parse
        }
        else if (builder.compare(PRIMARY.TOKENS)) {
          RMarker mark2 = mark.precede();
          result = PRIMARY.parseWithSinglePrimary(builder, mark, result);
          mark = mark2;
        }
      }
    }
    else {
      mark.drop();
      return result;
    }
    mark.drop();
    return result;
  }

  public static IElementType parseWithLeadCOMMAND_OR_OPERATION(RBuilder builder, RMarker mark, IElementType result) {
    //todo: can be stackoverflow here on huge codes
    RMarker outerMark = mark.precede();
    result = parseDoBlock(builder, mark, result);
    result = parseCallChain(builder, outerMark, result);
    return result;
  }
}
