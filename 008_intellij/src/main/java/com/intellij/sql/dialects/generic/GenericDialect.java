/*
 * Provides a keyword-only generic SQL dialect named "GenericSQL". Its keywords come from SqlTokens
 * and its reserved words from the SQL-92 reserved set. It supports basic arithmetic, comparison
 * and concatenation operators, and its function definitions are loaded for this class. The lookup
 * tables sit in a nested holder class, so they are built on the first call to a query method
 * rather than when INSTANCE is created. Identifier checking is skipped for identifiers that begin
 * with a module token.
 */
package com.intellij.sql.dialects.generic;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.dialects.sql92.Sql92ReservedKeywords;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.util.SqlTokenRegistry;

import gnu.trove.THashMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class GenericDialect extends SqlLanguageDialect {
  /**
   * Shared instance that GenericParser and GenericParserDefinition's file element type bind to.
   */
  public static final GenericDialect INSTANCE = new GenericDialect();

  public GenericDialect() {
    super("GenericSQL");
  }

  public String getDisplayName() {
    return "keywords only";
  }

  @NotNull
  public DatabaseDialect getDatabaseDialect() {
    // The result is the persistence package's class of the same simple name, which is a different
    // type from this language dialect.
    return com.intellij.persistence.database.dialects.GenericDialect.INSTANCE;
  }

  public boolean isReservedKeyword(IElementType type) {
    return LazyData.ourReservedTokens.contains(type);
  }

  @NotNull
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // Wrapping the map stops callers from changing the single map shared by every caller.
    return Collections.unmodifiableMap(LazyData.ourFunctionMap);
  }

  @Override
  public boolean isOperatorSupported(IElementType type) {
    return LazyData.ourSupportedOperators.contains(type);
  }

  @NotNull
  public Set<String> getKeywords() {
    return SqlTokenRegistry.getTokens(SqlTokens.class);
  }

  /**
   * Holder idiom: the JVM runs these initializers once, on the first access to LazyData, so
   * function definitions load only when a query method first needs them.
   */
  private static class LazyData {
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap =
      SqlFunctionsUtil.loadFunctionDefinition(GenericDialect.class, new THashMap<String, SqlFunctionDefinition>());

    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(Sql92ReservedKeywords.class);
    /**
     * Unlike the H2 set, this list has no logical operators, IS, LIKE, IN or modulo, so
     * isOperatorSupported returns false for those.
     */
    private static final TokenSet ourSupportedOperators = TokenSet
      .create(SqlTokens.SQL_OP_PLUS, SqlTokens.SQL_OP_MINUS, SqlTokens.SQL_OP_MUL, SqlTokens.SQL_OP_DIV, SqlTokens.SQL_OP_NEQ
        , SqlTokens.SQL_OP_LE, SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_GE, SqlTokens.SQL_OP_EQ, SqlTokens.SQL_OP_GT,
              SqlTokens.SQL_OP_CONCAT);
  }

  @Override
  public ProblemDescriptor checkIdentifierText(SqlIdentifier element, InspectionManager manager, boolean onTheFly) {
    // The first child node of the identifier decides the case: an SQL_MODULE token returns null,
    // meaning no problem is reported, and any other token gets the base check.
    ASTNode n = element.getNode().getFirstChildNode();
    if (n.getElementType() == SqlTokens.SQL_MODULE) return null;

    return super.checkIdentifierText(element, manager, onTheFly);
  }
}
