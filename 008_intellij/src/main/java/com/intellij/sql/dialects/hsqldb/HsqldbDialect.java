/*
 * Gives the SQL language support its HSQLDB behaviour: reserved-keyword and operator checks, the
 * function catalogue and the keyword list. The shared tables sit in the nested LazyData holder, so
 * they are built only when one of these lookups first runs. Name resolution first tries the base
 * class's import rules. It then treats "public" as always visible and lets only schemas go on to
 * the file-import check.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.openapi.util.Comparing;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.PairConsumer;

import gnu.trove.THashMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class HsqldbDialect extends SqlLanguageDialect {
  /**
   * Shared instance used wherever this dialect is referred to; it keeps no per-file state, so one
   * object serves every file.
   */
  public static final HsqldbDialect INSTANCE = new HsqldbDialect();
  
  public HsqldbDialect() {
    super("HSQLDB");
  }

  @NotNull
  @Override
  public DatabaseDialect getDatabaseDialect() {
    return com.intellij.persistence.database.dialects.HsqldbDialect.INSTANCE;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    // Reading LazyData here triggers that class's one-time static initialisation if it has not
    // happened yet.
    return LazyData.outReservedTokens.contains(tokenType);
  }

  @NotNull
  @Override
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // Wraps the shared map so callers cannot add or remove function definitions that every HSQLDB
    // file relies on.
    return Collections.unmodifiableMap(LazyData.ourFunctionMap);
  }

  @Override
  public boolean isOperatorSupported(IElementType tokenType) {
    return LazyData.ourSupportedOperators.contains(tokenType);
  }

  @NotNull
  @Override
  public Set<String> getKeywords() {
    // Built from the token names the registry holds for HsqlTokens; these are not the reserved set
    // used by isReservedKeyword.
    return SqlTokenRegistry.getTokens(HsqlTokens.class);
  }

  @NotNull
  @Override
  public SqlType getReservedEntityType(String name, Set<DbElementType> expectedTypes, SqlElement element) {
    // HSQLDB adds no special names of its own, so resolution is left entirely to the base dialect.
    return super.getReservedEntityType(name, expectedTypes, element);
  }

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile sqlFile, 
                                   @NotNull DbElementType defintionType,
                                   @NotNull String qName, PsiElement place) {

    if (super.isImportedAtPlace(sqlFile, defintionType, qName, place)) {
      return true;
    }

    // The third argument false makes the match case-insensitive, so "PUBLIC" and "Public" are
    // accepted too.
    if (Comparing.equal(qName, "public", false)) {
      return true;
    }

    // Only schema names can be brought in by file-level imports, so tables, columns and the like
    // stop here.
    if (defintionType != DbElementType.SCHEMA) {
      return false;
    }

    return SqlDialectImplUtil.checkFileImports(sqlFile, qName, place, MY_IMPORT_INFOS_PROVIDER);
  }

  /**
   * Supplies no names for any file, so checkFileImports receives nothing from this dialect's
   * files.
   */
  private static final PairConsumer<SqlFile, PairConsumer<String, PsiElement>> MY_IMPORT_INFOS_PROVIDER = new PairConsumer<SqlFile, PairConsumer<String, PsiElement>>() {
    @Override
    public void consume(SqlFile sqlFile, PairConsumer<String, PsiElement> pairConsumer) {
    }
  }; 
  
  /**
   * Holder class: the JVM initialises its static fields only on first access, so loading function
   * definitions and building token sets is deferred until a lookup needs them.
   */
  private static class LazyData {
    /**
     * The definitions are loaded relative to HsqldbDialect.class and put into a fresh map keyed by
     * function name.
     */
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(HsqldbDialect.class, new THashMap<String, SqlFunctionDefinition>());

    private static final TokenSet outReservedTokens = SqlTokenRegistry.getTokenSet(HsqlReservedKeywords.class);

    /**
     * Operators and operator-like keywords the parser may accept for HSQLDB; any token not listed
     * makes isOperatorSupported return false.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(SqlTokens.SQL_OP_PLUS, SqlTokens.SQL_OP_MINUS, SqlTokens.SQL_OP_MUL, SqlTokens.SQL_OP_DIV, SqlTokens.SQL_OP_NEQ, SqlTokens.SQL_OP_LE, SqlTokens.SQL_OP_LT,
                                                                          SqlTokens.SQL_OP_GE, SqlTokens.SQL_OP_EQ, SqlTokens.SQL_OP_GT, SqlTokens.SQL_OP_CONCAT, SqlTokens.SQL_AND, SqlTokens.SQL_NOT, SqlTokens.SQL_OR, SqlTokens.SQL_IS, SqlTokens.SQL_LIKE,
                                                                          SqlTokens.SQL_COLLATE, SqlTokens.SQL_IN, SqlTokens.SQL_OP_LOGICAL_AND, SqlTokens.SQL_OP_BITWISE_AND, SqlTokens.SQL_OP_INVERT,
                                                                          SqlTokens.SQL_OP_BITWISE_OR, SqlTokens.SQL_OP_LOGICAL_OR, SqlTokens.SQL_OP_BITWISE_XOR, SqlTokens.SQL_OP_NULLSAFE_EQ, SqlTokens.SQL_OP_LEFT_SHIFT,
                                                                          SqlTokens.SQL_OP_RIGHT_SHIFT, SqlTokens.SQL_OP_MODULO, SqlTokens.SQL_OP_NEQ2, SqlTokens.SQL_OP_NOT2, SqlTokens.SQL_OP_ASSIGN,
                                                                          SqlTokens.SQL_AT, SqlTokens.SQL_SECOND, SqlTokens.SQL_MINUTE, SqlTokens.SQL_HOUR, SqlTokens.SQL_DAY, SqlTokens.SQL_MONTH, SqlTokens.SQL_YEAR,
                                                                          SqlTokens.SQL_LEFT_BRACKET);
  }
}
