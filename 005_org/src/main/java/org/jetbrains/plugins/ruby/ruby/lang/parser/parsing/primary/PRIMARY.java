/*
 * Parses a Ruby primary expression and then the chain of postfix forms after it. parse first calls
 * parseSingle, which dispatches on the current token to a helper for literals, strings,
 * collections, definitions, control structures or jumps. Each helper marks its own node and
 * returns its element type; EMPTY_INPUT means no form matched. parseWithSinglePrimary then wraps
 * that result in successive nodes for .name, ::Name, [index], (args) and { block }, each new node
 * enclosing the previous one. State shared through the builder includes the do-block acceptance
 * flag, which is saved and restored around conditions, and template scopes, opened by startScope
 * and always closed by a matching finishScope.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.primary;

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
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.templates.TemplateIntegrationUtils;

/**
 * primary : literals, variables, strings, arrays, hashes, grouped expressions, definitions,
 * control structures, jumps; then its chain of .name, ::Name, [index], (args) and { block }.
 */
public class PRIMARY implements RubyTokenTypes {
  /** Tokens that go on with a primary already parsed: a.b, A::B, a[1] */
  public static final TokenSet TOKENS = TokenSet.create(tDOT, tCOLON2, tfLBRACK);

  /**
   * These result types let a following tfLPAREN be read as call arguments. For example, "foo(1)"
   * becomes CALL, while "(a)(b)" does not: GROUPED_EXPRESSION is not in this set, so the chain
   * stops before (b).
   */
  private static final TokenSet CALLABLE = TokenSet.create(RubyElementTypes.IDENTIFIER, RubyElementTypes.FID,
      RubyElementTypes.CONSTANT, RubyElementTypes.DOT_REFERENCE, RubyElementTypes.COLON_REFERENCE, RubyElementTypes.SUPER,
      RubyElementTypes.YIELD_STATEMENT);

  /**
   * CALL is added so that "foo(1) { }" attaches the brace block to the finished call. "foo { }"
   * also works, because IDENTIFIER is already in CALLABLE.
   */
  private static final TokenSet BLOCK_TAKERS = TokenSet.orSet(CALLABLE, TokenSet.create(RubyElementTypes.CALL));

  @NotNull
  public static IElementType parse(final RBuilder builder) {
    // The marker is opened before the single primary is parsed, so the chain loop can close it
    // around the primary plus its first postfix form.
    final RMarker marker = builder.mark();
    final IElementType result = parseSingle(builder);
    // When nothing matched, the marker is dropped so that no node is left. Callers test for
    // EMPTY_INPUT to report or try another rule.
    if (result == RubyElementTypes.EMPTY_INPUT) {
      marker.drop();
      return result;
    }
    return parseWithSinglePrimary(builder, marker, result);
  }

