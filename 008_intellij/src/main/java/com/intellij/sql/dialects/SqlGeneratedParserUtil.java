/*
 * Adds the SQL rule helpers that generated dialect grammars call by name, built on the variant,
 * error and section machinery of GeneratedParserUtilBase. The dialect is the language stored when
 * the builder was adapted. It decides which keywords can stand for names, which functions have
 * known argument lists and which tokens close a statement. Identifiers, references, literals and
 * calls become PSI nodes through markers that are either done or rolled back, and each failed test
 * records a placeholder variant such as "<identifier>" for messages and completion. Expression
 * helpers hand over to a SqlParser running on the same builder when there is one, and otherwise
 * fall back to a small built-in operand parser. parseScript drives whole statements with separator
 * handling and error recovery.
 */
package com.intellij.sql.dialects;

import com.intellij.lang.Language;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.parser.SqlParser;

import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * The SQL rules that the generated dialect parsers call by name (identifiers, references, literals,
 * scripts and separators), on top of the generic run-time in {@link GeneratedParserUtilBase}.
 */
public class SqlGeneratedParserUtil extends GeneratedParserUtilBase {

  @Nullable
  public static SqlLanguageDialect getDialect(PsiBuilder builder) {
    Language language = getLanguage(builder);
    // Null when no language was set or it is not an SQL dialect; isReservedKeyword then treats no
    // keyword as reserved.
    return language instanceof SqlLanguageDialect ? (SqlLanguageDialect)language : null;
  }

  /** A keyword that the dialect reserves cannot stand for a name. */
  public static boolean isReservedKeyword(PsiBuilder builder, IElementType type) {
    // Only keyword token types can be reserved; identifiers and other tokens never are.
    if (!(type instanceof SqlKeywordTokenType)) return false;
    SqlLanguageDialect dialect = getDialect(builder);
    return dialect != null && dialect.isReservedKeyword(type);
  }

  /** True on a plain or delimited identifier, or on a keyword that the dialect does not reserve. */
  public static boolean isIdentifierToken(PsiBuilder builder) {
    IElementType type = builder.getTokenType();
    if (type == SqlTokens.SQL_IDENT || type == SqlTokens.SQL_IDENT_DELIMITED) return true;
    // Without a dialect, every keyword token is accepted as a name.
    return type instanceof SqlKeywordTokenType && !isReservedKeyword(builder, type);
  }

  public static boolean reservedKeywordCondition(PsiBuilder builder, int level) {
    return isReservedKeyword(builder, builder.getTokenType());
  }

  public static boolean consumeIdentifier(PsiBuilder builder, int level) {
    if (!isIdentifierToken(builder)) {
      // On failure, "<identifier>" is recorded so messages and completion can name what was
      // missing.
      addVariant(builder, "<identifier>");
      return false;
    }
    builder.advanceLexer();
    return true;
  }

  public static boolean parseIdentifier(PsiBuilder builder, int level) {
    if (!isIdentifierToken(builder)) {
      addVariant(builder, "<identifier>");
      return false;
    }
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    marker.done(SqlCompositeElementTypes.SQL_IDENTIFIER);
    return true;
  }

