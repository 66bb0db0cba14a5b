/*
 * Parses Ruby operator expressions by precedence climbing. parse reads a unary operand and then
 * calls parseBinary. While the current token is an operator whose level is at least the given
 * minimum, parseBinary wraps the left side with a preceding marker, parses the right side at a
 * higher minimum (or at the same one for right-associative levels), and closes the node with the
 * type typeOf picks. The levels run from 1 (assignment) to 13 (power), and a higher level binds
 * tighter. Assignment and ternary get their own branches: an assignment's right side may be a
 * splat or a command call, and a ternary first closes its condition in a CONDITION node.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.arg;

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
 * arg : an operator expression over primaries: assignments, ternary, ranges, boolean, comparison,
 * bit, shift and arithmetic operators, and unary operators, with Ruby's precedences.
 */
public class ARG implements RubyTokenTypes {
  @NotNull
  public static IElementType parse(final RBuilder builder) {
    // The marker is opened at the left operand so that each binary node can start where its left
    // operand starts.
    final RMarker marker = builder.mark();
    final IElementType result = parseUnary(builder);
    if (result == RubyElementTypes.EMPTY_INPUT) {
      marker.drop();
      // On empty input nothing is built and EMPTY_INPUT goes back to the caller.
      return result;
    }
    return parseWithLeadPRIMARY(builder, marker, result);
  }

  /**
   * Goes on with binary operators after an operand already parsed from marker's position. Takes
   * ownership of marker.
   */
  @NotNull
  public static IElementType parseWithLeadPRIMARY(final RBuilder builder, final RMarker marker, final IElementType result) {
    // A minimum of 0 accepts every operator, since every real level is at least 1.
    return parseBinary(builder, marker, result, 0);
  }

  /**
   * Levels are compared as numbers. These three get names because isRightAssociative and
   * parseBinary test them; levels 3 to 12 appear only as plain numbers in precedence.
   */
  private static final int ASSIGNMENT = 1;
  private static final int TERNARY = 2;
  private static final int POW = 13;

  private static int precedence(final IElementType op) {
    // -1 stands for "not a binary operator". It is below every minimum, including 0, so it always
    // ends the loop in parseBinary; null at the end of input is handled the same way.
    if (op == null) return -1;
    if (op == tASSGN || TokenBNF.tOP_ASGNS.contains(op)) return ASSIGNMENT;
    if (op == tQUESTION) return TERNARY;
    if (op == tDOT2 || op == tDOT3) return 3;
    if (op == tOR) return 4;
    if (op == tAND) return 5;
    if (op == tCMP || op == tEQ || op == tEQQ || op == tNEQ || op == tMATCH || op == tNMATCH) return 6;
    if (op == tLT || op == tGT || op == tLEQ || op == tGEQ) return 7;
    if (op == tPIPE || op == tXOR) return 8;
    if (op == tBIT_AND) return 9;
    if (op == tLSHFT || op == tRSHFT) return 10;
    if (op == tPLUS || op == tMINUS) return 11;
    if (op == tMULT || op == tDIV || op == tMOD) return 12;
    // after an operand a double splat can only be the power operator: a **2
    if (op == tPOW || op == Ruby19TokenTypes.tDOUBLE_STAR) return POW;
    return -1;
  }

  private static IElementType typeOf(final IElementType op) {
    if (op == tASSGN) return RubyElementTypes.ASSIGNMENT_EXPRESSION;
    if (TokenBNF.tOP_ASGNS.contains(op)) return RubyElementTypes.SELF_ASSIGNMENT_EXPRESSION;
    if (op == tDOT2 || op == tDOT3) return RubyElementTypes.RANGE_EXPRESSION;
    if (op == tOR || op == tAND) return RubyElementTypes.BOOL_BINARY_EXPRESSION;
    if (op == tMATCH || op == tNMATCH) return RubyElementTypes.MATCHING_EXPRESSION;
    // MATCHING at level 6 is checked on the line above, so the order matters: only the other level
    // 6 and 7 operators reach COMPARISON_EXPRESSION.
    if (precedence(op) == 6 || precedence(op) == 7) return RubyElementTypes.COMPARISON_EXPRESSION;
    if (op == tPIPE || op == tXOR || op == tBIT_AND) return RubyElementTypes.BIT_EXPRESSION;
    if (op == tLSHFT || op == tRSHFT) return RubyElementTypes.SHIFT_EXPRESSION;
    // Everything else ends here, which means plus, minus, mult, div, mod and both power tokens.
    // Ternary never reaches typeOf because its branch closes its own node.
    return RubyElementTypes.MATH_BINARY_EXPRESSION;
  }

  private static boolean isRightAssociative(final int precedence) {
    // A right-associative level parses its right operand at the same level, so a ** b ** c becomes
    // a ** (b ** c), and a = b = c and nested ternaries chain to the right.
    return precedence == ASSIGNMENT || precedence == TERNARY || precedence == POW;
  }

