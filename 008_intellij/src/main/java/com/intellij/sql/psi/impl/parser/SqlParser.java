/*
 * Builds the tree for a SQL script. parse puts everything under one root marker, and the statement
 * loop cuts the text at semicolons and marks stretches it cannot parse as errors. Each statement
 * goes to parseSqlStatementInner, which dialect grammars replace. Value expressions descend
 * through myOpParsers by index: each group parses its operands with the next tighter group, and
 * the last group hands over to parsePrimaryExpression. All methods share myContext, which every
 * parse call replaces, so no helper works before the first parse. Dialects change the behaviour by
 * overriding the boolean switches and hooks and by swapping operator groups with registerOpParser.
 */
package com.intellij.sql.psi.impl.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.pratt.MutableMarker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.sql92.Sql92ReservedKeywords;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The parser behind every dialect. It splits the script into statements, hands each statement to
 * the dialect's grammar ({@link #parseSqlStatementInner}) and recovers from broken ones. The value
 * expressions of a dialect without a grammar of its own are parsed here by operator priority; the
 * dialects change that part through the switches and hooks below.
 */
public class SqlParser implements PsiParser, SqlTokens, SqlCompositeElementTypes {
  private final SqlLanguageDialect myLanguage;
  /**
   * Replaced on every parse call; it holds the builder and the stack that the operator groups push
   * operators onto.
   */
  private SqlParserContext myContext;
  /** Operator groups from the loosest binding (OR) to the tightest (unary signs). */
  private final List<OpParser> myOpParsers = new ArrayList<>();

  /**
   * The list index is the priority passed to parseOperand: 0 OR, 1 AND, 2 NOT, 3 comparisons, 4
   * plus, minus and ||, 5 multiply and divide, 6 unary signs. So a OR b AND c parses as a OR (b
   * AND c), NOT a = b as NOT (a = b), and -a * b as (-a) * b.
   */
  public SqlParser(SqlLanguageDialect language) {
    myLanguage = language;
    myOpParsers.add(new BinaryOpParser(SQL_OR));
    myOpParsers.add(new BinaryOpParser(SQL_AND));
    myOpParsers.add(new UnaryOpParser(SQL_NOT));
    myOpParsers.add(new ComparisonOpParser());
    myOpParsers.add(new BinaryOpParser(SQL_OP_PLUS, SQL_OP_MINUS, SQL_OP_CONCAT));
    myOpParsers.add(new BinaryOpParser(SQL_OP_MUL, SQL_OP_DIV));
    myOpParsers.add(new UnaryOpParser(SQL_OP_MINUS, SQL_OP_PLUS));
  }

  /** Puts an operator group in place of the one of the same kind that shares its first operator. */
  protected void registerOpParser(OpParser parser) {
    // A match needs the same class and an old group that holds the new group's first operator. For
    // example, new BinaryOpParser(SQL_OP_MUL, SQL_OP_DIV, X) takes index 5 and keeps that
    // priority. Without a match the group is appended and binds tighter than every other group,
    // even the unary signs. A group with no operators fails on get(0).
    for (int i = 0; i < myOpParsers.size(); i++) {
      OpParser cur = myOpParsers.get(i);
      if (cur.getClass() == parser.getClass() && cur.myOps.contains(parser.myOps.get(0))) {
        myOpParsers.set(i, parser);
        return;
      }
    }
    myOpParsers.add(parser);
  }

  @NotNull
  public ASTNode parse(IElementType root, PsiBuilder builder) {
    // The builder is swapped for the adapted one before the context is made, so every later call
    // reads the same builder.
    builder = SqlGeneratedParserUtil.adapt_builder_(root, builder, this);
    myContext = new SqlParserContext(builder);
    PsiBuilder.Marker rootMarker = builder.mark();
    // a reference parsed on its own (a new name): the root is the reference, its identifier inside
    if (root instanceof SqlReferenceElementType) SqlGeneratedParserUtil.parseIdentifier(builder, 1);
    else parseScriptDefault();
    // Tokens left over after the script or the reference are consumed, so that the root node spans
    // the whole text.
    while (!builder.eof()) {
      builder.advanceLexer();
    }
    rootMarker.done(root);
    return builder.getTreeBuilt();
  }

  public SqlParserContext getContext() {
    return myContext;
  }

  public SqlLanguageDialect getLanguage() {
    return myLanguage;
  }

  public IElementType[] getStatementClosingTokens() {
    return myLanguage.getStatementClosingTokens();
  }

  // ---- statements ----

  protected void parseScriptDefault() {
    // The script level passes no stop tokens, so the loop runs to the end of the text.
    parseStatementBlockBody(false);
  }