  /** The chain after a primary parsed from marker's position. Takes ownership of marker. */
  @NotNull
  public static IElementType parseWithSinglePrimary(final RBuilder builder, RMarker marker, IElementType result) {
    // On each pass, marker is still open at the primary's start and covers everything parsed so
    // far, and next is a fresh marker placed before it. A pass either closes marker with a node
    // type and moves to next, or drops next and stops. Trace "a.b[1]": .b closes the first marker
    // as DOT_REFERENCE; [1] closes the next one as ARRAY_REFERENCE, which encloses it; the third
    // spare is dropped, and the open one is dropped at the end.
    while (true) {
      final RMarker next = marker.precede();
      if (builder.compare(TokenBNF.tDOT_OR_COLON)) {
        // The flag decides the node type, and also keeps a constant after a dot out of the
        // CONSTANT branch: "A::B" gives CONSTANT, while "a.B" goes to the method-name test.
        final boolean dot = builder.compare(tDOT);
        builder.advanceLexer();
        // Skipping line ends here lets the name or parentheses sit on the line after the dot or
        // double colon.
        builder.passEOLs();
        // A parenthesis right after the dot, as in "a.(1)", closes the node as CALL with no name.
        if (builder.compare(tfLPAREN) || builder.compare(tLPAREN)) {
          // a.() calls a proc
          PAREN_ARGS.parse(builder);
          marker.done(RubyElementTypes.CALL);
          result = RubyElementTypes.CALL;
        }
        else {
          if (builder.compare(tCONSTANT) && !dot) {
            builder.parseSingleToken(tCONSTANT, RubyElementTypes.CONSTANT);
          }
          else if (builder.compare(BNF.tFNAME)) {
            builder.parseSingleToken(BNF.tFNAME, RubyElementTypes.FNAME);
          }
          else {
            // With no name the error is recorded, but the reference node is still closed, so the
            // chain continues.
            builder.error(ErrorMsg.expected(RBundle.message("parsing.method.name")));
          }
          result = dot ? RubyElementTypes.DOT_REFERENCE : RubyElementTypes.COLON_REFERENCE;
          marker.done(result);
        }
      }
      else if (builder.compare(tfLBRACK)) {
        // Indexing is taken after any result type, unlike parentheses and braces, which depend on
        // the sets above.
        builder.advanceLexer();
        builder.passEOLs();
        AREF_ARGS.parse(builder);
        builder.matchIgnoreEOL(tRBRACK);
        marker.done(RubyElementTypes.ARRAY_REFERENCE);
        result = RubyElementTypes.ARRAY_REFERENCE;
      }
      else if (builder.compare(tfLPAREN) && CALLABLE.contains(result)) {
        PAREN_ARGS.parse(builder);
        marker.done(RubyElementTypes.CALL);
        result = RubyElementTypes.CALL;
      }
      else if (builder.compare(tfLBRACE) && BLOCK_TAKERS.contains(result)) {
        BRACE_BLOCK.parse(builder);
        marker.done(RubyElementTypes.BRACE_BLOCK_CALL);
        result = RubyElementTypes.BRACE_BLOCK_CALL;
      }
      else {
        // Only the spare outer marker is dropped here; the marker still open is dropped after the
        // loop.
        next.drop();
        break;
      }
      marker = next;
    }
    // The last open marker is dropped, so the outermost node is the one closed by the final pass,
    // or the primary alone if the chain was empty.
    marker.drop();
    return result;
  }