  /**
   * A reference of the given type: one identifier, or for a qualified type a dotted chain where each
   * qualifier is a reference node of its own ({@code a.b} gives {@code REF(REF(a) . b)}).
   */
  public static boolean parseReference(PsiBuilder builder, int level, SqlReferenceElementType type) {
    if (!isIdentifierToken(builder)) {
      // The variant names the target type of the reference when a type is given.
      addVariant(builder, type == null ? "<reference>" : "<" + type.getTargetType() + " reference>");
      return false;
    }
    PsiBuilder.Marker marker = builder.mark();
    parseIdentifier(builder, level + 1);
    // A null type counts as qualified.
    boolean qualified = type == null || type.isQualified();
    while (qualified && builder.getTokenType() == SqlTokens.SQL_PERIOD) {
      // Looks past the period with a temporary marker and rolls back, so a trailing period with
      // nothing usable after it stays unconsumed.
      PsiBuilder.Marker dot = builder.mark();
      builder.advanceLexer();
      // t.* stands for all the columns of the qualifier
      boolean all = builder.getTokenType() == SqlTokens.SQL_OP_MUL;
      boolean name = !all && isIdentifierToken(builder);
      dot.rollbackTo();
      if (!all && !name) break;
      // the qualifier ends before the period
      marker.done(SqlCompositeElementTypes.SQL_REFERENCE);
      // precede opens a new marker before the finished qualifier, so the chain nests to the left:
      // a.b.c gives REF(REF(REF(a) . b) . c), with the outermost node of the given type.
      marker = marker.precede();
      // Consumes the period now that the part after it is known to be usable.
      builder.advanceLexer();
      if (all) {
        // Consumes the "*" and ends the chain, since nothing can follow it.
        builder.advanceLexer();
        break;
      }
      parseIdentifier(builder, level + 1);
    }
    marker.done(type == null ? SqlCompositeElementTypes.SQL_REFERENCE : type);
    return true;
  }

  /** {@code [ref .] tail}: an optional qualifier reference of the given type before the tail rule. */
  public static boolean parseOptReferenceDotTail(PsiBuilder builder, int level, SqlReferenceElementType type, Parser tail) {
    PsiBuilder.Marker marker = builder.mark();
    // All three parts must match for the qualified form; a partial match is rolled back and the
    // tail is tried alone from the start.
    if (parseReference(builder, level + 1, type) && consumeToken(builder, SqlTokens.SQL_PERIOD) && tail.parse(builder, level + 1)) {
      marker.drop();
      return true;
    }
    marker.rollbackTo();
    return tail.parse(builder, level + 1);
  }

  /** One or more adjacent string tokens as one string literal. */
  public static boolean parseString(PsiBuilder builder, int level) {
    IElementType type = builder.getTokenType();
    if (type != SqlTokens.SQL_STRING_TOKEN && type != SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN) {
      addVariant(builder, "<string>");
      return false;
    }
    PsiBuilder.Marker marker = builder.mark();
    // Adjacent string tokens of either kind are merged into one literal node.
    while (builder.getTokenType() == SqlTokens.SQL_STRING_TOKEN || builder.getTokenType() == SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN) {
      builder.advanceLexer();
    }
    marker.done(SqlCompositeElementTypes.SQL_STRING_LITERAL);
    return true;
  }

  /** {@code first} when the text is parsed in the given dialect, {@code second} otherwise. */
  public static boolean parseIfDialect(PsiBuilder builder, int level, Language dialect, Parser first, Parser second) {
    Language language = getLanguage(builder);
    // The dialect is compared with the builder's language by identity.
    return (language == dialect ? first : second).parse(builder, level + 1);
  }

  /** A literal: a string, a signed number, NULL, TRUE or FALSE. */
  public static boolean parseLiteral(PsiBuilder builder, int level) {
    IElementType type = builder.getTokenType();
    if (type == SqlTokens.SQL_STRING_TOKEN || type == SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN) return parseString(builder, level + 1);
    if (type == SqlTokens.SQL_NULL || type == SqlTokens.SQL_TRUE || type == SqlTokens.SQL_FALSE) {
      PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      // NULL gets the special-literal node; TRUE and FALSE get the boolean one.
      marker.done(type == SqlTokens.SQL_NULL ? SqlCompositeElementTypes.SQL_SPECIAL_LITERAL : SqlCompositeElementTypes.SQL_BOOLEAN_LITERAL);
      return true;
    }
    // On failure, parseNumber has already recorded "<number>" at this offset before "<literal>" is
    // added.
    if (parseNumber(builder, level + 1)) return true;
    addVariant(builder, "<literal>");
    return false;
  }