  /**
   * Statements up to the end of the text or up to one of the stop tokens. With {@code inBlock} a
   * statement that cannot be parsed is skipped up to the statement end only. True when anything
   * was parsed.
   */
  public boolean parseStatementBlockBody(boolean inBlock, IElementType... stoppers) {
    PsiBuilder builder = myContext.getBuilder();
    boolean any = false;
    // Stop tokens are checked before each statement and are left unconsumed for the caller, for
    // example a token that closes an enclosing block.
    while (!builder.eof() && !Arrays.asList(stoppers).contains(builder.getTokenType())) {
      int offset = builder.getCurrentOffset();
      // A lone semicolon counts as parsed content, so an empty statement still makes the result
      // true.
      if (consumeOptionalToken(SQL_SEMICOLON)) {
        any = true;
        continue;
      }
      boolean parsed = parseSqlStatementInner(builder, 1);
      // A statement that failed, or that consumed nothing, becomes an error node covering the
      // tokens up to the statement end. For example, if the grammar rejects FOO BAR; the error
      // spans FOO BAR and stops before the semicolon.
      if (!parsed || builder.getCurrentOffset() == offset) {
        PsiBuilder.Marker error = builder.mark();
        IElementType stop = consumeAllTokensUpToStatementEnd();
        // This keeps the loop from running forever. If skipping consumed nothing and did not stop
        // at a semicolon (which the next pass would take), one token is forced into the error
        // node.
        if (builder.getCurrentOffset() == offset && !builder.eof() && stop != SQL_SEMICOLON) {
          builder.advanceLexer();
        }
        error.error("statement expected");
      }
      any = true;
      // The separator is parsed here only when the context asks for it; otherwise the next pass
      // takes the semicolon as an empty statement.
      if (myContext.shouldParseStatementSeparator()) {
        SqlGeneratedParserUtil.parseStatementSeparator(builder, 1, false);
      }
    }
    return any;
  }

  /** Skips the broken rest of a statement; returns the token where it stopped. */
  protected IElementType consumeAllTokensUpToStatementEnd() {
    // The base stops at the semicolon; dialects with other statement ends override this.
    return SqlParserUtil.consumeAllTokensUpTo(myContext, SQL_SEMICOLON);
  }

  /**
   * One statement of the dialect. A dialect without a grammar takes the tokens up to the statement
   * end as a statement whose expressions are parsed where they stand.
   */
  public boolean parseSqlStatementInner(PsiBuilder builder, int level) {
    // At the end of the text or at a semicolon it returns false without opening a marker, so the
    // caller sees that nothing was parsed.
    if (builder.eof() || nextTokenIs(SQL_SEMICOLON)) return false;
    PsiBuilder.Marker marker = builder.mark();
    while (!builder.eof() && !nextTokenIs(SQL_SEMICOLON)) {
      int offset = builder.getCurrentOffset();
      // Keyword tokens are stepped over one at a time, while any other token starts an expression;
      // NULL is let through even when it is a keyword token. For example, SELECT a + 1 FROM t
      // yields SELECT, the binary expression a + 1, FROM and the column reference t, all inside
      // one SQL_STATEMENT node.
      if (!(builder.getTokenType() instanceof SqlKeywordTokenType) || nextTokenIs(SQL_NULL)) parseValueExpressionInner(true, true);
      // When an expression consumes nothing (a stray closing parenthesis, say), the lexer still
      // moves one token, so every pass makes progress.
      if (builder.getCurrentOffset() == offset) builder.advanceLexer();
    }
    marker.done(SQL_STATEMENT);
    return true;
  }

  /**
   * The base grammar has no queries and returns false, so callers fall back to value expressions
   * or report a missing query.
   */
  public boolean parseQueryExpression(PsiBuilder builder, int level) {
    return false;
  }

  /**
   * Hook for dialect grammars; the base parses no data types.
   */
  public boolean parseDataType(PsiBuilder builder, int level) {
    return false;
  }

  // ---- tokens ----

  public boolean nextTokenIs(IElementType type) {
    return myContext.getBuilder().getTokenType() == type;
  }

  /**
   * Compares the current token's text ignoring case; at the end of the text the text is null and
   * the result is false.
   */
  public boolean nextTokenTextIs(String text) {
    String tokenText = myContext.getBuilder().getTokenText();
    return tokenText != null && tokenText.equalsIgnoreCase(text);
  }

  /** The token, or an error saying it was expected. */
  public boolean consumeToken(IElementType type) {
    return SqlParserUtil.consumeToken(myContext, false, type, null);
  }

  /**
   * Works like consumeToken but reports nothing when the token is absent.
   */
  public boolean consumeOptionalToken(IElementType type) {
    return SqlParserUtil.consumeToken(myContext, true, type, null);
  }

  @Nullable
  public IElementType consumeOneOfTokens(boolean optional, IElementType... types) {
    return SqlParserUtil.consumeOneOfTokens(myContext, optional, types);
  }

