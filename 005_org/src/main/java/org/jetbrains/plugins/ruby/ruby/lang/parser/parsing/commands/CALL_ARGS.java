/*
 * Parses the arguments of a call written without parentheses into a LIST_OF_EXPRESSIONS node.
 * parse switches off do-block acceptance while the arguments are read and restores the previous
 * value afterwards. parseArguments first tries a spaced, parenthesized argument list. Otherwise it
 * reads a comma-separated list whose items are a &block, a *splat, a **hash, a key/value pair or a
 * plain argument, and any plain argument may itself be a nested command. The three public prefix
 * helpers share parsePrefixed.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.commands;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.ruby19.Ruby19TokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.ParsingMethod;
import org.jetbrains.plugins.ruby.ruby.lang.parser.Ruby19ElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.BNF;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.FirstLastTokensBNF;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.TokenBNF;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.ErrorMsg;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.ListParsingUtil;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RMarker;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.COMPSTMT;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.EXPR;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.TERM;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.TRAILER;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.arg.ARG;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.assignments.LHS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.assignments.MLHS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.assocs.ASSOC_OR_ARG;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.basicTypes.VARIABLE;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.commands.BRACE_BLOCK;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.commands.COMMAND_CALL_OR_ARG;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.controlStructures.OPT_ELSE;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.controlStructures.OPT_RESCUE;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.CPATH;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.method.BODYSTMT;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.method.F_ARGLIST;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.method.F_ARGS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.method.FNAME;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.iterators.BLOCK_CALL;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.iterators.OPT_BLOCK_VAR;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.primary.AREF_ARGS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.primary.PAREN_ARGS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.primary.PRIMARY;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.templates.TemplateIntegrationUtils;

/**
 * call_args : args [',' assocs] [',' '*' arg] [',' '&' arg] | command, without parentheses.
 */
public class CALL_ARGS implements RubyTokenTypes {
  /**
   * Returns LIST_OF_EXPRESSIONS, or EMPTY_INPUT when no argument was found.
   */
  @NotNull
  public static IElementType parse(final RBuilder builder) {
    // a do after the arguments belongs to the command: puts [1].map do ... end
    final boolean accept = builder.isAcceptDoBlockCall();
    builder.setAcceptDoBlockCall(false);
    try {
      return parseArguments(builder);
    }
    finally {
      // The flag is restored in finally, so enclosing rules get their own setting back on every
      // exit path, exceptions included.
      builder.setAcceptDoBlockCall(accept);
    }
  }

  private static IElementType parseArguments(final RBuilder builder) {
    // A spaced opening parenthesis, as in puts (1), 2, is offered to PAREN_ARGS first; only if
    // that yields EMPTY_INPUT does the general list parsing below run from the same token.
    if (builder.compare(tLPAREN_ARG) && PAREN_ARGS.parseSpacedArgumentList(builder) != RubyElementTypes.EMPTY_INPUT) {
      return RubyElementTypes.LIST_OF_EXPRESSIONS;
    }
    final RMarker marker = builder.mark();
    // A fresh anonymous ParsingMethod is built on each call, so blockSeen starts false for each
    // argument list.
    final int count = ListParsingUtil.parseCommaDelimitedExpressions(builder, new ParsingMethod() {
      private boolean blockSeen = false;

      public IElementType parse(final RBuilder builder) {
        // Once an &block item has been seen, every further item reports EMPTY_INPUT, so no
        // argument is parsed after the block argument.
        if (blockSeen) return RubyElementTypes.EMPTY_INPUT;
        if (builder.compare(tAMPER)) {
          blockSeen = true;
          return parseBlockToArg(builder);
        }
        if (builder.compare(tSTAR)) return parseArrayToArguments(builder);
        if (builder.compare(Ruby19TokenTypes.tDOUBLE_STAR)) return parseHashToArguments(builder);
        // The marker is placed before the item, so that when the item turns out to name a nested
        // command, COMMAND_CALL_OR_ARG can wrap it together with that command's own arguments.
        final RMarker argMarker = builder.mark();
        final IElementType type = ASSOC_OR_ARG.parse(builder);
        // the last argument may itself be a command: puts foo 1
        if (type == RubyElementTypes.ASSOC) {
          // A key/value pair cannot head a command, so its marker is simply dropped.
          argMarker.drop();
          return type;
        }
        return COMMAND_CALL_OR_ARG.parseWithLeadARG(builder, argMarker, type);
      }
    });
    if (count == 0) {
      // With no items, rolling back undoes anything the list helper consumed and leaves the
      // builder where parseArguments started.
      marker.rollbackTo();
      return RubyElementTypes.EMPTY_INPUT;
    }
    marker.done(RubyElementTypes.LIST_OF_EXPRESSIONS);
    return RubyElementTypes.LIST_OF_EXPRESSIONS;
  }

  /** &block */
  @NotNull
  public static IElementType parseBlockToArg(final RBuilder builder) {
    return parsePrefixed(builder, tAMPER, RubyElementTypes.ARG_TO_BLOCK);
  }

  /** *array */
  @NotNull
  public static IElementType parseArrayToArguments(final RBuilder builder) {
    return parsePrefixed(builder, tSTAR, RubyElementTypes.ARRAY_TO_ARGUMENTS);
  }

  /** **hash */
  @NotNull
  public static IElementType parseHashToArguments(final RBuilder builder) {
    return parsePrefixed(builder, Ruby19TokenTypes.tDOUBLE_STAR, RubyElementTypes.HASH_TO_ARGUMENTS);
  }

  /**
   * Marks, consumes the prefix, then requires an expression; for *args the ARRAY_TO_ARGUMENTS node
   * covers both * and args. A missing operand is reported as an error, but the node is still
   * closed with the given type.
   */
  private static IElementType parsePrefixed(final RBuilder builder, final IElementType prefix, final IElementType result) {
    final RMarker marker = builder.mark();
    builder.match(prefix);
    if (ARG.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
      builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
    }
    marker.done(result);
    return result;
  }
}