  /** An integer or decimal number with an optional sign, as a numeric literal. */
  public static boolean parseNumber(PsiBuilder builder, int level) {
    PsiBuilder.Marker marker = builder.mark();
    // The sign is consumed tentatively; without a number after it, the rollback below puts it
    // back, so "-x" consumes nothing here.
    if (builder.getTokenType() == SqlTokens.SQL_OP_PLUS || builder.getTokenType() == SqlTokens.SQL_OP_MINUS) builder.advanceLexer();
    if (builder.getTokenType() == SqlTokens.SQL_INTEGER_TOKEN || builder.getTokenType() == SqlTokens.SQL_FLOAT_TOKEN) {
      builder.advanceLexer();
      marker.done(SqlCompositeElementTypes.SQL_NUMERIC_LITERAL);
      return true;
    }
    marker.rollbackTo();
    addVariant(builder, "<number>");
    return false;
  }

  public static boolean parseFloat(PsiBuilder builder, int level) {
    if (builder.getTokenType() != SqlTokens.SQL_FLOAT_TOKEN) {
      addVariant(builder, "<number>");
      return false;
    }
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    marker.done(SqlCompositeElementTypes.SQL_NUMERIC_LITERAL);
    return true;
  }

  /**
   * The operands that need no grammar of their own: literals, NULL, references (with a call's
   * argument list) and parenthesized lists of them. {@code priority} is the binding strength the
   * caller stops at; these operands bind tighter than any operator.
   */
  private static final com.intellij.openapi.util.Key<Integer> SIMPLE_EXPRESSION_AT = com.intellij.openapi.util.Key.create("SQL_SIMPLE_EXPRESSION_AT");

  public static boolean parseSimpleExpression(PsiBuilder builder, int level, int priority) {
    if (!recursion_guard_(builder, level, "parseSimpleExpression")) return false;
    // The dialect's own parser, when it runs this builder, parses the value expression with its operators.
    PsiParser parser = getParser(builder);
    // Not again at the same offset: a dialect whose value expression grammar starts with a simple
    // expression would come back here; the operand below is the simple expression then.
    Integer busy = builder.getUserData(SIMPLE_EXPRESSION_AT);
    // Hands over only to a SqlParser whose context runs on this very builder, and not when this
    // method already handed over at the current offset.
    if (parser instanceof SqlParser && ((SqlParser)parser).getContext() != null && ((SqlParser)parser).getContext().getBuilder() == builder &&
        (busy == null || busy != builder.getCurrentOffset())) {
      // Marks the offset as in progress; finally restores the previous value, so calls at other
      // offsets keep their own guard.
      builder.putUserData(SIMPLE_EXPRESSION_AT, builder.getCurrentOffset());
      try {
        // a whole expression at priority 0; else one operand, the grammar puts the operators around it
        return priority == 0 ? ((SqlParser)parser).parseValueExpressionInner(true, true) : ((SqlParser)parser).parseTermInner();
      }
      finally {
        builder.putUserData(SIMPLE_EXPRESSION_AT, busy);
      }
    }
    // Fallback operand parser, used when no SqlParser runs this builder or when the current offset
    // is re-entered.
    IElementType type = builder.getTokenType();
    if (type == SqlTokens.SQL_STRING_TOKEN || type == SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN) return parseString(builder, level + 1);
    if (type == SqlTokens.SQL_INTEGER_TOKEN || type == SqlTokens.SQL_FLOAT_TOKEN) return parseNumber(builder, level + 1);
    if (type == SqlTokens.SQL_NULL || type == SqlTokens.SQL_TRUE || type == SqlTokens.SQL_FALSE) {
      PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      marker.done(type == SqlTokens.SQL_NULL ? SqlCompositeElementTypes.SQL_SPECIAL_LITERAL : SqlCompositeElementTypes.SQL_BOOLEAN_LITERAL);
      return true;
    }
    if (type == SqlTokens.SQL_QUESTION_MARK) {
      PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      marker.done(SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE);
      return true;
    }
    if (isIdentifierToken(builder)) {
      PsiBuilder.Marker marker = builder.mark();
      parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
      // An identifier followed by "(" is wrapped together with its argument list in a function
      // call node; otherwise the outer marker is dropped and only the reference node remains.
      if (builder.getTokenType() == SqlTokens.SQL_LEFT_PAREN) {
        parseParenthesizedList(builder, level + 1);
        marker.done(SqlCompositeElementTypes.SQL_FUNCTION_CALL);
      }
      else {
        marker.drop();
      }
      return true;
    }
    if (type == SqlTokens.SQL_LEFT_PAREN) {
      PsiBuilder.Marker marker = builder.mark();
      parseParenthesizedList(builder, level + 1);
      marker.done(SqlCompositeElementTypes.SQL_PARENTHESIZED_EXPRESSION);
      return true;
    }
    addVariant(builder, "<expression>");
    return false;
  }