  /**
   * Unlike parseIdentifier, it consumes the token without wrapping it in an identifier node; on
   * failure the error is placed at the current token, which stays unconsumed.
   */
  public void consumeIdentifier() {
    PsiBuilder builder = myContext.getBuilder();
    if (isIdentifier()) builder.advanceLexer();
    else builder.error("<identifier> expected");
  }

  private boolean isIdentifier() {
    IElementType type = myContext.getBuilder().getTokenType();
    // Plain and quoted identifiers always qualify, strings only where the dialect switch allows
    // them, and keywords unless the dialect reserves them, so a non-reserved keyword can name a
    // column.
    if (type == SQL_IDENT || type == SQL_IDENT_DELIMITED) return true;
    if (allowStringsAsIdentifiers() && type == SQL_STRING_TOKEN) return true;
    return type instanceof SqlKeywordTokenType && !myLanguage.isReservedKeyword(type);
  }

  /** An identifier node; without {@code optional} a missing one is an error. */
  public void parseIdentifier(boolean optional) {
    PsiBuilder builder = myContext.getBuilder();
    if (!isIdentifier()) {
      if (!optional) builder.error("<identifier> expected");
      return;
    }
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    marker.done(SQL_IDENTIFIER);
  }

  public boolean consumeStringToken(boolean optional) {
    // Both plain strings and strings with custom quotes are accepted, and they are consumed
    // without a node of their own.
    if (consumeOneOfTokens(true, SQL_STRING_TOKEN, SQL_CUSTOM_QUOTED_STRING_TOKEN) != null) return true;
    if (!optional) myContext.getBuilder().error("<string> expected");
    return false;
  }

  // ---- switches ----

  public boolean allowStringsAsIdentifiers() {
    return false;
  }

  /** Whether a string right after a string continues it (no operator between them). */
  protected boolean allowNoopStringConcatenation(boolean first) {
    // In the base, every adjacent string joins, so 'a' 'b' 'c' becomes one concatenation node. The
    // first flag lets an override treat the first join differently from the later ones.
    return nextTokenIs(SQL_STRING_TOKEN);
  }

  protected boolean allowEmptyParenExpression() {
    // When true, () is accepted as a parenthesized expression with nothing inside.
    return false;
  }

  protected boolean allowIntervalLiteral() {
    // When false, INTERVAL does not start a literal and is left for other rules.
    return true;
  }

  protected boolean isOperatorDoubleBarConcat() {
    // When false, || is not taken as the concatenation operator, so the additive group stops in
    // front of it.
    return true;
  }

  protected boolean areTimeQualifiersSupported() {
    // When false, interval qualifiers are never read, so in INTERVAL '1' DAY the DAY stays
    // unconsumed.
    return true;
  }

  // ---- expressions ----

  public boolean parseValueExpression(boolean optional) {
    return parseValueExpressionInner(optional, true);
  }

  public boolean parseValueExpressionInner(boolean optional, boolean allowBoolean) {
    // Priority 0 starts at OR. In the constructor's order, priority 3 starts at the comparison
    // group and skips OR, AND and NOT, so without boolean operators a OR b stops after a.
    boolean result = parseOperand(allowBoolean ? 0 : 3);
    if (!result && !optional) myContext.getBuilder().error("<expression> expected");
    return result;
  }

  /** One operand with the unary signs of the tightest operator group, without binary operators. */
  public boolean parseTermInner() {
    // With the default order the last group is the unary signs, so -x is read whole but x * y
    // stops after x.
    return parseOperand(myOpParsers.size() - 1);
  }

  private boolean parseOperand(int priority) {
    // Past the last group the operand is a primary expression; ANY, ALL and SOME use this to get
    // their operand.
    if (priority >= myOpParsers.size()) return parsePrimaryExpression();
    return myOpParsers.get(priority).parse(this, priority);
  }

  /** Literals, references, calls, parameters and parenthesized expressions or queries. */
  private boolean parsePrimaryExpression() {
    PsiBuilder builder = myContext.getBuilder();
    // The order of these checks matters. Special forms come first, so EXISTS is not taken as a
    // name. Literals come before references, so NULL, TRUE and DATE followed by a string are not
    // read as identifiers.
    if (parseSpecialTopPriorityExpressions()) return true;
    MutableMarker marker = myContext.mark();
    IElementType literal = parseLiteral();
    if (literal != null) {
      marker.setResultType(literal).finish();
      return true;
    }
    if (nextTokenIs(SQL_LEFT_PAREN)) {
      builder.advanceLexer();
      // The parser already stands past the opening parenthesis. What follows is a query when one
      // starts there and the dialect parses it; otherwise it is a comma list of values, so (1, 2)
      // gives one parenthesized node with two children.
      if (!(queryFollows(builder) && parseQueryExpression(builder, 1))) {
        if (!(allowEmptyParenExpression() && nextTokenIs(SQL_RIGHT_PAREN))) {
          parseValueExpressionInner(false, true);
          while (consumeOptionalToken(SQL_COMMA)) parseValueExpressionInner(false, true);
        }
      }
      // The closing parenthesis is required; when it is missing, consumeToken reports it and the
      // node still ends here.
      consumeToken(SQL_RIGHT_PAREN);
      marker.setResultType(SQL_PARENTHESIZED_EXPRESSION).finish();
      return true;
    }
    // This marker is dropped before the parameter attempt, which places a marker of its own.
    marker.drop();
    MutableMarker parameter = parseParameterOrVariableReference(true);
    if (parameter.isCommitted()) return true;
    // An identifier becomes a column reference, or a function call when parentheses follow it.
    if (isIdentifier()) return parseReferenceExpression(true, SQL_COLUMN_REFERENCE);
    if (nextTokenIs(SQL_OP_MUL)) {
      // all the columns, as a select list names them: SELECT * FROM t
      MutableMarker columns = myContext.mark();
      builder.advanceLexer();
      columns.setResultType(SQL_COLUMN_REFERENCE).finish();
      return true;
    }
    return false;
  }

