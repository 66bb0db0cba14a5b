/*
 * Defines the H2 SQL dialect. Keywords come from H2Tokens, reserved words from H2ReservedKeywords,
 * and function definitions are loaded for this class. Its operator set is wider than the generic
 * one: it adds AND, OR, NOT, IS, LIKE, IN, COLLATE, modulo, a second not-equal form and REGEXP.
 * The name "dual" resolves to an empty table. As in the generic dialect, the tables sit in a
 * lazily initialized holder class.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.util.Comparing;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.util.SqlTokenRegistry;

import gnu.trove.THashMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class H2Dialect extends SqlLanguageDialect {
  /**
   * Shared instance referenced by H2Lexer's static setup, H2Parser and the H2_SQL_FILE element
   * type.
   */
  public static final H2Dialect INSTANCE = new H2Dialect();

  @NotNull
  public DatabaseDialect getDatabaseDialect() {
    return com.intellij.persistence.database.dialects.H2Dialect.INSTANCE;
  }

  public H2Dialect() {
    super("H2");
  }

  public boolean isReservedKeyword(IElementType type) {
    return LazyData.ourReservedTokens.contains(type);
  }

  @NotNull
  public Map<String,SqlFunctionDefinition> getSupportedFunctions() {
    // The first call triggers LazyData initialization and loads the definitions. The returned view
    // cannot change the shared map.
    return Collections.unmodifiableMap(LazyData.ourFunctionMap);
  }

  @Override
  public boolean isOperatorSupported(IElementType type) {
    return LazyData.ourSupportedOperators.contains(type);
  }

  @NotNull
  public Set<String> getKeywords() {
    return SqlTokenRegistry.getTokens(H2Tokens.class);
  }

  @NotNull
  @Override
  public SqlType getReservedEntityType(String text, Set<DbElementType> checked, SqlElement context) {
    // The last argument false makes the comparison ignore case, so "DUAL" and "Dual" also yield
    // the empty table type without any lookup. Every other name goes to the base class.
    if (Comparing.strEqual(text, "dual", false)) return SqlTableType.EMPTY_TABLE;

    return super.getReservedEntityType(text, checked, context);
  }

  private static class LazyData {
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap =
      SqlFunctionsUtil.loadFunctionDefinition(H2Dialect.class, new THashMap<String, SqlFunctionDefinition>());

    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(H2ReservedKeywords.class);
    /**
     * H2_REGEXP comes from H2OptionalKeywords and matches the token type H2Parser reports for
     * REGEXP, so that operator passes this check.
     */
    private static final TokenSet ourSupportedOperators = TokenSet
      .create(SqlTokens.SQL_OP_PLUS, SqlTokens.SQL_OP_MINUS, SqlTokens.SQL_OP_MUL, SqlTokens.SQL_OP_DIV, SqlTokens.SQL_OP_NEQ
        , SqlTokens.SQL_OP_LE, SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_GE, SqlTokens.SQL_OP_EQ, SqlTokens.SQL_OP_GT,
              SqlTokens.SQL_OP_CONCAT, SqlTokens.SQL_AND, SqlTokens.SQL_NOT, SqlTokens.SQL_OR, SqlTokens.SQL_IS, SqlTokens.SQL_LIKE,
              SqlTokens.SQL_COLLATE, SqlTokens.SQL_IN, SqlTokens.SQL_OP_NEQ2, SqlTokens.SQL_OP_MODULO, H2OptionalKeywords.H2_REGEXP);
  }

  @Nullable
  @Override
  public ProblemDescriptor checkIdentifierText(SqlIdentifier o, InspectionManager manager, boolean onTheFly) {
    // Delegates unchanged to the base identifier check.
    return super.checkIdentifierText(o, manager, onTheFly);
  }

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile context, @NotNull DbElementType defintionType, @NotNull String definitionName, PsiElement place) {
    // Returns the base class's decision as is; no H2-specific import rule is added.
    boolean superImport = super.isImportedAtPlace(context, defintionType, definitionName, place);
    if (superImport) return true;
    return false;
  }
}