  private static void parseParenthesizedList(PsiBuilder builder, int level) {
    // Consumes the opening parenthesis; both callers reach this only on a "(" token.
    builder.advanceLexer();
    int depth = 1;
    while (!builder.eof()) {
      IElementType type = builder.getTokenType();
      // Depth counts nested parentheses; the loop stops before the ")" that closes the outer one
      // and leaves it to consumeToken below.
      if (type == SqlTokens.SQL_RIGHT_PAREN && --depth == 0) break;
      if (type == SqlTokens.SQL_LEFT_PAREN) depth++;
      // At the top level, each element is parsed as a whole expression; deeper tokens, and tokens
      // no expression starts with, are passed over one at a time.
      if (depth == 1 && parseSimpleExpression(builder, level + 1, 0)) continue;
      // A semicolon ends the list early, so an unclosed parenthesis does not swallow the next
      // statement.
      if (type == SqlTokens.SQL_SEMICOLON) break;
      builder.advanceLexer();
    }
    // A missing ")" is reported at the current position.
    if (!consumeToken(builder, SqlTokens.SQL_RIGHT_PAREN)) report_error_(builder, false);
  }

  /** A function call: a callable reference followed by its argument list. */
  public static boolean parseDatabaseFunction(PsiBuilder builder, int level, boolean allowNoParens) {
    if (!isIdentifierToken(builder)) {
      addVariant(builder, "<function>");
      return false;
    }
    PsiBuilder.Marker marker = builder.mark();
    // The name is parsed as a callable reference, qualified or not as that type says.
    parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE);
    if (builder.getTokenType() == SqlTokens.SQL_LEFT_PAREN) {
      parseParenthesizedList(builder, level + 1);
    }
    else if (!allowNoParens) {
      // With no parentheses and allowNoParens false, the reference is undone and nothing is
      // consumed.
      marker.rollbackTo();
      return false;
    }
    marker.done(SqlCompositeElementTypes.SQL_FUNCTION_CALL);
    return true;
  }

  /** The identifier of a reference part, as an identifier node. */
  public static boolean parseIdentifierInner(PsiBuilder builder, int level) {
    return parseIdentifier(builder, level + 1);
  }

  /**
   * A reference the dialect writes in its own way: a {@code ?} parameter, or an {@code @name}
   * variable. False on anything else, so the plain identifier reference is tried next.
   */
  public static boolean parseCustomReferenceExpression(PsiBuilder builder, int level) {
    if (builder.getTokenType() == SqlTokens.SQL_QUESTION_MARK) {
      PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      marker.done(SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE);
      return true;
    }
    String text = builder.getTokenText();
    // A lone "@" is not a variable: at least one character must follow it.
    if (builder.getTokenType() == SqlTokens.SQL_IDENT && text != null && text.startsWith("@") && text.length() > 1) {
      PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      marker.done(SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
      return true;
    }
    return false;
  }

  /**
   * The argument list of a function the dialect knows by the name just parsed:
   * {@code ( [DISTINCT | ALL] ( * | argument (, argument)* ) )}. False when the name is not one of
   * the dialect's functions, so the plain argument list is tried next.
   */
  public static boolean parseKnownFunctionArgumentList(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "parseKnownFunctionArgumentList")) return false;
    if (builder.getTokenType() != SqlTokens.SQL_LEFT_PAREN) return false;
    // The function name is taken to be the node finished last, the one just parsed before "(".
    LighterASTNode name = builder.getLatestDoneMarker();
    SqlLanguageDialect dialect = getDialect(builder);
    if (name == null || dialect == null) return false;
    Map<String, SqlFunctionDefinition> functions = dialect.getSupportedFunctions();
    // The source text of the name, trimmed and upper-cased in the English locale, is the lookup
    // key, so the key does not depend on how the name was written.
    String text = builder.getOriginalText().subSequence(name.getStartOffset(), name.getEndOffset()).toString().trim();
    if (functions == null || !functions.containsKey(text.toUpperCase(Locale.ENGLISH))) return false;
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    PsiBuilder.Marker list = builder.mark();
    // An optional DISTINCT or ALL may come before the arguments.
    if (builder.getTokenType() == SqlTokens.SQL_DISTINCT || builder.getTokenType() == SqlTokens.SQL_ALL) builder.advanceLexer();
    if (builder.getTokenType() == SqlTokens.SQL_OP_MUL) {
      builder.advanceLexer();
    }
    else if (builder.getTokenType() != SqlTokens.SQL_RIGHT_PAREN) {
      boolean r = report_error_(builder, parseSimpleExpression(builder, level + 1, 0));
      while (r && consumeToken(builder, SqlTokens.SQL_COMMA)) {
        r = report_error_(builder, parseSimpleExpression(builder, level + 1, 0));
      }
    }
    list.done(SqlCompositeElementTypes.SQL_EXPRESSION_LIST);
    if (!consumeToken(builder, SqlTokens.SQL_RIGHT_PAREN)) report_error_(builder, false);
    // The outer marker only anchored the start and is dropped, so the expression list is the only
    // node added here.
    marker.drop();
    return true;
  }

  /**
   * A term: one operand with its unary signs and no binary operator after it ({@code TOP 10},
   * {@code TOP (n + 1)}, {@code TOP ?}).
   */
  public static boolean parseTerm(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "parseTerm")) return false;
    PsiParser parser = getParser(builder);
    // A SqlParser running on this builder parses the term itself.
    if (parser instanceof SqlParser && ((SqlParser)parser).getContext() != null && ((SqlParser)parser).getContext().getBuilder() == builder) {
      return ((SqlParser)parser).parseTermInner();
    }
    IElementType type = builder.getTokenType();
    if (type == SqlTokens.SQL_OP_MINUS || type == SqlTokens.SQL_OP_PLUS) {
      // A signed number becomes one numeric literal; any other signed operand becomes a unary
      // expression, so "-x" gives UNARY(- x).
      if (parseNumber(builder, level + 1)) return true;
      PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      report_error_(builder, parseTerm(builder, level + 1));
      marker.done(SqlCompositeElementTypes.SQL_UNARY_EXPRESSION);
      return true;
    }
    // Priority 1 makes a running SqlParser parse a single term rather than a whole expression.
    return parseSimpleExpression(builder, level + 1, 1);
  }

  /**
   * Words in order, matched by their text whatever token type the dialect's lexer gives them (so a
   * word the dialect does not list as a keyword still matches); nothing is consumed unless all match.
   */
  public static boolean consumeKeywords(PsiBuilder builder, int level, String... words) {
    PsiBuilder.Marker marker = builder.mark();
    for (String word : words) {
      // Each failed word is recorded as a variant at the offset reached, and the rollback below
      // does not remove it.
      if (!consumeToken(builder, word)) {
        marker.rollbackTo();
        return false;
      }
    }
    marker.drop();
    return true;
  }

  public static boolean consumeTokenIgnoreCase(PsiBuilder builder, int level, String text) {
    return consumeToken(builder, text);
  }

  /** Takes tokens while {@code condition} holds (inside parentheses, up to their closing one); true when something was taken. */
  public static boolean consumeAllTokensUpTo(PsiBuilder builder, int level, Parser condition) {
    int start = builder.getCurrentOffset();
    int depth = 0;
    while (!builder.eof()) {
      IElementType type = builder.getTokenType();
      if (depth == 0 && !condition.parse(builder, level + 1)) break;
      // Depth counts the token just taken: in "(a, b) c", with a condition that rejects ",", the
      // comma inside the group is still taken.
      if (type == SqlTokens.SQL_LEFT_PAREN) depth++;
      else if (type == SqlTokens.SQL_RIGHT_PAREN) depth--;
      builder.advanceLexer();
    }
    return builder.getCurrentOffset() > start;
  }

  public static boolean commaParenSemicolonFast(PsiBuilder builder, int level) {
    // Records no variants, so it can serve as a look-ahead stop condition.
    return nextTokenIsFast(builder, SqlTokens.SQL_COMMA, SqlTokens.SQL_LEFT_PAREN, SqlTokens.SQL_RIGHT_PAREN, SqlTokens.SQL_SEMICOLON);
  }

  // ---- scripts ----

  private static final com.intellij.openapi.util.Key<Boolean> SEPARATOR_PARSED = com.intellij.openapi.util.Key.create("SQL_SEPARATOR_PARSED");

  public static boolean statementSeparatorParsed(PsiBuilder builder, int level) {
    // Sets a flag that the next parseStatementSeparator call consumes in place of a token.
    builder.putUserData(SEPARATOR_PARSED, Boolean.TRUE);
    return true;
  }

  /**
   * A statement separator: a semicolon or a statement-closing token of the dialect. With
   * {@code required} a missing one is reported; a separator already taken by a statement rule
   * counts once.
   */
  public static boolean parseStatementSeparator(PsiBuilder builder, int level, boolean required) {
    // The flag is cleared as it is used, so a separator taken by a statement rule counts once.
    if (Boolean.TRUE.equals(builder.getUserData(SEPARATOR_PARSED))) {
      builder.putUserData(SEPARATOR_PARSED, null);
      return true;
    }
    IElementType type = builder.getTokenType();
    SqlLanguageDialect dialect = getDialect(builder);
    boolean closing = type == SqlTokens.SQL_SEMICOLON;
    // Besides ";", the dialect's statement-closing tokens end a statement; without a dialect only
    // ";" does.
    if (!closing && dialect != null && type != null) {
      for (IElementType t : dialect.getStatementClosingTokens()) {
        if (t == type) closing = true;
      }
    }
    if (closing) {
      builder.advanceLexer();
      return true;
    }
    // End of input also ends the last statement, with no separator needed.
    if (builder.eof()) return true;
    if (required) {
      // Records ";" as expected, so the reported error names it.
      addVariant(builder, SqlTokens.SQL_SEMICOLON);
      report_error_(builder, false);
    }
    return false;
  }

  /**
   * Statements up to the end of the text. Text where no statement starts is skipped up to the next
   * semicolon under one error.
   */
  public static boolean parseScript(PsiBuilder builder, int level, Parser statementParser) {
    while (!builder.eof()) {
      int offset = builder.getCurrentOffset();
      // Stray semicolons between statements are skipped.
      if (builder.getTokenType() == SqlTokens.SQL_SEMICOLON) {
        builder.advanceLexer();
        continue;
      }
      boolean parsed = statementParser.parse(builder, level + 1);
      // A statement counts only when it consumed text; the separator after it is optional here.
      if (parsed && builder.getCurrentOffset() > offset) {
        parseStatementSeparator(builder, level + 1, false);
        if (builder.getCurrentOffset() > offset) continue;
      }
      // Reached when no statement starts here; everything up to the next semicolon goes into one
      // error element.
      PsiBuilder.Marker error = builder.mark();
      // The expected text is taken before skipping, while the builder still stands at the offset
      // where the variants were recorded.
      String expected = ErrorState.get(builder).getExpectedText(builder);
      // The semicolon itself is left in place for the loop to skip, so parsing resumes with the
      // next statement.
      while (!builder.eof() && builder.getTokenType() != SqlTokens.SQL_SEMICOLON) {
        builder.advanceLexer();
      }
      error.error(expected.isEmpty() ? "statement expected" : expected + " expected");
    }
    return true;
  }
}