  @NotNull
  private static IElementType parseSingle(final RBuilder builder) {
    final IElementType type = builder.getTokenType();
    // A null token type means the end of input; nothing is consumed.
    if (type == null) return RubyElementTypes.EMPTY_INPUT;
    if (VARIABLE.TOKENS.contains(type)) return VARIABLE.parse(builder);
    if (type == tNTH_REF) return builder.parseSingleToken(tNTH_REF, RubyElementTypes.NTH_REF);
    if (type == tBACK_REF) return builder.parseSingleToken(tBACK_REF, RubyElementTypes.BACK_REF);
    if (type == tINTEGER) return builder.parseSingleToken(tINTEGER, RubyElementTypes.INTEGER);
    if (type == tFLOAT) return builder.parseSingleToken(tFLOAT, RubyElementTypes.FLOAT);
    // Both character token kinds produce the same CHARACTER node.
    if (type == tCHARACTER || type == Ruby19TokenTypes.tONE_CHARACTER_STRING) {
      return builder.parseSingleToken(type, RubyElementTypes.CHARACTER);
    }
    if (type == tSINGLE_QUOTED_STRING_BEG) return parseString(builder, RubyElementTypes.STRING);
    if (type == tDOUBLE_QUOTED_STRING_BEG) return parseString(builder, RubyElementTypes.DSTRING);
    if (type == tXSTRING_BEG) return parseString(builder, RubyElementTypes.XSTRING);
    if (type == tDSYMBOL_BEG) return parseString(builder, RubyElementTypes.DSYMBOL);
    if (type == tREGEXP_BEG) return parseString(builder, RubyElementTypes.REGEXP);
    // Word lists and symbol lists share the WORDS node and the string loop, which accepts
    // tSYMBOLS_END as an end.
    if (TokenBNF.tWORDS_BEGINNINGS.contains(type) || type == Ruby19TokenTypes.tSYMBOLS_BEG) {
      return parseString(builder, RubyElementTypes.WORDS);
    }
    if (type == tHEREDOC_ID) return builder.parseSingleToken(tHEREDOC_ID, RubyElementTypes.HEREDOC_ID);
    if (type == tSYMBEG) return parseSymbol(builder);
    // Both bracket kinds start an array literal here; after a primary, tfLBRACK is handled by the
    // chain loop instead.
    if (type == tLBRACK || type == tfLBRACK) return parseArray(builder);
    if (type == tLBRACE || type == tfLBRACE) return parseHash(builder);
    if (type == tLPAREN || type == tLPAREN_ARG || type == tfLPAREN) return parseGrouped(builder);
    // A leading "::Name" reaches a top-level constant and becomes a COLON_REFERENCE holding only
    // that constant.
    if (type == tCOLON3) {
      final RMarker marker = builder.mark();
      builder.advanceLexer();
      if (builder.compare(tCONSTANT)) {
        builder.parseSingleToken(tCONSTANT, RubyElementTypes.CONSTANT);
      }
      else {
        builder.error(ErrorMsg.expected(tCONSTANT));
      }
      marker.done(RubyElementTypes.COLON_REFERENCE);
      return RubyElementTypes.COLON_REFERENCE;
    }
    if (type == kDEF) return org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.method.Method.parse(builder);
    if (type == kMODULE) return org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.Module.parse(builder);
    if (type == kCLASS) return parseClass(builder);
    if (type == kIF || type == kUNLESS) return parseIf(builder);
    if (type == kWHILE || type == kUNTIL) return parseLoop(builder);
    if (type == kFOR) return parseFor(builder);
    if (type == kCASE) return parseCase(builder);
    if (type == kBEGIN) return parseBegin(builder);
    // BEGIN and END blocks require an opening brace; the body runs up to the closing brace.
    if (type == kLBEGIN || type == kLEND) {
      final RMarker marker = builder.mark();
      builder.advanceLexer();
      builder.match(TokenBNF.tLBRACES);
      COMPSTMT.parse(builder, tRBRACE);
      builder.matchIgnoreEOL(tRBRACE);
      final IElementType result = type == kLBEGIN ? RubyElementTypes.LBEGIN_STATEMENT : RubyElementTypes.LEND_STATEMENT;
      marker.done(result);
      return result;
    }
    if (type == kRETURN) return parseJump(builder, RubyElementTypes.RETURN_STATEMENT);
    if (type == kBREAK) return parseJump(builder, RubyElementTypes.BREAK_STATEMENT);
    if (type == kNEXT) return parseJump(builder, RubyElementTypes.NEXT_STATEMENT);
    if (type == kREDO) return builder.parseSingleToken(kREDO, RubyElementTypes.REDO_STATEMENT);
    if (type == kRETRY) return builder.parseSingleToken(kRETRY, RubyElementTypes.RETRY_STATEMENT);
    if (type == kYIELD) return builder.parseSingleToken(kYIELD, RubyElementTypes.YIELD_STATEMENT);
    if (type == kSUPER) {
      // super taking a block with no arguments is a call of super with an empty argument list
      final RMarker call = builder.mark();
      builder.parseSingleToken(kSUPER, RubyElementTypes.SUPER);
      // super gets an argument list only when a block follows: a tfLBRACE, or do when do-blocks
      // are accepted. Otherwise it stays a bare SUPER node, which the chain can still turn into a
      // call with parentheses.
      if (!builder.compare(tfLBRACE) && !(builder.isAcceptDoBlockCall() && builder.compare(kDO))) {
        call.drop();
        return RubyElementTypes.SUPER;
      }
      // A marker closed at once gives a zero-length LIST_OF_EXPRESSIONS, so "super { }" is a CALL
      // with empty arguments, which the chain loop then wraps as BRACE_BLOCK_CALL.
      builder.mark().done(RubyElementTypes.LIST_OF_EXPRESSIONS);
      call.done(RubyElementTypes.CALL);
      return RubyElementTypes.CALL;
    }
    if (type == kALIAS) return parseAlias(builder);
    if (type == kUNDEF) {
      final RMarker marker = builder.mark();
      builder.advanceLexer();
      do {
        // Line ends are skipped at the start of each pass, so in "undef a,\n b" the name after a
        // comma may sit on the next line.
        builder.passEOLs();
        parseMethodNameOrSymbol(builder);
      }
      while (builder.compareAndEat(tCOMMA));
      marker.done(RubyElementTypes.UNDEF_STATEMENT);
      return RubyElementTypes.UNDEF_STATEMENT;
    }
    if (type == Ruby19TokenTypes.tARROW) return parseLambda(builder);
    // No form starts with this token; nothing has been consumed, and the caller decides what to
    // do.
    return RubyElementTypes.EMPTY_INPUT;
  }

