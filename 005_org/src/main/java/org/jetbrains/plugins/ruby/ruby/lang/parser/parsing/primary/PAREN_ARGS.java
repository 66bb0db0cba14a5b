/*
 * Parses parenthesised call arguments and decides whether parentheses hold an argument list or a
 * grouped expression. parse picks a path by the opening token, and each path builds
 * LIST_OF_EXPRESSIONS or GROUPED_EXPRESSION nodes through RBuilder markers. ListParsingMethod
 * parses one element per call and keeps state across a single list: which kinds of element were
 * seen and whether the element is the first. Grouped and spaced forms use that state after the
 * list is parsed: two or more elements, or any association, splat or block argument, make the
 * contents an argument list.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.primary;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.ruby19.Ruby19TokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.ParsingMethod;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.LexicalBNF;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.EXPR;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.arg.ARG;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.assocs.ASSOC_OR_ARG;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.commands.CALL_ARGS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.ErrorMsg;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.ListParsingUtil;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RMarker;

public class PAREN_ARGS implements RubyTokenTypes {

  @NotNull
  public static IElementType parse(final RBuilder builder) {
    // Dispatches on the opening token; with neither token it returns EMPTY_INPUT without consuming
    // anything.
    if (builder.compare(tfLPAREN)) {
      final IElementType type = parseParenArgs(builder);
      if (type != null) return type;
    } else if (builder.compare(tLPAREN_ARG)) {
      final IElementType type = parseGroupedArgs(builder);
      if (type != null) return type;
    } else {
      final IElementType type = RubyElementTypes.EMPTY_INPUT;
      if (type != null) return type;
    }

    throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/ruby/lang/parser/parsing/primary/PAREN_ARGS.parse must not return null");
  }

  @Nullable
  private static IElementType parseParenArgs(final RBuilder builder) {
    builder.match(tfLPAREN);
    // A null header makes parseList open its own marker, and an EMPTY_INPUT lead means every
    // element is parsed by ListParsingMethod.
    final IElementType type = parseList(builder, null, RubyElementTypes.EMPTY_INPUT);
    // Newlines may come before the closing parenthesis.
    builder.matchIgnoreEOL(tRPAREN);
    return type;
  }


  /**
   * Closes a LIST_OF_EXPRESSIONS node at header, or at a new marker when header is null. When lead
   * is an already parsed first element, more elements are parsed only if a comma follows, so the
   * list may hold just the lead. The node is closed even when no element was parsed.
   */
  public static IElementType parseList(@NotNull final RBuilder builder, @Nullable final RMarker header, @NotNull final IElementType lead) {

    final RMarker listMarker;
    if (header == null) {
      listMarker = builder.mark();
    } else {
      listMarker = header;
    }

    if (lead != RubyElementTypes.EMPTY_INPUT) {
      if (builder.compare(tCOMMA)) {
        ListParsingUtil.parseCommaDelimitedExpressionWithLeadExpr(builder, lead, new ListParsingMethod(), builder.isRuby19enabled());
      }
    } else {
      // Passes whether Ruby 1.9 is enabled through to the list utility.
      ListParsingUtil.parseCommaDelimitedExpressions(builder, new ListParsingMethod(), builder.isRuby19enabled());
    }


    listMarker.done(RubyElementTypes.LIST_OF_EXPRESSIONS);
    return RubyElementTypes.LIST_OF_EXPRESSIONS;
  }

  /**
   * foo (1, 2): after a space, parentheses holding several (or hash, splat or block) arguments are the command's own
   * argument list, with the ( and ) as children of the call. Anything else is left unparsed: EMPTY_INPUT.
   */
  @NotNull
  public static IElementType parseSpacedArgumentList(final RBuilder builder) {
    // Outer marker lets the whole attempt, including the consumed opening parenthesis, be undone.
    final RMarker marker = builder.mark();
    builder.match(tLPAREN_ARG);
    final ListParsingMethod method = new ListParsingMethod();
    final RMarker m = builder.mark();
    final int idx = ListParsingUtil.parseCommaDelimitedExpressions(builder, method);
    // For foo (1, 2) idx is 2 and a closing parenthesis follows, so the list is kept; for foo (1)
    // idx is 1 with no special element, so the parse is rolled back and EMPTY_INPUT is returned.
    if ((idx > 1 || method.isAssocSeen() || method.isStarSeen() || method.isAmpersandSeen()) && builder.compareIgnoreEOL(tRPAREN)) {
      m.done(RubyElementTypes.LIST_OF_EXPRESSIONS);
      builder.matchIgnoreEOL(tRPAREN);
      marker.drop();
      return RubyElementTypes.LIST_OF_EXPRESSIONS;
    }
    m.drop();
    marker.rollbackTo();
    return RubyElementTypes.EMPTY_INPUT;
  }

  @Nullable
  private static IElementType parseGroupedArgs(final RBuilder builder) {
    final RMarker marker = builder.mark();
    builder.match(tLPAREN_ARG);
    // When the contents can start an expression, they are parsed as one expression and closed as a
    // grouped expression.
    if (builder.compare(EXPR.INDICATOR_TOKENS)) {
      EXPR.parse(builder);
      builder.matchIgnoreEOL(tRPAREN);
      marker.done(RubyElementTypes.GROUPED_EXPRESSION);
      // The first precede becomes the outer list marker; the second, evaluated after it, lets ARG
      // extend the grouped expression into a larger argument, and that result is the list's lead.
      return parseList(builder, marker.precede(), ARG.parseWithLeadPRIMARY(builder, marker.precede(), RubyElementTypes.GROUPED_EXPRESSION));
    } else {
      final ListParsingMethod method = new ListParsingMethod();
      final RMarker m = builder.mark();
      final int idx = ListParsingUtil.parseCommaDelimitedExpressions(builder, method);
      if (idx > 1 || method.isAssocSeen() || method.isStarSeen() || method.isAmpersandSeen()) {
        // several or special arguments form an argument list
        m.done(RubyElementTypes.LIST_OF_EXPRESSIONS);
        builder.matchIgnoreEOL(tRPAREN);
        marker.drop();
        return RubyElementTypes.LIST_OF_EXPRESSIONS;
      } else {
        // Dropping m keeps the parsed children without adding a list node around them.
        m.drop();
        // a single plain argument is treated as a grouped expression
        builder.matchIgnoreEOL(tRPAREN);
        marker.done(RubyElementTypes.GROUPED_EXPRESSION);
        return parseList(builder, marker.precede(), ARG.parseWithLeadPRIMARY(builder, marker.precede(), RubyElementTypes.GROUPED_EXPRESSION));
      }
    }
  }

  /**
   * Each list needs a new instance, because its flags and first persist across element calls.
   */
  private static class ListParsingMethod implements ParsingMethod {
    private boolean assocSeen = false;
    private boolean starSeen = false;
    private boolean ampersandSeen = false;
    private boolean commandSeen = false;
    private boolean first = true;


    public boolean isAssocSeen() {
      return assocSeen;
    }

    public boolean isStarSeen() {
      return starSeen;
    }

    public boolean isAmpersandSeen() {
      return ampersandSeen;
    }

    @NotNull
    public IElementType parse(final RBuilder builder) {
      try {
        if (commandSeen) {// nothing may follow a command argument
          return RubyElementTypes.EMPTY_INPUT;
        } else if (ampersandSeen) {
          // A block argument ends the list, so nothing is parsed after it.
          return RubyElementTypes.EMPTY_INPUT;
        } else if (builder.compare(RubyTokenTypes.tAMPER)) {
          ampersandSeen = true;
          return CALL_ARGS.parseBlockToArg(builder);
        } else if (builder.compare(RubyTokenTypes.tSTAR) && (builder.isRuby19enabled() || !starSeen)) { // only one splat before Ruby 1.9
          starSeen = true;
          return CALL_ARGS.parseArrayToArguments(builder);
        } else if (builder.compare(Ruby19TokenTypes.tDOUBLE_STAR)) {
          // A double-splat counts as an association, which makes the contents an argument list in
          // the grouped and spaced forms.
          assocSeen = true;
          return CALL_ARGS.parseHashToArguments(builder);
        } else {
          // An expression is parsed first and passed as the lead to ASSOC_OR_ARG, which may turn
          // it into an association.
          final IElementType type = ASSOC_OR_ARG.parseWithLeadArg(builder, builder.mark(), EXPR.parse(builder));
          if (LexicalBNF.COMMANDS.contains(type) || type == RubyElementTypes.DO_BLOCK_CALL) {
            // A command call is accepted without error only as the first element; later, an error
            // expecting a do block is reported, but the command still ends the list.
            if (type == RubyElementTypes.COMMAND_CALL && !first) {
              builder.error(ErrorMsg.expected(RBundle.message("parsing.do.block")));
            }
            commandSeen = true;
          }
          if (type == RubyElementTypes.ASSOC) assocSeen = true;
          return type;
        }
      } finally {
        // Runs after every element, including early returns, so only the first call sees first as
        // true.
        first = false;
      }
    }
  }


}