  /** A query in parentheses starts with SELECT, WITH or VALUES, maybe behind more parentheses: ((1)) is a value. */
  private static boolean queryFollows(PsiBuilder builder) {
    // lookAhead does not move the builder, which already stands past the first parenthesis. For
    // ((SELECT 1)), lookAhead(0) is a parenthesis, so steps becomes 1 and lookAhead(1) is SELECT:
    // a query. For ((1)), lookAhead(1) is 1: a value.
    int steps = 0;
    while (builder.lookAhead(steps) == SQL_LEFT_PAREN) steps++;
    IElementType type = builder.lookAhead(steps);
    return type == Sql92ReservedKeywords.SQL_SELECT || type == Sql92ReservedKeywords.SQL_WITH || type == Sql92ReservedKeywords.SQL_VALUES;
  }

  @Nullable
  private IElementType parseLiteral() {
    PsiBuilder builder = myContext.getBuilder();
    // The result is the node type for the caller's marker, or null when no literal starts here.
    IElementType type = builder.getTokenType();
    if (type == SQL_INTEGER_TOKEN || type == SQL_FLOAT_TOKEN) {
      builder.advanceLexer();
      return SQL_NUMERIC_LITERAL;
    }
    if (type == SQL_NULL) {
      builder.advanceLexer();
      return SQL_SPECIAL_LITERAL;
    }
    if (type == SQL_TRUE || type == SQL_FALSE) {
      builder.advanceLexer();
      return SQL_BOOLEAN_LITERAL;
    }
    // An underscore or a custom left quote also starts a string, because parseStringLiteralInner
    // reads the charset prefix and custom quoting.
    if (type == SQL_STRING_TOKEN || type == SQL_CUSTOM_QUOTED_STRING_TOKEN || type == SQL_UNDERSCORE || type == SQL_CUSTOM_LQUOTE) {
      return parseStringLiteralInner();
    }
    return parseLiteralOther();
  }

  /** Date, time, timestamp and interval literals; dialects add their own forms first. */
  @Nullable
  public IElementType parseLiteralOther() {
    // The keyword comes before its string. When the string is missing, an error is reported and
    // the date literal type is still returned, so the keyword stays inside a literal node.
    if (consumeOptionalToken(SQL_DATE)) {
      consumeStringToken(false);
      return SQL_DATE_LITERAL;
    }
    if (consumeOptionalToken(SQL_TIME)) {
      consumeStringToken(false);
      return SQL_TIME_LITERAL;
    }
    // Timestamps go through a hook, so dialects can accept more forms after the keyword.
    if (consumeOptionalToken(SQL_TIMESTAMP)) return parseTimestampLiteral();
    if (allowIntervalLiteral() && consumeOptionalToken(SQL_INTERVAL)) {
      // When the rest is missing, an error is reported, yet the node is still typed as an interval
      // literal.
      IElementType result = parseIntervalLiteral();
      if (result == null) myContext.getBuilder().error("<interval literal> expected");
      return SQL_INTERVAL_LITERAL;
    }
    return null;
  }

  @Nullable
  protected IElementType parseTimestampLiteral() {
    consumeStringToken(false);
    return SQL_TIMESTAMP_LITERAL;
  }

  /** The rest of an interval literal after INTERVAL: a signed string and its qualifier. */
  @Nullable
  public SqlCompositeElementType parseIntervalLiteral() {
    // At most one sign is read, as in INTERVAL -'3' DAY; minus is tried only when there was no
    // plus.
    if (!consumeOptionalToken(SQL_OP_PLUS)) consumeOptionalToken(SQL_OP_MINUS);
    if (!consumeStringToken(false)) return null;
    // Here the qualifier is required, because optional is passed as false.
    parseIntervalQualifier(false);
    return SQL_INTERVAL_LITERAL;
  }

