/*
 * Parses Oracle SQL by routing statements, query expressions and data types to the Oracle grammar
 * rules (OraGeneratedParser, OraDmlParsing, OraPlParsing) while keeping SqlParser's expression
 * machinery, whose hooks it overrides. The overrides add a bare '*' and 't.*' as column
 * references, PL/SQL cursor attributes after a column, and SQL*Plus '/' runs and empty statements
 * where a statement starts. They also supply an Oracle argument list for function calls that ends
 * with the analytic and aggregate clauses. Every method works on the one PsiBuilder held by the
 * parser context, leaving it just past what it took or rolling back to where it began.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.parser.SqlParser;

import org.jetbrains.annotations.Nullable;

/**
 * Parser of the Oracle dialect: statements, queries and types come from the Oracle grammar
 * (OraGeneratedParser and its parts). The shared expression parser is kept for the operands, with
 * Oracle's function arguments (named {@code p => v}, {@code CAST(x AS t)}, {@code EXTRACT(f FROM d)})
 * and the analytic / aggregate tail after a call.
 */
public class OracleParser extends SqlParser {
  public OracleParser() {
    this(OracleDialect.INSTANCE);
  }

  public OracleParser(SqlLanguageDialect dialect) {
    super(dialect);
    // ORA_POWER is put into the same BinaryOpParser as '*' and '/'. It is registered once the
    // super constructor has run.
    registerOpParser(new BinaryOpParser(SQL_OP_MUL, SQL_OP_DIV, SqlTokens.ORA_POWER));
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int level) {
    // The '/' and empty-statement forms are checked before the grammar, so a lone separator never
    // reaches OraGeneratedParser.statement.
    if (parseRunSlash(builder)) return true;
    return OraGeneratedParser.statement(builder, level);
  }

  /**
   * A '/' where a statement starts runs the statement (or the PL/SQL block) before it: after
   * {@code END;} of a block or a stored unit it only closes the unit. It takes a closing token that
   * follows it (the end of a SQL*Plus line) and makes no node.
   */
  protected boolean parseRunSlash(PsiBuilder builder) {
    if (!nextTokenIs(SQL_OP_DIV)) return parseEmptyStatement(builder);
    builder.advanceLexer();
    IElementType type = builder.getTokenType();
    // Only a closing token other than '/' is taken after the slash. For "/ /" the second slash is
    // left to start a run of its own.
    for (IElementType closing : getStatementClosingTokens()) {
      if (type == closing && closing != SQL_OP_DIV) {
        builder.advanceLexer();
        break;
      }
    }
    getContext().statementSeparatorParsed();
    return true;
  }

