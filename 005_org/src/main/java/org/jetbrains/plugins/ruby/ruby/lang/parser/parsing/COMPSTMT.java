/*
 * Parses a statement list. parse skips terminators, parses one statement at a time with
 * parseStatement, and wraps the whole run in a COMPOUND_STATEMENT marker. parseStatement parses an
 * expression, turns it into a multiple assignment when a comma follows an assignable result, and
 * then wraps it once for each trailing modifier. passTerms gathers heredoc bodies that arrive
 * after a line end into HEREDOC_VALUE nodes between statements. All methods share the RBuilder's
 * token position.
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
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.EXPR;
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
 * compstmt : stmts opt_terms. Statements are parsed until the end of input, the end of the scope or
 * one of the given end tokens; a token that starts no statement is wrapped in an error element.
 */
public class COMPSTMT implements RubyTokenTypes {
  /** Tokens that close an enclosing construct: a nested statement list stops before them. */
  private static final TokenSet CLOSING_TOKENS = TokenSet.create(kEND, tRBRACE, tRPAREN, tRBRACK, kELSE, kELSIF,
      kWHEN, kRESCUE, kENSURE, kTHEN, kDO, tSTRING_DEND);

  /**
   * After a statement, these plain keywords are taken as modifiers, the same as their _MOD forms.
   */
  private static final TokenSet MODIFIER_KEYWORDS = TokenSet.create(kIF, kUNLESS, kWHILE, kUNTIL);

  /** Left over for the line after a heredoc start: its body and its end. */
  private static final TokenSet HEREDOC_BODY = TokenSet.create(tHEREDOC_CONTENT, tHEREDOC_END, tHEREDOC_INDENTED_END);

  /**
   * Always returns COMPOUND_STATEMENT, even when no statement was parsed. With no end tokens the
   * list is top level and ends only at eof or at a token that cannot be an error token. With any
   * end token the list is nested and also stops before a CLOSING_TOKENS token, leaving that closer
   * for the caller to match. For example, parse(builder, kEND) stops before end.
   */
  @NotNull
  public static IElementType parse(final RBuilder builder, final IElementType... endTokens) {
    final TokenSet ends = TokenSet.create(endTokens);
    // The end tokens serve a second purpose: whether any were given decides if CLOSING_TOKENS also
    // stop the list.
    final boolean nested = endTokens.length > 0;
    final TokenSet terms = TERM.terms();
    final RMarker marker = builder.mark();
    // Each pass either breaks or moves the lexer, by parsing a statement or by wrapping one bad
    // token, so the loop cannot spin.
    while (true) {
      passTerms(builder);
      // Terminators are skipped first, so a list that ends with blank lines still stops at the
      // closer instead of trying to parse it.
      if (builder.eof() || builder.compare(ends) || (nested && builder.compare(CLOSING_TOKENS))) {
        break;
      }
      if (parseStatement(builder) == RubyElementTypes.EMPTY_INPUT) {
        final IElementType type = builder.getTokenType();
        // When the builder does not accept the token as an error token, the list ends there and
        // the token is left to the caller.
        if (!builder.isAcceptableErrorToken(type)) {
          break;
        }
        // Exactly one token is wrapped in an error node carrying its text, and then parsing
        // resumes with the next token.
        final RMarker errorMarker = builder.mark();
        final String text = builder.getTokenText();
        builder.advanceLexer();
        errorMarker.error(ErrorMsg.unexpected(String.valueOf(text)));
      }
      else if (!builder.eof() && !builder.compare(terms) && !builder.compare(ends) && !builder.compare(CLOSING_TOKENS)
               && !builder.compare(HEREDOC_BODY)) {
        builder.error(ErrorMsg.expected(tEOL));
      }
    }
    // The list is closed even when empty, so callers always receive a node.
    marker.done(RubyElementTypes.COMPOUND_STATEMENT);
    return RubyElementTypes.COMPOUND_STATEMENT;
  }

  /**
   * Skips terminators one token at a time, but gathers each run of heredoc body and end tokens
   * into a single HEREDOC_VALUE. This keeps the heredoc text in the tree instead of dropping it as
   * if it were a plain terminator.
   */
  private static void passTerms(final RBuilder builder) {
    final TokenSet terms = TERM.terms();
    while (builder.compare(terms) || builder.compare(HEREDOC_BODY)) {
      if (builder.compare(HEREDOC_BODY)) {
        final RMarker heredoc = builder.mark();
        // The loop body is empty because compareAndEat consumes each body token as it tests it.
        while (builder.compareAndEat(HEREDOC_BODY)) {
          // the body lines and the end marker
        }
        heredoc.done(RubyElementTypes.HEREDOC_VALUE);
      }
      else {
        builder.advanceLexer();
      }
    }
  }