  /** {@code field [(precision)] [TO field [(precision)]]}. */
  public void parseIntervalQualifier(boolean optional) {
    if (!areTimeQualifiersSupported()) return;
    // For example, DAY(2) TO SECOND(3, 1) is read as DAY, (2), TO, SECOND, (3, 1). After TO a
    // field is required.
    if (consumeTimeField(optional)) {
      parseOptionalPrecision();
      if (consumeOptionalToken(SQL_TO)) {
        consumeTimeField(false);
        parseOptionalPrecision();
      }
    }
  }

  private boolean consumeTimeField(boolean optional) {
    return consumeOneOfTokens(optional, SQL_YEAR, SQL_MONTH, SQL_DAY, SQL_HOUR, SQL_MINUTE, SQL_SECOND) != null;
  }

  private void parseOptionalPrecision() {
    // Once the opening parenthesis is read, the integer and the closing parenthesis are required
    // and reported when missing; a second integer may follow a comma.
    if (consumeOptionalToken(SQL_LEFT_PAREN)) {
      consumeToken(SQL_INTEGER_TOKEN);
      if (consumeOptionalToken(SQL_COMMA)) consumeToken(SQL_INTEGER_TOKEN);
      consumeToken(SQL_RIGHT_PAREN);
    }
  }

  public void parseStringLiteral() {
    // Unlike parseStringLiteralInner, this wraps the string in its own node and reports an error
    // when there is none.
    MutableMarker marker = myContext.mark();
    IElementType type = parseStringLiteralInner();
    if (type == null) {
      marker.drop();
      myContext.getBuilder().error("<string> expected");
    }
    else {
      marker.setResultType(type).finish();
    }
  }

  /**
   * A string with its optional character set prefix; adjacent strings (and those joined by the
   * concatenation operator where the dialect allows it) make one concatenation.
   */
  @Nullable
  public IElementType parseStringLiteralInner() {
    PsiBuilder builder = myContext.getBuilder();
    // The prefix is consumed first, so under the caller's marker _charset 'abc' gives one literal
    // node covering both parts.
    consumeUnderscoreAndCharSpec();
    // With custom quotes, every token up to the right quote belongs to the literal however the
    // lexer split it; at the end of the text, the missing quote is reported.
    if (consumeOptionalToken(SQL_CUSTOM_LQUOTE)) {
      while (!builder.eof() && !nextTokenIs(SQL_CUSTOM_RQUOTE)) builder.advanceLexer();
      consumeToken(SQL_CUSTOM_RQUOTE);
      return SQL_STRING_LITERAL;
    }
    if (!consumeStringToken(true)) return null;
    boolean concatenated = false;
    boolean first = true;
    // Each pass adds one adjacent token while the switch allows it; the switch gets first as true
    // only before the second token is added. A single 'a' stays a plain string literal. A
    // delimited identifier after a string joins only where a dialect override allows it, since the
    // base switch asks for a string.
    while (allowNoopStringConcatenation(first)) {
      if (!nextTokenIs(SQL_STRING_TOKEN) && !nextTokenIs(SQL_IDENT_DELIMITED)) break;
      builder.advanceLexer();
      concatenated = true;
      first = false;
    }
    return concatenated ? SQL_STRING_LITERAL_CONCATENATION : SQL_STRING_LITERAL;
  }

  /** A {@code _charset} prefix before a string literal. */
  protected boolean consumeUnderscoreAndCharSpec() {
    // With no underscore it returns false and consumes nothing; after an underscore an identifier
    // is required.
    if (!nextTokenIs(SQL_UNDERSCORE)) return false;
    consumeToken(SQL_UNDERSCORE);
    consumeIdentifier();
    return true;
  }

  /** Expressions that bind before any operator (dialects add sequences, special registers...). */
  public boolean parseSpecialTopPriorityExpressions() {
    // EXISTS (query) becomes a unary expression. The query comes from the dialect's
    // parseQueryExpression, and a missing one is reported while the node is still closed.
    if (!nextTokenIs(SQL_EXISTS)) return false;
    MutableMarker marker = myContext.mark();
    consumeToken(SQL_EXISTS);
    consumeToken(SQL_LEFT_PAREN);
    if (!parseQueryExpression(myContext.getBuilder(), 1)) myContext.getBuilder().error("<query> expected");
    consumeToken(SQL_RIGHT_PAREN);
    marker.setResultType(SQL_UNARY_EXPRESSION).finish();
    return true;
  }

  // ---- references and parameters ----

  public boolean parseReferenceExpression(boolean optional, SqlReferenceElementType refType) {
    // True when a reference or a call was parsed; with optional false, a missing reference is
    // reported.
    return parseReferenceExpressionInner(optional, true, refType).isCommitted();
  }