  /**
   * A closing token of the dialect other than ';' and '/' where a statement starts (the end of a
   * SQL*Plus line after a command that a ';' already closed) closes an empty statement.
   */
  private boolean parseEmptyStatement(PsiBuilder builder) {
    IElementType type = builder.getTokenType();
    if (type == null || type == SQL_SEMICOLON) return false;
    for (IElementType closing : getStatementClosingTokens()) {
      if (type == closing) {
        builder.advanceLexer();
        getContext().statementSeparatorParsed();
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder builder, int level) {
    return OraDmlParsing.query_expression(builder, level);
  }

  @Override
  public boolean parseDataType(PsiBuilder builder, int level) {
    return OraPlParsing.data_type(builder, level);
  }

  /** The star of a select list: {@code *}, as a column reference named "*". */
  @Override
  public boolean parseSpecialTopPriorityExpressions() {
    // The base parser's special forms win. Only then is a lone '*', as in SELECT *, wrapped as an
    // identifier inside a SQL_COLUMN_REFERENCE.
    if (super.parseSpecialTopPriorityExpressions()) return true;
    if (!nextTokenIs(SQL_OP_MUL)) return false;
    PsiBuilder builder = getContext().getBuilder();
    PsiBuilder.Marker reference = builder.mark();
    PsiBuilder.Marker identifier = builder.mark();
    builder.advanceLexer();
    identifier.done(SQL_IDENTIFIER);
    reference.done(SQL_COLUMN_REFERENCE);
    return true;
  }

  /**
   * A column reference may end in a star: {@code t.*}, {@code s.t.*}. The qualifiers are references
   * as in any qualified name and the star is the column's name.
   */
  @Override
  protected boolean parseTypedReference(SqlReferenceElementType refType) {
    PsiBuilder builder = getContext().getBuilder();
    if (refType != SQL_COLUMN_REFERENCE) return super.parseTypedReference(refType);
    // A first pass under the probe marker counts the qualifiers and looks for '.*', then rolls
    // back. For s.t.* it counts 2 and sets star. For t.c it counts 2, finds no '*' after a period
    // and hands the whole name to the base parser.
    int qualifiers = 0;
    boolean star = false;
    PsiBuilder.Marker probe = builder.mark();
    while (SqlGeneratedParserUtil.isIdentifierToken(builder)) {
      builder.advanceLexer();
      qualifiers++;
      if (builder.getTokenType() != SQL_PERIOD) break;
      builder.advanceLexer();
      if (builder.getTokenType() == SQL_OP_MUL) {
        star = true;
        break;
      }
    }
    probe.rollbackTo();
    if (!star) return super.parseTypedReference(refType);
    PsiBuilder.Marker reference = builder.mark();
    // The second pass rebuilds s.t.*: each qualifier and its period are closed as SQL_REFERENCE
    // and the marker is preceded, so the reference ending at t wraps the one for s. The outermost
    // marker becomes the SQL_COLUMN_REFERENCE around them and the '*' identifier.
    for (int i = 0; i < qualifiers; i++) {
      SqlGeneratedParserUtil.parseIdentifier(builder, 1);
      builder.advanceLexer();
      reference.done(SQL_REFERENCE);
      reference = reference.precede();
    }
    PsiBuilder.Marker identifier = builder.mark();
    builder.advanceLexer();
    identifier.done(SQL_IDENTIFIER);
    reference.done(SQL_COLUMN_REFERENCE);
    return true;
  }

  /** PL/SQL cursor attributes after a cursor name: {@code c%NOTFOUND}, {@code SQL%ROWCOUNT}. */
  private static final java.util.Set<String> CURSOR_ATTRIBUTES =
    new java.util.HashSet<>(java.util.Arrays.asList("FOUND", "NOTFOUND", "ISOPEN", "ROWCOUNT", "BULK_ROWCOUNT", "BULK_EXCEPTIONS"));

  @Override
  protected void columnReferenceParsed() {
    PsiBuilder builder = getContext().getBuilder();
    // Only '%' followed by a listed attribute is taken, and it gets no node of its own.
    // Upper-casing with Locale.ENGLISH keeps locale case rules out of the match, so rowcount and
    // ROWCOUNT both hit. Anything else after '%' is rolled back and stays a modulo operator.
    if (builder.getTokenType() != SQL_OP_MODULO) return;
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    String text = builder.getTokenText();
    if (text != null && CURSOR_ATTRIBUTES.contains(text.toUpperCase(java.util.Locale.ENGLISH))) {
      builder.advanceLexer();
      marker.drop();
    }
    else {
      marker.rollbackTo();
    }
  }

  @Override
  protected boolean allowNoopStringConcatenation(boolean first) {
    return false;
  }

  @Override
  public boolean parseFunctionParametersAndParens(String functionName, SqlFunctionDefinition definition, SqlLanguageDialect dialect,
                                                  boolean allowNoParens) {
    // Without '(' the call holds only when allowNoParens is set, and nothing is consumed.
    if (!nextTokenIs(SQL_LEFT_PAREN)) return allowNoParens;
    PsiBuilder builder = getContext().getBuilder();
    consumeToken(SQL_LEFT_PAREN);
    if (!nextTokenIs(SQL_RIGHT_PAREN)) {
      // After '(' comes an optional DISTINCT, ALL or UNIQUE, then either a lone '*' as in COUNT(*)
      // or comma-separated arguments. An empty list goes straight to ')'.
      consumeOneOfTokens(true, SQL_DISTINCT, SQL_ALL, SQL_UNIQUE);
      if (!consumeOptionalToken(SQL_OP_MUL)) {
        do {
          parseArgument(builder);
        }
        while (consumeOptionalToken(SQL_COMMA));
      }
    }
    consumeToken(SQL_RIGHT_PAREN);
    parseAnalyticAggregateFunctionTail(builder, definition);
    return true;
  }

  /** One argument: {@code [name =>] expression [AS type | FROM expression]}. */
  private void parseArgument(PsiBuilder builder) {
    // Looks ahead one word. Only when '=>' follows is it rolled back and reparsed as a parameter
    // name, as in f(p => 1), and a keyword may serve as that name. Otherwise the marker undoes the
    // probe and the word is parsed as an operand.
    PsiBuilder.Marker named = builder.mark();
    if (SqlTokens.SQL_IDENT == builder.getTokenType() || builder.getTokenType() instanceof com.intellij.sql.psi.impl.SqlKeywordTokenType) {
      builder.advanceLexer();
      if (builder.getTokenType() == SqlTokens.ORA_OP_NAMED_PARAM_BINDING) {
        named.rollbackTo();
        parseIdentifier(false);
        consumeToken(SqlTokens.ORA_OP_NAMED_PARAM_BINDING);
      }
      else {
        named.rollbackTo();
      }
    }
    else {
      named.drop();
    }
    // The leading key word of EXTRACT(YEAR FROM d) / TRIM(LEADING 'x' FROM s) is no operand.
    consumeOneOfTokens(true, SQL_YEAR, SQL_MONTH, SQL_DAY, SQL_HOUR, SQL_MINUTE, SQL_SECOND, SQL_LEADING, SQL_TRAILING, SQL_BOTH);
    // With FROM next, the operand is skipped, so TRIM(LEADING FROM s) passes with the key word
    // alone. Otherwise a value expression is required, followed by AS type (CAST) or FROM
    // expression (EXTRACT, TRIM).
    if (!nextTokenIs(SQL_FROM) && !OraExpressionParsing.value_expression(builder, 1)) {
      builder.error("<expression> expected");
      return;
    }
    if (consumeOptionalToken(SQL_AS)) {
      if (!OraPlParsing.data_type(builder, 1)) builder.error("<type> expected");
    }
    else if (consumeOptionalToken(SQL_FROM)) {
      if (!OraExpressionParsing.value_expression(builder, 1)) builder.error("<expression> expected");
    }
  }

  /**
   * The clauses that may follow the argument list of an aggregate or analytic function:
   * {@code WITHIN GROUP (ORDER BY ...)}, {@code KEEP (DENSE_RANK FIRST|LAST ORDER BY ...)} and
   * {@code OVER (PARTITION BY ... ORDER BY ... [window])}, each where it stands; true when any was
   * parsed.
   */
  public static boolean parseAnalyticAggregateFunctionTail(PsiBuilder builder, @Nullable SqlFunctionDefinition definition) {
    boolean result = false;
    IElementType type = builder.getTokenType();
    if (type == OraTypes.ORA_WITHIN) {
      result = OraGeneratedParser.aggregate_clause(builder, 1);
    }
    else if (type == OraTypes.ORA_KEEP) {
      result = OraGeneratedParser.keep_clause(builder, 1);
    }
    if (builder.getTokenType() == OraTypes.ORA_OVER) {
      // analytic_clause stands before '|| result' so it still runs when WITHIN GROUP or KEEP
      // already set result.
      result = OraGeneratedParser.analytic_clause(builder, 1) || result;
    }
    return result;
  }
}