  /**
   * stmt : expr with modifiers (if, unless, while, until, rescue), or a multiple assignment.
   */
  @NotNull
  public static IElementType parseStatement(final RBuilder builder) {
    // stmt wraps the whole statement again for every modifier: a if b while c
    RMarker stmt = builder.mark();
    // marker wraps only the first expression so that it can become the start of an MLHS. stmt
    // covers the whole statement and is the one that modifiers enclose.
    final RMarker marker = builder.mark();
    // A leading * goes to the rest-argument rule, so *a, b = list can start a multiple assignment.
    IElementType result = builder.compare(tSTAR) ? F_ARGS.parseRestArg(builder) : EXPR.parse(builder);
    // Both markers are dropped and nothing is consumed, so the caller sees the same token and can
    // decide how to recover.
    if (result == RubyElementTypes.EMPTY_INPUT) {
      marker.drop();
      stmt.drop();
      return result;
    }
    // A comma after an assignable result, or after a splat, turns the statement into a multiple
    // assignment. Any other result keeps its own type.
    if (builder.compare(tCOMMA) && (LHS.ASSIGNABLE.contains(result) || result == RubyElementTypes.ARRAY_ARGUMENT)) {
      // precede puts a new marker before the first left side, so MULTI_ASSIGNMENT_EXPRESSION
      // encloses the MLHS node.
      result = parseMultiAssignment(builder, marker, marker.precede());
    }
    else {
      marker.drop();
    }
    // if/unless/while/until right after a statement on its line can only be modifiers (the lexer
    // gives the plain keywords after next, break, redo...)
    while (builder.compare(TokenBNF.kMOD_RESWORDS) || builder.compare(MODIFIER_KEYWORDS)) {
      final IElementType modifier = builder.getTokenType();
      // The ternary chain maps both the _MOD and the plain keyword to the same type. Only
      // kRESCUE_MOD reaches the last branch, because the loop condition admits nothing else.
      final IElementType type = modifier == kIF_MOD || modifier == kIF ? RubyElementTypes.IF_MOD_STATEMENT :
                                modifier == kUNLESS_MOD || modifier == kUNLESS ? RubyElementTypes.UNLESS_MOD_STATEMENT :
                                modifier == kWHILE_MOD || modifier == kWHILE ? RubyElementTypes.WHILE_MOD_STATEMENT :
                                modifier == kUNTIL_MOD || modifier == kUNTIL ? RubyElementTypes.UNTIL_MOD_STATEMENT :
                                RubyElementTypes.RESCUE_MOD_STATEMENT;
      // next is made before stmt is closed, at the same start, so it can enclose the statement
      // just finished. For a if b while c, the if node sits inside the while node.
      final RMarker next = stmt.precede();
      builder.advanceLexer();
      // Line ends after the modifier keyword are skipped, so the condition may begin on the next
      // line.
      builder.passEOLs();
      // A missing condition is reported, but the modifier node is still closed, so the tree keeps
      // its shape.
      if (EXPR.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
        builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
      }
      stmt.done(type);
      stmt = next;
      result = type;
    }
    // The outermost marker is never closed, so it is dropped here.
    stmt.drop();
    // Returns the type of the outermost node: the last modifier, the multiple assignment, or the
    // expression's own type.
    return result;
  }

  /** a, b = 1, 2: the first left side is parsed; marker starts at it. */
  private static IElementType parseMultiAssignment(final RBuilder builder, final RMarker lhsMarker, final RMarker outer) {
    // Each comma is followed by a splat, a nested left-side group, or a single left side. A comma
    // with none of these after it, as in a, = list, ends the loop.
    while (builder.compareAndEat(tCOMMA)) {
      if (builder.compare(tSTAR)) {
        F_ARGS.parseRestArg(builder);
      }
      else if (MLHS.parse(builder) == RubyElementTypes.EMPTY_INPUT && LHS.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
        break;
      }
    }
    // Closes the left-side group over the first side and every side after it, before the = is
    // matched.
    lhsMarker.done(RubyElementTypes.MLHS);
    // The right side is parsed with CALL_ARGS, so a, b = 1, 2 takes the whole comma-separated
    // list.
    builder.match(tASSGN);
    builder.passEOLs();
    // A missing right side is reported, but the multiple assignment node is still closed.
    if (CALL_ARGS.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
      builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
    }
    // outer was placed before lhsMarker, so this node spans from the first left side to the end of
    // the right side.
    outer.done(RubyElementTypes.MULTI_ASSIGNMENT_EXPRESSION);
    return RubyElementTypes.MULTI_ASSIGNMENT_EXPRESSION;
  }
}
