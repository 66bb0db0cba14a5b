/*
 * Defines the T-SQL language dialect, shown to users as "SQL Server", and links it to the
 * persistence-layer dialect of the same name. Reserved keywords, built-in functions and supported
 * operators come from the nested LazyData holder. Its static initializer runs the first time
 * isReservedKeyword, getSupportedFunctions or isOperatorSupported reads one of its fields, so the
 * function file is loaded only then. The class also types the trigger pseudo-tables and a few
 * dollar-prefixed names. It also treats schemas named by USE statements in the same file as
 * imported.
 */
package com.intellij.sql.dialects.tsql;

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
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlUseDatabaseStatement;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.PairConsumer;

import gnu.trove.THashMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class TsqlDialect extends SqlLanguageDialect {
  /**
   * Shared instance, although the public constructor still allows more instances.
   */
  public static final TsqlDialect INSTANCE = new TsqlDialect();

  public TsqlDialect() {
    super("TSQL");
  }

  @Override
  public String getDisplayName() {
    return "SQL Server";
  }

  @NotNull
  @Override
  public DatabaseDialect getDatabaseDialect() {
    return com.intellij.persistence.database.dialects.TsqlDialect.INSTANCE;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    return LazyData.ourReservedTokens.contains(tokenType);
  }

  @NotNull
  @Override
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // Callers get a read-only view of the single shared map, so they cannot add or remove
    // functions for every other user of this dialect.
    return Collections.unmodifiableMap(LazyData.ourFunctionMap);
  }

  @Override
  public boolean isOperatorSupported(IElementType tokenType) {
    return LazyData.ourSupportedOperators.contains(tokenType);
  }

  @NotNull
  @Override
  public Set<String> getKeywords() {
    // Rebuilt from the TsqlTokens class through the registry on each call rather than cached here.
    return SqlTokenRegistry.getTokens(TsqlTokens.class);
  }

  @NotNull
  @Override
  public SqlType getReservedEntityType(String referenceName, Set<DbElementType> expectedTypes, SqlElement element) {
    // The third argument of strEqual is case sensitivity: INSERTED and DELETED match in any case,
    // for example "inserted", and resolve to an empty table type.
    if (Comparing.strEqual(referenceName, "INSERTED", false) || Comparing.strEqual(referenceName, "DELETED", false)) {
      return SqlTableType.EMPTY_TABLE;
    }
    else if (Comparing.strEqual(referenceName, "$action", true)) {
      return SqlType.STRING;
    }
    else if (Comparing.strEqual(referenceName, "$IDENTITY", true)) {
      return SqlType.STRING;
    }
    else if (Comparing.strEqual(referenceName, "$ROWGUID", true)) {
      return SqlType.STRING;
    }
    else {
      // Every other name keeps the base dialect's handling.
      return super.getReservedEntityType(referenceName, expectedTypes, element);
    }
  }

  /**
   * Reports each USE statement in the file's DDL as an import, keyed by the canonical name of its
   * database reference. A USE statement without a reference is skipped.
   */
  private static final PairConsumer<SqlFile, PairConsumer<String, PsiElement>> MY_IMPORT_INFOS_PROVIDER =
    new PairConsumer<SqlFile, PairConsumer<String, PsiElement>>() {
      public void consume(SqlFile sqlFile, PairConsumer<String, PsiElement> consumer) {
        for (SqlStatement statement : sqlFile.getDdl()) {
          if (statement instanceof SqlUseDatabaseStatement) {
            SqlReferenceExpression ref = ((SqlUseDatabaseStatement)statement).getDbReference();
            if (ref != null) {
              consumer.consume(SqlImplUtil.getCanonicalName(ref), statement);
            }
          }
        }
      }
    };

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile sqlFile,
                                   @NotNull DbElementType defintionType,
                                   @NotNull String qName,
                                   PsiElement place) {
    // Imports recognized by the base dialect win before any T-SQL rule is tried.
    if (super.isImportedAtPlace(sqlFile, defintionType, qName, place)) {
      return true;
    }

    // A name equal to "public", in any case, counts as imported for every definition type.
    if (Comparing.equal(qName, "public", false)) return true;

    // Only schemas can be brought in by USE; any other type not accepted above is rejected.
    if (defintionType != DbElementType.SCHEMA) return false;
    // The provider above supplies the USE statements that checkFileImports compares against qName
    // at this place.
    return SqlDialectImplUtil.checkFileImports(sqlFile, qName, place, MY_IMPORT_INFOS_PROVIDER);
  }

  /**
   * Holder whose fields are built together by one static initializer on first access.
   */
  private static class LazyData {
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap;
    private static final TokenSet ourReservedTokens;
    private static final TokenSet ourSupportedOperators;

    static {
      Map<String, SqlFunctionDefinition> map = new THashMap<String, SqlFunctionDefinition>();
      // Definitions are loaded relative to TsqlDialect.class into a fresh THashMap, and the
      // returned map is what the dialect exposes.
      ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(TsqlDialect.class, map);

      // Reserved keywords are taken from the TsqlReservedKeywords class; a token outside that set
      // is not reserved.
      ourReservedTokens = SqlTokenRegistry.getTokenSet(TsqlReservedKeywords.class);

      // Any token missing here is reported as unsupported. The set includes the compound
      // assignment operators and the NEQ2, NOT_LT and NOT_GT comparisons.
      ourSupportedOperators =
        TokenSet.create(SqlElementTypes.SQL_OP_PLUS, SqlElementTypes.SQL_OP_MINUS, SqlElementTypes.SQL_OP_MUL, SqlElementTypes.SQL_OP_DIV,
                        SqlElementTypes.SQL_OP_NEQ, SqlElementTypes.SQL_OP_LE, SqlElementTypes.SQL_OP_LT, SqlElementTypes.SQL_OP_GE,
                        SqlElementTypes.SQL_OP_EQ, SqlElementTypes.SQL_OP_GT, SqlElementTypes.SQL_OP_CONCAT, SqlElementTypes.SQL_AND,
                        SqlElementTypes.SQL_NOT, SqlElementTypes.SQL_OR, SqlElementTypes.SQL_IS, SqlElementTypes.SQL_LIKE,
                        SqlElementTypes.SQL_COLLATE, SqlElementTypes.SQL_IN, SqlElementTypes.SQL_OP_LOGICAL_AND,
                        SqlElementTypes.SQL_OP_BITWISE_AND, SqlElementTypes.SQL_OP_BITWISE_NOT, SqlElementTypes.SQL_OP_BITWISE_OR,
                        SqlElementTypes.SQL_OP_LOGICAL_OR, SqlElementTypes.SQL_OP_BITWISE_XOR, SqlElementTypes.SQL_OP_MODULO,
                        SqlElementTypes.SQL_OP_NEQ2, SqlElementTypes.SQL_OP_NOT_LT, SqlElementTypes.SQL_OP_NOT_GT,
                        SqlElementTypes.SQL_OP_PLUS_EQ, SqlElementTypes.SQL_OP_MINUS_EQ, SqlElementTypes.SQL_OP_MUL_EQ,
                        SqlElementTypes.SQL_OP_DIV_EQ, SqlElementTypes.SQL_OP_MODULO_EQ, SqlElementTypes.SQL_OP_BITWISE_AND_EQ,
                        SqlElementTypes.SQL_OP_BITWISE_OR_EQ, SqlElementTypes.SQL_OP_BITWISE_XOR_EQ);
    }
  }
}
