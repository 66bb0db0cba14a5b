/*
 * Describes the SQL92 language dialect, which maps to the generic database dialect. It answers
 * keyword, operator and built-in function questions from tables kept in a nested holder class.
 * Those tables are built once, when a lookup method first touches the holder, not when the shared
 * INSTANCE is created.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.dialects.GenericDialect;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.util.SqlTokenRegistry;

import gnu.trove.THashMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class Sql92Dialect extends SqlLanguageDialect {
  public static final Sql92Dialect INSTANCE = new Sql92Dialect();

  private static class LazyData {
    /**
     * Function definitions are loaded for this dialect class into a fresh map, and that map is the
     * one shared copy.
     */
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(Sql92Dialect.class, new THashMap());
    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(Sql92ReservedKeywords.class);
    /**
     * Besides arithmetic, comparison and concatenation, the set admits logical, predicate and
     * date-time field tokens; any other operator token is reported as unsupported.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(
      SqlTokens.SQL_OP_PLUS, SqlTokens.SQL_OP_MINUS, SqlTokens.SQL_OP_MUL, SqlTokens.SQL_OP_DIV, SqlTokens.SQL_OP_NEQ, SqlTokens.SQL_OP_LE, SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_GE, SqlTokens.SQL_OP_EQ, SqlTokens.SQL_OP_GT, SqlTokens.SQL_OP_CONCAT,
      SqlTokens.SQL_AND, SqlTokens.SQL_NOT, SqlTokens.SQL_OR,
      SqlTokens.SQL_IS, SqlTokens.SQL_LIKE, SqlTokens.SQL_COLLATE, SqlTokens.SQL_IN, SqlTokens.SQL_OVERLAPS, SqlTokens.SQL_MATCH, SqlTokens.SQL_AT,
      SqlTokens.SQL_SECOND, SqlTokens.SQL_MINUTE, SqlTokens.SQL_HOUR, SqlTokens.SQL_DAY, SqlTokens.SQL_MONTH, SqlTokens.SQL_YEAR);
  }

  public Sql92Dialect() {
    super("SQL92");
  }

  @NotNull
  public DatabaseDialect getDatabaseDialect() {
    return GenericDialect.INSTANCE;
  }

  public boolean isReservedKeyword(IElementType type) {
    return LazyData.ourReservedTokens.contains(type);
  }

  @NotNull
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // Callers get a read-only view, so the shared map cannot be changed through it.
    return Collections.unmodifiableMap(LazyData.ourFunctionMap);
  }

  public boolean isOperatorSupported(IElementType token) {
    return LazyData.ourSupportedOperators.contains(token);
  }

  @NotNull
  public Set<String> getKeywords() {
    // Keywords are all the tokens registered for SqlTokens, a wider set than the reserved tokens
    // checked above.
    return SqlTokenRegistry.getTokens(SqlTokens.class);
  }

  public ProblemDescriptor checkIdentifierText(SqlIdentifier o, InspectionManager manager, boolean isOnTheFly) {
    // An identifier whose first node is the MODULE token is accepted without the base text check.
    if (o.getNode().getFirstChildNode().getElementType() == SqlTokens.SQL_MODULE) return null;
    return super.checkIdentifierText(o, manager, isOnTheFly);
  }
}