  /** A string-like literal from its opening token to its end, with #{...} substitutions. */
  private static IElementType parseString(final RBuilder builder, final IElementType resultType) {
    final RMarker marker = builder.mark();
    builder.advanceLexer();
    // The loop consumes content and substitutions until one of the four end tokens appears, until
    // end of input, or until a token that cannot belong inside the literal.
    while (!builder.eof() && !builder.compare(tSTRING_END) && !builder.compare(tREGEXP_END) && !builder.compare(tWORDS_END)
           && !builder.compare(Ruby19TokenTypes.tSYMBOLS_END)) {
      // "#{...}" holds whole statements, parsed up to tSTRING_DEND, inside an EXPR_SUBTITUTION
      // node.
      if (builder.compare(tSTRING_DBEG)) {
        final RMarker substitution = builder.mark();
        builder.advanceLexer();
        COMPSTMT.parse(builder, tSTRING_DEND);
        builder.matchIgnoreEOL(tSTRING_DEND);
        substitution.done(RubyElementTypes.EXPR_SUBTITUTION);
      }
      else if (builder.compare(tSTRING_DVAR)) {
        // The short form "#@var" holds one variable and has no closing token.
        final RMarker substitution = builder.mark();
        builder.advanceLexer();
        VARIABLE.parse(builder);
        substitution.done(RubyElementTypes.EXPR_SUBTITUTION);
      }
      else if (builder.compare(TokenBNF.tSTRING_LIKE_CONTENTS) || builder.compare(tWORDS_SPACE) || builder.compare(tEOL)) {
        builder.advanceLexer();
      }
      else {
        break;
      }
    }
    // Any one of the four end tokens closes the literal. If none is present, one error is recorded
    // and the node is still closed with resultType.
    if (!builder.compareAndEat(tSTRING_END) && !builder.compareAndEat(tREGEXP_END) && !builder.compareAndEat(tWORDS_END)
        && !builder.compareAndEat(Ruby19TokenTypes.tSYMBOLS_END)) {
      builder.error(ErrorMsg.expected(tSTRING_END));
    }
    marker.done(resultType);
    return resultType;
  }

  private static IElementType parseSymbol(final RBuilder builder) {
    final RMarker marker = builder.mark();
    builder.advanceLexer();
    // A quoted symbol such as :"a#{b}" puts a DSTRING inside the SYMBOL node; a plain :name puts
    // an FNAME there.
    if (builder.compare(TokenBNF.tSTRINGS_BEGINNINGS)) {
      parseString(builder, RubyElementTypes.DSTRING);
    }
    else if (builder.compare(BNF.tFNAME)) {
      builder.parseSingleToken(BNF.tFNAME, RubyElementTypes.FNAME);
    }
    else {
      builder.error(ErrorMsg.expected(RBundle.message("parsing.method.name")));
    }
    marker.done(RubyElementTypes.SYMBOL);
    return RubyElementTypes.SYMBOL;
  }

  /**
   * Shared by undef and alias, which accept either ":name" or a bare method name.
   */
  private static void parseMethodNameOrSymbol(final RBuilder builder) {
    if (builder.compare(tSYMBEG)) {
      parseSymbol(builder);
    }
    else if (builder.compare(BNF.tFNAME)) {
      builder.parseSingleToken(BNF.tFNAME, RubyElementTypes.FNAME);
    }
    else {
      builder.error(ErrorMsg.expected(RBundle.message("parsing.method.name")));
    }
  }

  private static IElementType parseArray(final RBuilder builder) {
    final RMarker marker = builder.mark();
    builder.advanceLexer();
    // Skipping line ends after "[", and the tolerant match for "]", let the elements span several
    // lines.
    builder.passEOLs();
    AREF_ARGS.parse(builder);
    builder.matchIgnoreEOL(tRBRACK);
    marker.done(RubyElementTypes.ARRAY);
    return RubyElementTypes.ARRAY;
  }

