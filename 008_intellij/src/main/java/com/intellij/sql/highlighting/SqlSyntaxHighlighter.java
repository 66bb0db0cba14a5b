/*
 * Maps SQL lexer tokens to editor color keys. The static TextAttributesKey constants are created
 * once, at class load, and each takes its default look from a platform color key.
 * getTokenHighlights then picks one of these keys by token type. Each instance holds a dialect and
 * a project, set in the constructor and never changed. getHighlightingLexer uses them to build the
 * lexer whose tokens are passed to getTokenHighlights.
 */
package com.intellij.sql.highlighting;

import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.editor.SyntaxHighlighterColors;
import com.intellij.openapi.editor.colors.CodeInsightColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlLanguage;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.parser.SqlParserUtil;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SqlSyntaxHighlighter extends SyntaxHighlighterBase {
  /**
   * Color schemes refer to each key by the external name in the first argument. The second
   * argument supplies the fallback look.
   */
  public static final TextAttributesKey SQL_BAD_CHARACTER = createTextAttributesKey("SQL_BAD_CHARACTER", HighlighterColors.BAD_CHARACTER);
  public static final TextAttributesKey SQL_COMMENT = createTextAttributesKey("SQL_COMMENT", SyntaxHighlighterColors.LINE_COMMENT);
  /**
   * Delimited and plain identifiers both start from plain text attributes, so they look the same
   * until a color scheme sets one of them.
   */
  public static final TextAttributesKey SQL_IDENT_DELIMITED = createTextAttributesKey("SQL_IDENT_DELIMITED", HighlighterColors.TEXT);
  public static final TextAttributesKey SQL_IDENT = createTextAttributesKey("SQL_IDENT", HighlighterColors.TEXT);

  public static final TextAttributesKey SQL_SEMICOLON = createTextAttributesKey("SQL_SEMICOLON", SyntaxHighlighterColors.JAVA_SEMICOLON);
  public static final TextAttributesKey SQL_COMMA = createTextAttributesKey("SQL_COMMA", SyntaxHighlighterColors.COMMA);
  public static final TextAttributesKey SQL_DOT = createTextAttributesKey("SQL_DOT", SyntaxHighlighterColors.DOT);
  public static final TextAttributesKey SQL_STRING = createTextAttributesKey("SQL_STRING", SyntaxHighlighterColors.STRING);

  public static final TextAttributesKey SQL_PARENS = createTextAttributesKey("SQL_PARENS", SyntaxHighlighterColors.PARENTHS);
  public static final TextAttributesKey SQL_BRACKETS = createTextAttributesKey("SQL_BRACKETS", SyntaxHighlighterColors.BRACKETS);
  public static final TextAttributesKey SQL_BRACES = createTextAttributesKey("SQL_BRACES", SyntaxHighlighterColors.BRACES);
  public static final TextAttributesKey SQL_NUMBER = createTextAttributesKey("SQL_NUMBER", SyntaxHighlighterColors.NUMBER);
  public static final TextAttributesKey SQL_KEYWORD = createTextAttributesKey("SQL_KEYWORD", SyntaxHighlighterColors.KEYWORD);

  /**
   * These keys are for resolved names rather than tokens, and getTokenHighlights never returns
   * them. Their defaults come from code-insight colors: tables, schemas and database objects share
   * class-name attributes, and columns take instance-field attributes.
   */
  public static final TextAttributesKey SQL_PROCEDURE = createTextAttributesKey("SQL_PROCEDURE", CodeInsightColors.STATIC_METHOD_ATTRIBUTES);
  public static final TextAttributesKey SQL_PARAMETER = createTextAttributesKey("SQL_PARAMETER", CodeInsightColors.PARAMETER_ATTRIBUTES);
  public static final TextAttributesKey SQL_VARIABLE = createTextAttributesKey("SQL_VARIABLE", CodeInsightColors.PARAMETER_ATTRIBUTES);
  public static final TextAttributesKey SQL_LABEL = createTextAttributesKey("SQL_LABEL", CodeInsightColors.PARAMETER_ATTRIBUTES);
  public static final TextAttributesKey SQL_LOCAL_ALIAS = createTextAttributesKey("SQL_LOCAL_ALIAS", CodeInsightColors.LOCAL_VARIABLE_ATTRIBUTES);
  public static final TextAttributesKey SQL_TABLE = createTextAttributesKey("SQL_TABLE", CodeInsightColors.CLASS_NAME_ATTRIBUTES);
  public static final TextAttributesKey SQL_COLUMN = createTextAttributesKey("SQL_COLUMN", CodeInsightColors.INSTANCE_FIELD_ATTRIBUTES);
  public static final TextAttributesKey SQL_SCHEMA = createTextAttributesKey("SQL_SCHEMA", CodeInsightColors.CLASS_NAME_ATTRIBUTES);
  public static final TextAttributesKey SQL_DATABASE_OBJECT = createTextAttributesKey("SQL_DATABASE_OBJECT", CodeInsightColors.CLASS_NAME_ATTRIBUTES);
  public static final TextAttributesKey SQL_SYNTETIC_ENTITY = createTextAttributesKey("SQL_SYNTETIC_ENTITY", CodeInsightColors.IMPLICIT_ANONYMOUS_CLASS_PARAMETER_ATTRIBUTES);

  /**
   * Wraps the platform factory so a key can be given as the fallback. That key's
   * getDefaultAttributes() becomes the default of the new key, and a null fallback gives null
   * defaults.
   */
  private static TextAttributesKey createTextAttributesKey(@NonNls String externalName, TextAttributesKey defaultTextAttr) {
    return TextAttributesKey.createTextAttributesKey(externalName, defaultTextAttr == null ? null : defaultTextAttr.getDefaultAttributes());
  }

  /**
   * May be null; getHighlightingLexer then falls back to the base SQL language.
   */
  private final SqlLanguageDialect myDialect;
  private final Project myProject;

  public SqlSyntaxHighlighter(SqlLanguageDialect dialect, Project project) {
    myDialect = dialect;
    myProject = project;
  }

  @NotNull
  public Lexer getHighlightingLexer() {
    // Looks up the parser definition registered for the dialect, or for SqlLanguage when no
    // dialect is set. That definition then supplies a lexer bound to the project.
    return ((ParserDefinition)LanguageParserDefinitions.INSTANCE.forLanguage(myDialect != null ? myDialect : SqlLanguage.getInstance())).createLexer(myProject);
  }

  @NotNull
  public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
    // Checks run from top to bottom and the first match wins. A token that matches none of them
    // falls through to plain text.
    if (tokenType == SqlTokens.BAD_CHARACTER) {
      return pack(SQL_BAD_CHARACTER);
    }
    else if (tokenType == SqlTokens.SQL_UNCLOSED_TOKEN) {
      return pack(SQL_BAD_CHARACTER);
    }
    else if (SqlParserUtil.isComment(tokenType)) {
      return pack(SQL_COMMENT);
    }
    else if (tokenType == SqlTokens.SQL_SEMICOLON) {
      return pack(SQL_SEMICOLON);
    }
    else if (tokenType == SqlTokens.SQL_COMMA) {
      return pack(SQL_COMMA);
    }
    else if (tokenType == SqlTokens.SQL_PERIOD) {
      return pack(SQL_DOT);
    }
    else if (tokenType == SqlTokens.SQL_STRING_TOKEN
    || tokenType == SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN
    || tokenType == SqlTokens.SQL_CUSTOM_LQUOTE
    || tokenType == SqlTokens.SQL_CUSTOM_RQUOTE
    ) {
      return pack(SQL_STRING);
    }
    else if (tokenType == SqlTokens.SQL_LEFT_PAREN || tokenType == SqlTokens.SQL_RIGHT_PAREN) {
      return pack(SQL_PARENS);
    }
    else if (tokenType == SqlTokens.SQL_LEFT_BRACKET || tokenType == SqlTokens.SQL_RIGHT_BRACKET) {
      return pack(SQL_BRACKETS);
    }
    else if (tokenType == SqlTokens.SQL_LEFT_BRACE || tokenType == SqlTokens.SQL_RIGHT_BRACE) {
      return pack(SQL_BRACES);
    }
    else if (tokenType == SqlTokens.SQL_INTEGER_TOKEN || tokenType == SqlTokens.SQL_FLOAT_TOKEN) {
      return pack(SQL_NUMBER);
    }
    else if (tokenType instanceof SqlKeywordTokenType) {
      return pack(SQL_KEYWORD);
    }

    // pack(null) supplies no SQL key. Identifiers and any other unmatched tokens therefore keep
    // the editor's default text look.
    return pack(null); // plain text
  }
}