  public boolean parseReferenceExpressionOrVariable(SqlReferenceElementType refType) {
    return parseReferenceExpressionInner(false, true, refType).isCommitted();
  }

  /**
   * A (qualified) reference of the given type; with {@code allowCalls} a reference followed by
   * parentheses is a function call, and a name of the dialect's functions may stand without them.
   */
  public MutableMarker parseReferenceExpressionInner(boolean optional, boolean allowCalls, SqlReferenceElementType refType) {
    PsiBuilder builder = myContext.getBuilder();
    // This marker opens before the reference so that a call node can wrap both the reference and
    // its arguments: f(x) gives SQL_FUNCTION_CALL holding the reference f and the parentheses.
    MutableMarker call = myContext.mark();
    // The text is read before the reference is consumed; for a qualified name it is the text of
    // the first part.
    String name = builder.getTokenText();
    if (!parseTypedReference(refType)) {
      call.drop();
      if (!optional) builder.error("<reference> expected");
      return call;
    }
    if (refType == SQL_COLUMN_REFERENCE) columnReferenceParsed();
    if (allowCalls) {
      Map<String, SqlFunctionDefinition> functions = myLanguage.getSupportedFunctions();
      // The lookup upper-cases the name with the English locale, so count finds COUNT whatever the
      // default locale is. With no function table or no name, the definition is null.
      SqlFunctionDefinition definition = functions == null || name == null ? null : functions.get(name.toUpperCase(Locale.ENGLISH));
      // A call needs the parenthesis right here, since allowNoParens is passed as false; otherwise
      // the plain reference stays.
      if (nextTokenIs(SQL_LEFT_PAREN) && parseFunctionParametersAndParens(name, definition, myLanguage, false)) {
        call.setResultType(SQL_FUNCTION_CALL).finish();
        return call;
      }
    }
    call.drop();
    // parseTypedReference has already finished the reference node, so the dropped call marker is
    // replaced by one that only reports success.
    return new CommittedMarker(myContext);
  }

  /** One reference node of {@code refType}, qualified where the type allows it. */
  protected boolean parseTypedReference(SqlReferenceElementType refType) {
    return SqlGeneratedParserUtil.parseReference(myContext.getBuilder(), 1, refType);
  }

  /** Called after a column reference is done; the dialects may retype it by its place. */
  protected void columnReferenceParsed() {
  }

  /** The parenthesized arguments of a call; without them only where {@code allowNoParens}. */
  public boolean parseFunctionParametersAndParens(String functionName, SqlFunctionDefinition definition, SqlLanguageDialect dialect, boolean allowNoParens) {
    // Without an opening parenthesis nothing is consumed, and the result is whatever allowNoParens
    // says.
    if (!nextTokenIs(SQL_LEFT_PAREN)) return allowNoParens;
    consumeToken(SQL_LEFT_PAREN);
    // f() has no arguments. Otherwise an optional DISTINCT or ALL comes first, then either * as in
    // COUNT(*) or one or more comma-separated expressions as in COUNT(DISTINCT a).
    if (!nextTokenIs(SQL_RIGHT_PAREN)) {
      consumeOneOfTokens(true, SQL_DISTINCT, SQL_ALL);
      if (!consumeOptionalToken(SQL_OP_MUL)) {
        parseValueExpressionInner(false, true);
        while (consumeOptionalToken(SQL_COMMA)) parseValueExpressionInner(false, true);
      }
    }
    consumeToken(SQL_RIGHT_PAREN);
    return true;
  }

  public boolean isVariableReference() {
    String text = myContext.getBuilder().getTokenText();
    // Only plain identifier tokens count, and the text must start with @: @v is a variable, while
    // v and a quoted "@v" are not.
    return nextTokenIs(SQL_IDENT) && text != null && text.startsWith("@");
  }

  /** A target of an assignment: a variable or a column. */
  public boolean parseLValueExpression() {
    // The variable is tried first, because an @ name is also an identifier token and would
    // otherwise become a column reference.
    if (isVariableReference()) return parseParameterOrVariableReference(false).isCommitted();
    return parseReferenceExpression(false, SQL_COLUMN_REFERENCE);
  }

