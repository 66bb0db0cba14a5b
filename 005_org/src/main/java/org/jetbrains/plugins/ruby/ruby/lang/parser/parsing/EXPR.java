/*
 * Parses a Ruby expression: a chain of operands joined by the keywords and/or, where each operand
 * is a not-negation, a do-block call, or an operator expression that may go on as a command call.
 * parse opens one marker at the first operand and hands it to parseAndOr. For every further
 * and/or, parseAndOr closes that marker as a BOOL_BINARY_EXPRESSION and carries on with a marker
 * that precedes it, so nodes group to the left. A returned EMPTY_INPUT means no expression was
 * found, and no node is left behind for it. Callers can test INDICATOR_TOKENS before calling to
 * see whether an expression can start at the current token.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing;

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
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.TERM;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.TRAILER;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.arg.ARG;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.assignments.LHS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.assignments.MLHS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.assocs.ASSOC_OR_ARG;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.basicTypes.VARIABLE;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.commands.BRACE_BLOCK;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.commands.CALL_ARGS;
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
 * expr : command_call | expr and expr | expr or expr | not expr | ! command_call | arg
 */
public class EXPR implements RubyTokenTypes {
  /** Tokens an expression can start with. */
  public static final TokenSet INDICATOR_TOKENS = TokenSet.orSet(FirstLastTokensBNF.tPRIMARY_FIRST_TOKENS,
      TokenBNF.tUNARY_OPS, TokenSet.create(kNOT, kDEFINED, kALIAS, kUNDEF, kLBEGIN, kLEND, tSTAR, tAMPER,
      Ruby19TokenTypes.tLABEL, tfLBRACK, tfLPAREN));

  @NotNull
  public static IElementType parse(final RBuilder builder) {
    // The marker is opened before the first operand so that any later and/or node can start where
    // the whole expression starts.
    final RMarker marker = builder.mark();
    final IElementType result = parseNot(builder);
    // On empty input the marker is dropped so no empty node stays in the tree, and EMPTY_INPUT
    // passes straight back to the caller.
    if (result == RubyElementTypes.EMPTY_INPUT) {
      marker.drop();
      return result;
    }
    return parseAndOr(builder, marker, result);
  }

  /** and / or have the same precedence and group to the left. */
  private static IElementType parseAndOr(final RBuilder builder, RMarker marker, IElementType result) {
    // Each pass consumes one and/or and its right operand. For a and b or c, the first pass closes
    // "a and b" and the second closes "a and b or c" around it, giving ((a and b) or c).
    while (builder.compare(kAND) || builder.compare(kOR)) {
      // The preceding marker starts at the same place as the current one and will enclose it once
      // it is done, ready for the next operator.
      final RMarker next = marker.precede();
      builder.advanceLexer();
      // A line break may follow the keyword, so the right operand can be on the next line.
      builder.passEOLs();
      // A missing right operand is reported, but the node is still closed below so the tree keeps
      // its shape.
      if (parseNot(builder) == RubyElementTypes.EMPTY_INPUT) {
        builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
      }
      marker.done(RubyElementTypes.BOOL_BINARY_EXPRESSION);
      marker = next;
      result = RubyElementTypes.BOOL_BINARY_EXPRESSION;
    }
    // The last preceding marker is never closed, so it is dropped. With no and/or at all this is
    // the original marker, and the first operand's type is returned unchanged.
    marker.drop();
    return result;
  }

  private static IElementType parseNot(final RBuilder builder) {
    if (builder.compare(kNOT)) {
      final RMarker marker = builder.mark();
      builder.advanceLexer();
      // The operand is parsed by recursion, so not not x becomes two nested BOOL_NEGATION nodes.
      if (parseNot(builder) == RubyElementTypes.EMPTY_INPUT) {
        builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
      }
      marker.done(RubyElementTypes.BOOL_NEGATION);
      return RubyElementTypes.BOOL_NEGATION;
    }
    // Where a do belongs to an enclosing construct (while x do ... end), no do block is attached.
    if (builder.isAcceptDoBlockCall()) {
      return BLOCK_CALL.parse(builder);
    }
    // The marker and the arg's type are handed on together, so that COMMAND_CALL_OR_ARG can make
    // the arg the lead of a larger node, for example a command call with unbracketed arguments.
    final RMarker marker = builder.mark();
    final IElementType result = ARG.parse(builder);
    return COMMAND_CALL_OR_ARG.parseWithLeadARG(builder, marker, result);
  }
}