  private static IElementType parseHash(final RBuilder builder) {
    final RMarker marker = builder.mark();
    builder.advanceLexer();
    builder.passEOLs();
    // The trailing-comma flag is true, so "{a => 1,}" closes without an error.
    ListParsingUtil.parseCommaDelimitedExpressions(builder, new ParsingMethod() {
      public IElementType parse(final RBuilder builder) {
        // A double splat such as "**opts" is taken as hash arguments, not as a pair.
        if (builder.compare(Ruby19TokenTypes.tDOUBLE_STAR)) {
          return CALL_ARGS.parseHashToArguments(builder);
        }
        final IElementType type = ASSOC_OR_ARG.parse(builder);
        // A plain value without "=>" is reported, but it still counts as an element, so the list
        // goes on.
        if (type != RubyElementTypes.EMPTY_INPUT && type != RubyElementTypes.ASSOC) {
          builder.error(ErrorMsg.expected(tASSOC));
        }
        // parseRest checks for the comma without skipping line ends. Passing them here lets a
        // comma on the next line continue the hash.
        builder.passEOLs();
        return type;
      }
    }, true);
    builder.matchIgnoreEOL(tRBRACE);
    marker.done(RubyElementTypes.ASSOC_LIST);
    return RubyElementTypes.ASSOC_LIST;
  }

  private static IElementType parseGrouped(final RBuilder builder) {
    final RMarker marker = builder.mark();
    builder.advanceLexer();
    COMPSTMT.parse(builder, tRPAREN);
    builder.matchIgnoreEOL(tRPAREN);
    marker.done(RubyElementTypes.GROUPED_EXPRESSION);
    return RubyElementTypes.GROUPED_EXPRESSION;
  }

  /** class Name [< Super] body end, or class << object body end */
  private static IElementType parseClass(final RBuilder builder) {
    final RMarker marker = builder.mark();
    builder.match(kCLASS);
    // The template scope is opened right after the keyword and is closed only after end, so every
    // path through this method keeps the pair.
    builder.startScope(TemplateIntegrationUtils.getEndTokens());
    final IElementType result;
    // "class << obj" builds OBJECT_CLASS with a CLASS_OBJECT child for obj; otherwise a NAME node
    // wraps the path, even when it is empty.
    if (builder.compareAndEat(tLSHFT)) {
      final RMarker objectMarker = builder.mark();
      if (EXPR.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
        builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
      }
      objectMarker.done(RubyElementTypes.CLASS_OBJECT);
      result = RubyElementTypes.OBJECT_CLASS;
    }
    else {
      final RMarker nameMarker = builder.mark();
      if (CPATH.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
        builder.error(ErrorMsg.expected(RBundle.message("parsing.class.name")));
      }
      nameMarker.done(RubyElementTypes.NAME);
      if (builder.compareAndEat(tLT)) {
        final RMarker superMarker = builder.mark();
        if (EXPR.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
          builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
        }
        superMarker.done(RubyElementTypes.SUPER_CLASS);
      }
      result = RubyElementTypes.CLASS;
    }
    BODYSTMT.parse(builder);
    builder.matchIgnoreEOL(kEND);
    builder.finishScope();
    marker.done(result);
    return result;
  }

  /** The condition of if/while/until/case: a do after it belongs to the statement. */
  private static void parseCondition(final RBuilder builder) {
    // While do-blocks are off, the do in "while x do" separates the condition from the body
    // instead of becoming a block for x. finally restores the caller's setting even if parsing
    // throws.
    final boolean accept = builder.isAcceptDoBlockCall();
    builder.setAcceptDoBlockCall(false);
    try {
      final RMarker marker = builder.mark();
      if (EXPR.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
        builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
      }
      marker.done(RubyElementTypes.CONDITION);
    }
    finally {
      builder.setAcceptDoBlockCall(accept);
    }
  }