  /**
   * {@code ?}, {@code :name}, {@code @name} and the dialect's own forms, as a parameter or variable
   * reference; the returned marker is committed when one was parsed.
   */
  public MutableMarker parseParameterOrVariableReference(boolean optional) {
    MutableMarker marker = myContext.mark();
    // A question mark is a complete parameter on its own.
    if (consumeOptionalToken(SQL_QUESTION_MARK)) {
      marker.setResultType(SQL_PARAMETER_REFERENCE).finish();
      return marker;
    }
    // The colon is consumed first, and then a name is required after it.
    if (consumeOptionalToken(SQL_COLON)) {
      parseParameterReferenceInner(marker, SQL_COLON);
      if (marker.isReady()) marker.setResultType(SQL_PARAMETER_REFERENCE).finish();
      return marker;
    }
    if (isVariableReference()) {
      // The variable type is set before the name is parsed, and the marker is finished only if it
      // is still ready afterwards.
      marker.setResultType(SQL_VARIABLE_REFERENCE);
      parseParameterReferenceInner(marker, SQL_IDENT);
      if (marker.isReady()) marker.finish();
      return marker;
    }
    // The dialect hook gets the open marker and gives it its result type; the marker is finished
    // here only if it is still ready.
    if (parseCustomParameterReference(marker)) {
      if (marker.isReady()) marker.finish();
      return marker;
    }
    // When nothing matched, a ready marker is rolled back, so no tokens are taken, and the
    // uncommitted marker tells the caller that nothing was parsed.
    if (marker.isReady()) marker.rollback();
    if (!optional) myContext.getBuilder().error("<parameter> expected");
    return marker;
  }

  /** The name of a parameter reference, after its prefix. */
  protected void parseParameterReferenceInner(MutableMarker marker, IElementType tokenType) {
    // The prefix token type is passed so overrides can read names differently after : and @. The
    // base requires an identifier, and for @v the token itself is the name.
    parseIdentifier(false);
  }

  /** Parameters written in the dialect's own way; the marker gets the result type. */
  public boolean parseCustomParameterReference(MutableMarker marker) {
    return false;
  }

  // ---- operators ----

  @Nullable
  protected IElementType consumeComparisonOperatorToken() {
    // Only the six basic comparisons are read here; dialects add their own by overriding.
    return consumeOneOfTokens(true, SQL_OP_EQ, SQL_OP_NEQ, SQL_OP_LT, SQL_OP_LE, SQL_OP_GT, SQL_OP_GE);
  }

  @Nullable
  public IElementType consumeLikeMatchOverlapsOperatorToken() {
    return consumeOneOfTokens(true, SQL_LIKE, SQL_MATCH, SQL_OVERLAPS);
  }

  /** {@code IS [NOT] NULL}-like operators after an operand; {@code checkNotToken}: NOT was read. */
  @Nullable
  protected IElementType consumePostfixUnaryComparisonOperatorToken(boolean checkNotToken) {
    // With checkNotToken true it returns null at once, before looking at any token. Otherwise it
    // reads IS, an optional NOT, then NULL, TRUE, FALSE or UNKNOWN; SQL_IS comes back whenever IS
    // was read, and null means IS was not there.
    if (checkNotToken) return null;
    if (!consumeOptionalToken(SQL_IS)) return null;
    consumeOptionalToken(SQL_NOT);
    if (consumeOneOfTokens(false, SQL_NULL, SQL_TRUE, SQL_FALSE, SQL_UNKNOWN) == null) return SQL_IS;
    return SQL_IS;
  }

  /** One group of operators of equal priority. */
  public abstract static class OpParser {
    /**
     * The operators of the group; registerOpParser matches groups by the first one.
     */
    final List<IElementType> myOps;

    protected OpParser(IElementType... ops) {
      myOps = Arrays.asList(ops);
    }

    /**
     * Parses one operand at this priority, reaching tighter groups through priority + 1; it
     * returns false when no operand starts here.
     */
    abstract boolean parse(SqlParser parser, int priority);

    @Nullable
    IElementType consumeOp(SqlParser parser) {
      IElementType type = parser.getContext().getBuilder().getTokenType();
      if (type == null || !myOps.contains(type)) return null;
      if (type == SQL_OP_CONCAT && !parser.isOperatorDoubleBarConcat()) return null;
      parser.getContext().getBuilder().advanceLexer();
      return type;
    }
  }

  /** Left-associative binary operators: {@code a op b op c}. */
  public static class BinaryOpParser extends OpParser {
    public BinaryOpParser(IElementType... ops) {
      super(ops);
    }

    @Override
    boolean parse(SqlParser parser, int priority) {
      MutableMarker marker = parser.getContext().mark();
      // The left operand decides: when there is none, there is no expression at all and the marker
      // is dropped.
      if (!parser.parseOperand(priority + 1)) {
        marker.drop();
        return false;
      }
      while (true) {
        IElementType op = consumeOp(parser);
        if (op == null) break;
        parser.getContext().getStack().add(op);
        // A missing right operand is reported, but the binary node is still built, so a + gives a
        // binary expression that holds an error.
        if (!parser.parseOperand(priority + 1)) parser.getContext().getBuilder().error("<expression> expected");
        // Left associativity comes from wrapping. After a - b the finished node gets a new marker
        // in front of it, so a - b - c becomes (a - b) - c; the last of these markers, with no
        // operator after it, is dropped.
        marker.setResultType(SQL_BINARY_EXPRESSION).finish();
        marker = marker.precede();
      }
      marker.drop();
      return true;
    }
  }

