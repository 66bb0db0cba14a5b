/*
 * Builds the formatting model for SQL files. createModel reads the file's dialect: the generic
 * dialect gets a ReadOnlyBlock with no Context, and any other language gets a SqlFormattingBlock
 * on the file node carrying a new Context. Context reads the common and SQL-specific code style
 * settings once in its constructor and then derives a SpacingBuilder from them, so the rules
 * reflect the settings as they were at that moment. createSpacingBuilder adds rules in a fixed
 * order. The setting-dependent select-list comma rules come ahead of the generic comma rules.
 */
package com.intellij.sql.formatter;

import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.FormattingModelProvider;
import com.intellij.formatting.SpacingBuilder;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.formatter.common.AbstractBlock;
import com.intellij.sql.dialects.generic.GenericDialect;
import com.intellij.sql.formatter.settings.SqlCodeStyleSettings;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlLanguage;
import com.intellij.sql.psi.SqlTokens;

import org.jetbrains.annotations.NotNull;

import static com.intellij.sql.dialects.common.SqlCommonTypes.SQL_PERIOD;
import static com.intellij.sql.dialects.mysql.MysqlOptionalKeywords.MYSQL_DELIMITER;
import static com.intellij.sql.psi.SqlCommonKeywords.SQL_AS;
import static com.intellij.sql.psi.SqlCommonKeywords.SQL_SELECT;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CLAUSE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CREATE_ASSERTION_STATEMENT;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CREATE_FUNCTION_STATEMENT;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CREATE_PROCEDURE_STATEMENT;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CREATE_TABLE_STATEMENT;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CREATE_VIEW_STATEMENT;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_FUNCTION_CALL;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_FUNCTION_DEFINITION;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_GROUP_BY_CLAUSE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_HAVING_CLAUSE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_IDENTIFIER;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_JOIN_CONDITION_CLAUSE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_JOIN_EXPRESSION;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_NUMERIC_LITERAL;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ORDER_BY_CLAUSE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARAMETER_LIST;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARENTHESIZED_EXPRESSION;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PROCEDURE_DEFINITION;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_QUERY_EXPRESSION;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_REFERENCE_LIST;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SELECT_CLAUSE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_EXPRESSION;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TYPE_ELEMENT;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_UNION_EXPRESSION;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VALUES_EXPRESSION;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_WHERE_CLAUSE;
import static com.intellij.sql.psi.SqlTokens.SQL_AT_SIGN;
import static com.intellij.sql.psi.SqlTokens.SQL_COMMA;
import static com.intellij.sql.psi.SqlTokens.SQL_INTEGER_TOKEN;
import static com.intellij.sql.psi.SqlTokens.SQL_LEFT_BRACE;
import static com.intellij.sql.psi.SqlTokens.SQL_LEFT_BRACKET;
import static com.intellij.sql.psi.SqlTokens.SQL_LEFT_PAREN;
import static com.intellij.sql.psi.SqlTokens.SQL_OP_MINUS;
import static com.intellij.sql.psi.SqlTokens.SQL_OP_PLUS;
import static com.intellij.sql.psi.SqlTokens.SQL_RIGHT_BRACE;
import static com.intellij.sql.psi.SqlTokens.SQL_RIGHT_BRACKET;
import static com.intellij.sql.psi.SqlTokens.SQL_RIGHT_PAREN;
import static com.intellij.sql.psi.SqlTokens.SQL_SEMICOLON;
import static com.intellij.sql.psi.SqlTokens.SQL_UNION;
import static com.intellij.sql.psi.SqlTokens.SQL_VALUES;

/**
 * Holds no state of its own; each createModel call builds a fresh Context from the settings it
 * receives.
 */
public class SqlFormattingModelBuilder implements FormattingModelBuilder {
  /**
   * !!! Context is immutable !!!
   */
  public static class Context {
    /**
     * The full settings object the constructor received; the next two fields are views taken from
     * it.
     */
    final CodeStyleSettings codeStyleSettings;
    /**
     * Common options for the SQL language, such as comma and parenthesis spacing, consumed by
     * createSpacingBuilder.
     */
    final CommonCodeStyleSettings commonSettings;
    /**
     * SQL-specific options, mostly the new-line toggles that decide which line-break rules are
     * added.
     */
    final SqlCodeStyleSettings customSettings;
    /**
     * Fixed at construction, so later changes to the settings do not reach an existing Context.
     */
    final SpacingBuilder spacingBuilder;