  /** then, or a terminator, or both */
  private static void parseThen(final RBuilder builder, final IElementType keyword) {
    // "if x then", "if x\n", "if x;" and "if x\nthen" are all accepted; a colon is taken like a
    // terminator. With none of these, only an error is recorded and nothing is consumed.
    if (builder.compareAndEat(keyword)) return;
    if (builder.compare(TERM.terms()) || builder.compare(tCOLON)) {
      builder.advanceLexer();
      builder.passEOLs();
      builder.compareAndEat(keyword);
      return;
    }
    builder.error(ErrorMsg.expected(keyword));
  }

  private static IElementType parseIf(final RBuilder builder) {
    final RMarker marker = builder.mark();
    final boolean unless = builder.compare(kUNLESS);
    builder.advanceLexer();
    parseCondition(builder);
    parseThen(builder, kTHEN);
    parseBranch(builder, kELSIF, kELSE, kEND);
    // Only if takes elsif branches, so for unless this loop is never entered.
    while (!unless && nextBranch(builder, kELSIF)) {
      builder.passEOLs();
      final RMarker elsif = builder.mark();
      builder.advanceLexer();
      parseCondition(builder);
      parseThen(builder, kTHEN);
      parseBranch(builder, kELSIF, kELSE, kEND);
      elsif.done(RubyElementTypes.ELSIF_BLOCK);
    }
    // else goes through OPT_ELSE inside its own template scope, which is closed before end is
    // matched.
    if (nextBranch(builder, kELSE)) {
      builder.passEOLs();
      builder.startScope(TemplateIntegrationUtils.getEndTokens());
      OPT_ELSE.parse(builder);
      builder.finishScope();
    }
    builder.matchIgnoreEOL(kEND);
    final IElementType result = unless ? RubyElementTypes.UNLESS_STATEMENT : RubyElementTypes.IF_STATEMENT;
    marker.done(result);
    return result;
  }

  /**
   * The statements of a branch. In a template's Ruby code, where no 'end' closes it, the branch is a scope of the
   * template's end tokens: it ends where the template's indentation goes back.
   */
  private static void parseBranch(final RBuilder builder, final IElementType... endTokens) {
    builder.startScope(TemplateIntegrationUtils.getEndTokens());
    COMPSTMT.parse(builder, endTokens);
    builder.finishScope();
  }

  /** Whether the keyword of a next branch comes, past terminators and template text; they are passed only if it does. */
  private static boolean nextBranch(final RBuilder builder, final IElementType keyword) {
    // The keyword after plain line ends is found without the marker.
    if (builder.compareIgnoreEOL(keyword)) return true;
    // The marker lets the terminators be given back: for "x;\n else" they are consumed and true is
    // returned, but for "x;\n foo" they are rolled back and left for the caller.
    final RMarker marker = builder.mark();
    while (builder.compareAndEat(TERM.terms())) {
      // the line end and the template text before the keyword
    }
    if (builder.compare(keyword)) {
      marker.drop();
      return true;
    }
    marker.rollbackTo();
    return false;
  }

  private static IElementType parseLoop(final RBuilder builder) {
    final RMarker marker = builder.mark();
    final boolean until = builder.compare(kUNTIL);
    builder.advanceLexer();
    parseCondition(builder);
    // do works like then here, so "while x do" and "while x\n" both start the body.
    parseThen(builder, kDO);
    COMPSTMT.parse(builder, kEND);
    builder.matchIgnoreEOL(kEND);
    final IElementType result = until ? RubyElementTypes.UNTIL_STATEMENT : RubyElementTypes.WHILE_STATEMENT;
    marker.done(result);
    return result;
  }

  private static IElementType parseFor(final RBuilder builder) {
    final RMarker marker = builder.mark();
    builder.advanceLexer();
    do {
      // Each target is tried first as a multiple left-hand side, then as a single one. An empty
      // target records an error and ends the target list.
      if (MLHS.parse(builder) == RubyElementTypes.EMPTY_INPUT && LHS.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
        builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
        break;
      }
    }
    while (builder.compareAndEat(tCOMMA));
    builder.match(kIN);
    // The collection is parsed as a CONDITION, so in "for x in list do" the do closes the header.
    parseCondition(builder);
    parseThen(builder, kDO);
    COMPSTMT.parse(builder, kEND);
    builder.matchIgnoreEOL(kEND);
    marker.done(RubyElementTypes.FOR_STATEMENT);
    return RubyElementTypes.FOR_STATEMENT;
  }