  /** Prefix operators: {@code op a}. */
  public static class UnaryOpParser extends OpParser {
    public UnaryOpParser(IElementType... ops) {
      super(ops);
    }

    @Override
    boolean parse(SqlParser parser, int priority) {
      MutableMarker marker = parser.getContext().mark();
      if (consumeOp(parser) == null) {
        marker.drop();
        // Without an operator the group passes through, and the next tighter group parses.
        return parser.parseOperand(priority + 1);
      }
      // The operand is parsed at the same priority, so the operators can repeat, as in NOT NOT x
      // or - -1.
      if (!parser.parseOperand(priority)) parser.getContext().getBuilder().error("<expression> expected");
      marker.setResultType(SQL_UNARY_EXPRESSION).finish();
      return true;
    }
  }

  /** Comparisons, [NOT] LIKE / IN / BETWEEN, and the postfix IS forms. */
  private static class ComparisonOpParser extends OpParser {
    ComparisonOpParser() {
      // It is registered under = so that registerOpParser can find it; this group never calls
      // consumeOp and asks the parser's overridable consume methods instead.
      super(SQL_OP_EQ);
    }

    @Override
    boolean parse(SqlParser parser, int priority) {
      MutableMarker marker = parser.getContext().mark();
      if (!parser.parseOperand(priority + 1)) {
        marker.drop();
        return false;
      }
      // Each matched form wraps everything read so far and the loop goes on, so a = b IS NULL
      // becomes (a = b) IS NULL.
      while (true) {
        IElementType postfix = parser.consumePostfixUnaryComparisonOperatorToken(false);
        if (postfix != null) {
          marker.setResultType(SQL_UNARY_EXPRESSION).finish();
          marker = marker.precede();
          continue;
        }
        IElementType op = parser.consumeComparisonOperatorToken();
        if (op != null) {
          // After = ANY, ALL or SOME the operand is a primary expression, usually a parenthesized
          // query, as in a = ANY (SELECT ...).
          if (parser.consumeOneOfTokens(true, SQL_ANY, SQL_ALL, SQL_SOME) != null) {
            parser.parseOperand(parser.myOpParsers.size());
          }
          else {
            parser.parseOperand(priority + 1);
          }
          marker.setResultType(SQL_BINARY_EXPRESSION).finish();
          marker = marker.precede();
          continue;
        }
        // A mark is set before the optional NOT so the NOT can be given back when none of the
        // forms that may follow it is there.
        PsiBuilder.Marker not = parser.getContext().getBuilder().mark();
        boolean negated = parser.consumeOptionalToken(SQL_NOT);
        if (negated && parser.consumePostfixUnaryComparisonOperatorToken(true) != null) {
          not.drop();
          marker.setResultType(SQL_UNARY_EXPRESSION).finish();
          marker = marker.precede();
          continue;
        }
        // In a [NOT] BETWEEN x AND y the AND is required and consumed here. This is why the bounds
        // are parsed one level tighter, where the AND group is not reached.
        if (parser.consumeOptionalToken(SQL_BETWEEN)) {
          not.drop();
          parser.parseOperand(priority + 1);
          parser.consumeToken(SQL_AND);
          parser.parseOperand(priority + 1);
          marker.setResultType(SQL_BETWEEN_EXPRESSION).finish();
          marker = marker.precede();
          continue;
        }
        if (parser.consumeOptionalToken(SQL_IN)) {
          not.drop();
          // IN is pushed onto the stack like a binary operator. Its operand, the parenthesized
          // list or query, is reached through the tighter groups down to the primary expression.
          parser.getContext().getStack().add(SQL_IN);
          parser.parseOperand(priority + 1);
          marker.setResultType(SQL_BINARY_EXPRESSION).finish();
          marker = marker.precede();
          continue;
        }
        IElementType like = parser.consumeLikeMatchOverlapsOperatorToken();
        if (like != null) {
          not.drop();
          parser.parseOperand(priority + 1);
          // In LIKE x ESCAPE y the ESCAPE operand is kept inside the same binary node.
          if (parser.consumeOptionalToken(SQL_ESCAPE)) parser.parseOperand(priority + 1);
          marker.setResultType(SQL_BINARY_EXPRESSION).finish();
          marker = marker.precede();
          continue;
        }
        // Nothing matched after the operand: a NOT that was read is rolled back so the outer
        // groups can see it, and the chain ends.
        not.rollbackTo();
        break;
      }
      marker.drop();
      return true;
    }
  }

  /** The marker handed back for a reference already done in the tree (its own marker was dropped). */
  private static class CommittedMarker extends MutableMarker {
    CommittedMarker(SqlParserContext context) {
      // It sits on the context stack at the stack's current size with no builder marker behind it;
      // callers here only ask whether it is committed.
      super(context.getStack(), null, context.getStack().size());
    }

    @Override
    public boolean isCommitted() {
      return true;
    }
  }
}