    public Context(CodeStyleSettings settings) {
      codeStyleSettings = settings;
      commonSettings = codeStyleSettings.getCommonSettings(SqlLanguage.getInstance());
      customSettings = codeStyleSettings.getCustomSettings(SqlCodeStyleSettings.class);
      // createSpacingBuilder reads commonSettings and customSettings from this object, so this
      // call must stay after both assignments or it would read null fields.
      spacingBuilder = createSpacingBuilder(this);
    }
  }

  @Override
  public TextRange getRangeAffectingIndent(final PsiFile file, final int offset, ASTNode elementAtOffset) {
    // No range is computed; null is returned for any file, offset and node.
    return null;
  }

  @NotNull
  @Override
  public FormattingModel createModel(@NotNull final PsiElement element, @NotNull final CodeStyleSettings settings) {
    PsiFile file = element.getContainingFile();

    // For SQL files the dialect comes from the file rather than the PSI language, so the
    // generic-dialect check below compares against the dialect actually in use.
    Language language = file instanceof SqlFile ? ((SqlFile)file).getSqlLanguage() : file.getLanguage();
    AbstractBlock block;
    // Generic-dialect files get a block built without a Context, so no spacing builder is created
    // for them.
    if (language == GenericDialect.INSTANCE) block = new SqlFormattingBlock.ReadOnlyBlock(file.getNode());
    else block = new SqlFormattingBlock(file.getNode(), null, null, null, null, null, new Context(settings));

    // The model always covers the whole file node, even when element is only a small part of the
    // file.
    final FormattingModel formattingModel = FormattingModelProvider
      .createFormattingModelForPsiFile(file, block, settings);
    return formattingModel;
  }