  private static IElementType parseCase(final RBuilder builder) {
    final RMarker marker = builder.mark();
    builder.advanceLexer();
    // The subject is optional: "case\nwhen x > 1" goes straight to the branches.
    if (!builder.compare(tEOL) && !builder.compare(tSEMICOLON)) {
      parseCondition(builder);
    }
    builder.passEOLs();
    while (builder.compareAndEat(tSEMICOLON)) {
      builder.passEOLs();
    }
    // A missing when is reported, but parsing goes on, so else and end are still matched.
    if (!builder.compare(kWHEN)) {
      builder.error(ErrorMsg.expected(kWHEN));
    }
    while (builder.compareIgnoreEOL(kWHEN)) {
      builder.passEOLs();
      final RMarker when = builder.mark();
      builder.advanceLexer();
      // when takes an argument list, so "when 1, 2, *rest" is a single WHEN_CASE.
      if (CALL_ARGS.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
        builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
      }
      parseThen(builder, kTHEN);
      // Each branch body stops at the next when, else or end.
      COMPSTMT.parse(builder, kWHEN, kELSE, kEND);
      when.done(RubyElementTypes.WHEN_CASE);
    }
    if (builder.compareIgnoreEOL(kELSE)) {
      OPT_ELSE.parse(builder);
    }
    builder.matchIgnoreEOL(kEND);
    marker.done(RubyElementTypes.CASE_STATEMENT);
    return RubyElementTypes.CASE_STATEMENT;
  }

  private static IElementType parseBegin(final RBuilder builder) {
    final RMarker marker = builder.mark();
    builder.advanceLexer();
    builder.startScope(TemplateIntegrationUtils.getEndTokens());
    BODYSTMT.parse(builder);
    builder.matchIgnoreEOL(kEND);
    builder.finishScope();
    marker.done(RubyElementTypes.BEGIN_END_BLOCK_STATEMENT);
    return RubyElementTypes.BEGIN_END_BLOCK_STATEMENT;
  }

  /** return/break/next with optional values: return a, b */
  private static IElementType parseJump(final RBuilder builder, final IElementType result) {
    final RMarker marker = builder.mark();
    builder.advanceLexer();
    // Values are parsed only when the next token can start an argument; a bare "return" has no
    // argument node.
    if (builder.compare(COMMAND_CALL_OR_ARG.ARGUMENT_FIRST_TOKENS)) {
      CALL_ARGS.parse(builder);
    }
    marker.done(result);
    return result;
  }

  private static IElementType parseAlias(final RBuilder builder) {
    final RMarker marker = builder.mark();
    builder.advanceLexer();
    // Exactly two names are read: "alias new old", or global variables as in "alias $new $old".
    // $-references such as $1 and $& are also wrapped as GLOBAL.
    for (int i = 0; i < 2; i++) {
      if (builder.compare(tGVAR) || builder.compare(tBACK_REF) || builder.compare(tNTH_REF)) {
        builder.parseSingleToken(TokenSet.create(tGVAR, tBACK_REF, tNTH_REF), RubyElementTypes.GLOBAL);
      }
      else {
        parseMethodNameOrSymbol(builder);
      }
    }
    marker.done(RubyElementTypes.ALIAS_STATEMENT);
    return RubyElementTypes.ALIAS_STATEMENT;
  }

  /** -> (a, b) { body } or -> a do body end */
  private static IElementType parseLambda(final RBuilder builder) {
    final RMarker marker = builder.mark();
    builder.advanceLexer();
    // Parameters are read only when a brace or do does not follow at once, so "-> { }" has no
    // parameter list.
    if (!builder.compare(TokenBNF.tLBRACES) && !builder.compare(kDO)) {
      F_ARGLIST.parseLambdaArgs(builder);
    }
    if (BRACE_BLOCK.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
      builder.error(ErrorMsg.expected(tLBRACE));
    }
    marker.done(Ruby19ElementTypes.LAMBDA);
    return Ruby19ElementTypes.LAMBDA;
  }
}