  /** Precedence climbing; marker is open at the start of the left operand and is closed here. */
  private static IElementType parseBinary(final RBuilder builder, RMarker marker, IElementType left, final int minPrecedence) {
    while (true) {
      final IElementType op = builder.getTokenType();
      final int precedence = precedence(op);
      // Example: for a * b + c, the right side of * is parsed with minimum 13. + is level 11, so
      // it stops there, and the outer loop then builds (a * b) + c.
      if (precedence < 0 || precedence < minPrecedence) break;
      // only variables, attributes, constants and index expressions can be assigned to
      if (precedence == ASSIGNMENT && !LHS.ASSIGNABLE.contains(left)) break;
      // For a ternary, the left operand so far is closed as CONDITION. The marker preceding it
      // becomes the start of the ternary node.
      if (precedence == TERNARY) { final RMarker ternary = marker.precede(); marker.done(RubyElementTypes.CONDITION); marker = ternary; }
      // next starts where this node starts. After the node is closed, next wraps it if another
      // operator of a high enough level follows, which gives grouping to the left.
      final RMarker next = marker.precede();
      builder.advanceLexer();
      // A line break may follow any binary operator.
      builder.passEOLs();
      if (precedence == TERNARY) {
        // The middle branch is a full ARG with no minimum, because the colon closes it.
        if (ARG.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
          builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
        }
        builder.passEOLs();
        // the lexer may take ' :' of a ternary for a symbol start
        if (!builder.compareAndEat(tCOLON) && !builder.compareAndEat(tSYMBEG)) {
          builder.error(ErrorMsg.expected(tCOLON));
        }
        builder.passEOLs();
        // The else branch is parsed at TERNARY, so a ? b : c ? d : e nests on the right. An
        // assignment (level 1) there is not taken into the else branch.
        parseOperand(builder, TERNARY);
        marker.done(RubyElementTypes.TERNARY_EXPRESSION);
        marker = next;
        left = RubyElementTypes.TERNARY_EXPRESSION;
        // continue skips the common closing code below, because the ternary node is already
        // closed.
        continue;
      }
      if (precedence == ASSIGNMENT) {
        // a = b = c, a = foo 1, a = *b
        final RMarker rightMarker = builder.mark();
        // A leading star makes the right side a splat, read by CALL_ARGS; any other right side
        // starts as a unary operand.
        IElementType right = builder.compare(tSTAR) ? CALL_ARGS.parseArrayToArguments(builder) : parseUnary(builder);
        if (right == RubyElementTypes.EMPTY_INPUT) {
          rightMarker.drop();
          builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
        }
        else {
          // outer starts with the right side. After COMMAND_CALL_OR_ARG has used rightMarker,
          // parseBinary uses outer to take in further operators on the right at level ASSIGNMENT
          // or above. So in a = b = c, the inner b = c is consumed here, inside the outer
          // assignment.
          final RMarker outer = rightMarker.precede();
          right = COMMAND_CALL_OR_ARG.parseWithLeadARG(builder, rightMarker, right);
          parseBinary(builder, outer, right, ASSIGNMENT);
        }
      }
      else {
        // Left-associative levels raise the minimum by one. In a - b - c the inner call stops at
        // the second -, and the loop here builds (a - b) - c.
        parseOperand(builder, isRightAssociative(precedence) ? precedence : precedence + 1);
      }
      final IElementType type = typeOf(op);
      marker.done(type);
      marker = next;
      left = type;
    }
    // The last preceding marker is never closed, so it is dropped. The returned type is that of
    // the outermost node built, or the original operand's type if there was none.
    marker.drop();
    return left;
  }

  private static void parseOperand(final RBuilder builder, final int minPrecedence) {
    // A missing operand is reported without a node. Otherwise its binary operators are parsed at
    // the given minimum, and parseBinary closes or drops rightMarker.
    final RMarker rightMarker = builder.mark();
    final IElementType right = parseUnary(builder);
    if (right == RubyElementTypes.EMPTY_INPUT) {
      rightMarker.drop();
      builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
    }
    else {
      parseBinary(builder, rightMarker, right, minPrecedence);
    }
  }

  /** Unary operators and defined?, then a primary. -2 ** 2 is -(2 ** 2). */
  private static IElementType parseUnary(final RBuilder builder) {
    if (builder.compare(tUMINUS) || builder.compare(tUPLUS) || builder.compare(tNEG) || builder.compare(tEXCLAMATION)) {
      // Only ! becomes a BOOL_NEGATION. Unary minus, unary plus and tNEG become UNARY_EXPRESSION.
      final boolean negation = builder.compare(tEXCLAMATION);
      final RMarker marker = builder.mark();
      builder.advanceLexer();
      final RMarker operand = builder.mark();
      // The operand is parsed by recursion, so stacked prefixes such as - - x nest.
      final IElementType result = parseUnary(builder);
      if (result == RubyElementTypes.EMPTY_INPUT) {
        operand.drop();
        builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
      }
      else {
        // Only power binds inside the prefix. In -a * b, * is below POW, so it is left to the
        // caller's loop, giving (-a) * b.
        parseBinary(builder, operand, result, POW);
      }
      final IElementType type = negation ? RubyElementTypes.BOOL_NEGATION : RubyElementTypes.UNARY_EXPRESSION;
      marker.done(type);
      return type;
    }
    if (builder.compare(kDEFINED)) {
      final RMarker marker = builder.mark();
      builder.advanceLexer();
      // The parentheses are optional. The closing one is matched, across line breaks, only when an
      // opening one was consumed.
      final boolean parens = builder.compareAndEat(TokenBNF.tLPARENS);
      // The operand is a full EXPR, so and/or after defined? are taken inside it when nothing else
      // stops them.
      if (EXPR.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
        builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
      }
      if (parens) {
        builder.matchIgnoreEOL(tRPAREN);
      }
      marker.done(RubyElementTypes.DEFINED_STATEMENT);
      return RubyElementTypes.DEFINED_STATEMENT;
    }
    // Anything else is a primary. Callers treat an EMPTY_INPUT result here as a missing operand.
    return PRIMARY.parse(builder);
  }
}