  private static SpacingBuilder createSpacingBuilder(Context context) {
    CommonCodeStyleSettings commonCodeStyleSettings = context.commonSettings;
    SqlCodeStyleSettings sqlSettings = context.customSettings;
    // Sign and integer inside a numeric literal touch, so "- 5" becomes "-5". FROM, WHERE, GROUP
    // BY, ORDER BY and HAVING parts each break the line only when their own setting is on. If a
    // boolean passed to lineBreakInCodeIf is false, no rule is added. So when
    // NEW_LINE_BEFORE_JOIN_CONDITION is off, the following spaceIf rule puts one space before the
    // join condition. A query in a CREATE VIEW and each UNION keyword always start a new line.
    SpacingBuilder builder = new SpacingBuilder(commonCodeStyleSettings.getRootSettings())
      .betweenInside(SQL_OP_MINUS, SQL_INTEGER_TOKEN, SQL_NUMERIC_LITERAL).none()
      .betweenInside(SQL_OP_PLUS, SQL_INTEGER_TOKEN, SQL_NUMERIC_LITERAL).none()

      .before(SQL_TABLE_EXPRESSION).lineBreakInCodeIf(sqlSettings.NEW_LINE_BEFORE_FROM)
      .before(SQL_WHERE_CLAUSE).lineBreakInCodeIf(sqlSettings.NEW_LINE_BEFORE_WHERE)
      .before(SQL_GROUP_BY_CLAUSE).lineBreakInCodeIf(sqlSettings.NEW_LINE_BEFORE_GROUP_BY)
      .before(SQL_ORDER_BY_CLAUSE).lineBreakInCodeIf(sqlSettings.NEW_LINE_BEFORE_ORDER_BY)
      .before(SQL_HAVING_CLAUSE).lineBreakInCodeIf(sqlSettings.NEW_LINE_BEFORE_HAVING)

      .beforeInside(SQL_QUERY_EXPRESSION, SQL_PARENTHESIZED_EXPRESSION).lineBreakInCodeIf(sqlSettings.NEW_LINE_BEFORE_QUERY_INSIDE_PARENTHESIS)

      .betweenInside(SQL_TABLE_REFERENCE, SQL_COMMA, SQL_JOIN_EXPRESSION).none()
      .betweenInside(SQL_TABLE_REFERENCE, SQL_JOIN_CONDITION_CLAUSE, SQL_JOIN_EXPRESSION).lineBreakInCodeIf(sqlSettings.NEW_LINE_BEFORE_JOIN_CONDITION)
      .betweenInside(SQL_TABLE_REFERENCE, SQL_JOIN_CONDITION_CLAUSE, SQL_JOIN_EXPRESSION).spaceIf(!sqlSettings.NEW_LINE_BEFORE_JOIN_CONDITION)
      .afterInside(SQL_JOIN_CONDITION_CLAUSE, SQL_JOIN_EXPRESSION).lineBreakInCodeIf(sqlSettings.NEW_LINE_BEFORE_JOIN_CONDITION)
      .afterInside(SQL_TABLE_REFERENCE, SQL_JOIN_EXPRESSION).lineBreakInCodeIf(sqlSettings.NEW_LINE_BEFORE_JOIN)
      .afterInside(SQL_TABLE_REFERENCE, SQL_QUERY_EXPRESSION).lineBreakInCodeIf(sqlSettings.NEW_LINE_BEFORE_JOIN)
      .afterInside(SQL_JOIN_EXPRESSION, SQL_JOIN_EXPRESSION).lineBreakInCodeIf(sqlSettings.NEW_LINE_BEFORE_JOIN)

      .beforeInside(SQL_QUERY_EXPRESSION, SQL_CREATE_VIEW_STATEMENT).lineBreakInCode()

      .beforeInside(SQL_UNION, SQL_UNION_EXPRESSION).lineBreakInCode()

      .afterInside(SQL_SELECT, SQL_SELECT_CLAUSE).lineBreakInCodeIf(sqlSettings.NEW_LINE_AFTER_SELECT);
    // With NEW_LINE_BEFORE_COMMA on, commas in a select list start a new line. These rules are
    // added before the generic comma rules below, and the first matching rule wins, so here they
    // take precedence over them.
    if (sqlSettings.NEW_LINE_BEFORE_COMMA) {
      builder.beforeInside(SQL_COMMA, SQL_SELECT_CLAUSE).lineBreakInCode();
      // The arguments are minimum spaces, maximum spaces, minimum line feeds, keep line breaks and
      // blank lines to keep. With SPACE_AFTER_COMMA on this asks for exactly one space after the
      // comma; with it off, zero to one space, and no existing break is kept.
      builder.afterInside(SQL_COMMA, SQL_SELECT_CLAUSE).spacing(commonCodeStyleSettings.SPACE_AFTER_COMMA ? 1 : 0, 1, 0, false, 0);
    }
    // If both options are on, the before-comma break and the after-comma spacing above were added
    // first and win. The result is that commas lead each new line, not trail it.
    if (sqlSettings.NEW_LINE_AFTER_SELECT_ITEM) {
      builder.afterInside(SQL_COMMA, SQL_SELECT_CLAUSE).lineBreakInCode();
      // Before the comma no line feeds and no kept breaks are allowed, so the comma stays on the
      // line of the item it follows.
      builder.beforeInside(SQL_COMMA, SQL_SELECT_CLAUSE).spacing(commonCodeStyleSettings.SPACE_BEFORE_COMMA ? 1 : 0, 0, 0, false, 0);
    }
    // Generic rules come next. There is no space after an at sign or colon or around a period, one
    // space around AS and after the MySQL delimiter keyword, and a line break after a semicolon
    // with no space before it. Comma spacing follows the common settings. Parameter lists touch
    // the name in function and procedure definitions. Parenthesis spacing for calls, parameter
    // lists and parenthesized expressions comes from the method and parentheses options. CREATE
    // TABLE and assertion statements get one space before "(" and none inside it. Type elements
    // and clauses get no space before or inside their parentheses.
    builder.after(SQL_AT_SIGN).none()
    .around(SQL_AS).spaces(1)
    .after(SQL_SEMICOLON).lineBreakInCode()
    .after(MYSQL_DELIMITER).spaces(1)
    .before(SQL_SEMICOLON).none()
    .after(SQL_COMMA).spaceIf(commonCodeStyleSettings.SPACE_AFTER_COMMA)
    .before(SQL_COMMA).spaceIf(commonCodeStyleSettings.SPACE_BEFORE_COMMA)
    .around(SQL_PERIOD).none()
    .beforeInside(SQL_PARAMETER_LIST, SQL_CREATE_FUNCTION_STATEMENT).none()
    .beforeInside(SQL_PARAMETER_LIST, SQL_FUNCTION_DEFINITION).none()
    .beforeInside(SQL_PARAMETER_LIST, SQL_CREATE_PROCEDURE_STATEMENT).none()
    .beforeInside(SQL_PARAMETER_LIST, SQL_PROCEDURE_DEFINITION).none()
    .after(SQL_LEFT_BRACE).none()
    .before(SQL_RIGHT_BRACE).none()
    .after(SQL_LEFT_BRACKET).none()
    .before(SQL_RIGHT_BRACKET).none()
    .beforeInside(SQL_LEFT_PAREN, SQL_FUNCTION_CALL).spaceIf(commonCodeStyleSettings.SPACE_BEFORE_METHOD_CALL_PARENTHESES)
    .beforeInside(SQL_LEFT_PAREN, SQL_PARAMETER_LIST).spaceIf(commonCodeStyleSettings.SPACE_BEFORE_METHOD_PARENTHESES)
    .beforeInside(SQL_LEFT_PAREN, SQL_CREATE_TABLE_STATEMENT).spaceIf(true)
    .beforeInside(SQL_LEFT_PAREN, SQL_CREATE_ASSERTION_STATEMENT).spaceIf(true)
    .withinPairInside(SQL_LEFT_PAREN, SQL_RIGHT_PAREN, SQL_FUNCTION_CALL).spaceIf(commonCodeStyleSettings.SPACE_WITHIN_METHOD_CALL_PARENTHESES)
    .withinPairInside(SQL_LEFT_PAREN, SQL_RIGHT_PAREN, SQL_PARAMETER_LIST).spaceIf(commonCodeStyleSettings.SPACE_WITHIN_METHOD_PARENTHESES)
    .withinPairInside(SQL_LEFT_PAREN, SQL_RIGHT_PAREN, SQL_PARENTHESIZED_EXPRESSION).spaceIf(commonCodeStyleSettings.SPACE_WITHIN_PARENTHESES)
    .withinPairInside(SQL_LEFT_PAREN, SQL_RIGHT_PAREN, SQL_CREATE_TABLE_STATEMENT).spaceIf(false)
    .withinPairInside(SQL_LEFT_PAREN, SQL_RIGHT_PAREN, SQL_CREATE_ASSERTION_STATEMENT).spaceIf(false)
    .withinPairInside(SQL_LEFT_PAREN, SQL_RIGHT_PAREN, SQL_REFERENCE_LIST).spaceIf(false)
    .beforeInside(SQL_LEFT_PAREN, SQL_TYPE_ELEMENT).none()
    .beforeInside(SQL_LEFT_PAREN, SQL_CLAUSE).none()
    .withinPairInside(SQL_LEFT_PAREN, SQL_RIGHT_PAREN, SQL_TYPE_ELEMENT).none()
    .withinPairInside(SQL_LEFT_PAREN, SQL_RIGHT_PAREN, SQL_CLAUSE).none()
    .after(SQL_ANY_CALLABLE_REFERENCE).none()
    .between(SQL_TABLE_REFERENCE, SQL_REFERENCE_LIST).spaces(1)
    .betweenInside(SQL_VALUES, SQL_PARENTHESIZED_EXPRESSION,SQL_VALUES_EXPRESSION).spaces(1)
    .between(SQL_IDENTIFIER, SQL_TYPE_ELEMENT).spaces(1)
    .around(SQL_TYPE_ELEMENT).spaces(1)

    .betweenInside(SQL_TABLE_REFERENCE, SQL_LEFT_PAREN, SQL_CREATE_TABLE_STATEMENT).spaceIf(false)
    .after(SqlTokens.SQL_AT_SIGN).none()
    .after(SqlTokens.SQL_COLON).none();

    // The constructor stores this builder in the Context's spacingBuilder field.
    return builder;
  }
}
