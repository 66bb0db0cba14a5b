/*
 * Gives the SQL language support its MySQL behaviour: keyword, function and operator tables,
 * statement terminators, and the pseudo-table "dual". It also resolves which schema names are
 * visible in a file. After the base class's rules, a schema counts as imported if a USE statement
 * in the file names it. It also counts if a MySQL JDBC URL of a data source mapped to the file
 * names it. Shared tables live in LazyData and are built on first use.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseConnectionInfo;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlDataSourceMappings;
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
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.psi.impl.SqlUseDatabaseStatement;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.PairConsumer;

import gnu.trove.THashMap;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class MysqlDialect extends SqlLanguageDialect {
  public static final MysqlDialect INSTANCE = new MysqlDialect();
  
  public MysqlDialect() {
    super("MySQL");
  }

  @NotNull
  @Override
  public DatabaseDialect getDatabaseDialect() {
    return com.intellij.persistence.database.dialects.MysqlDialect.INSTANCE;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    return LazyData.ourReservedTokens.contains(tokenType);
  }

  @NotNull
  @Override
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    return Collections.unmodifiableMap(LazyData.ourFunctionMap);
  }

  @Override
  public boolean isOperatorSupported(IElementType tokenType) {
    return LazyData.ourSupportedOperators.contains(tokenType);
  }

  @NotNull
  @Override
  public Set<String> getKeywords() {
    return SqlTokenRegistry.getTokens(MysqlTokens.class);
  }

  @NotNull
  @Override
  public SqlType getReservedEntityType(String name, Set<DbElementType> expectedTypes, SqlElement element) {
    // Case-insensitive, so "DUAL" also resolves to an empty table type instead of being looked up
    // as a real table.
    if (Comparing.strEqual(name, "dual", false)) {
      return SqlTableType.EMPTY_TABLE;
    }
    return super.getReservedEntityType(name, expectedTypes, element);
  }

  @Override
  public SqlTokenType[] getStatementClosingTokens() {
    // A statement may end with either a semicolon or the token the lexer produces for a custom
    // DELIMITER.
    return LazyData.ourClosingTokens;
  }

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile sqlFile,
                                   @NotNull DbElementType defintionType,
                                   @NotNull String qName, PsiElement place) {

    if (super.isImportedAtPlace(sqlFile, defintionType, qName, place)) {
      return true;
    }

    // Only schema names come from USE statements or connection URLs, so other element types fail
    // here.
    if (defintionType != DbElementType.SCHEMA) {
      return false;
    }

    return SqlDialectImplUtil.checkFileImports(sqlFile, qName, place, MY_IMPORT_INFOS_PROVIDER);
  }

  /**
   * Reports candidate schema names to the consumer from two sources: USE statements in the file,
   * then the data sources mapped to the file.
   */
  private static final PairConsumer<SqlFile, PairConsumer<String, PsiElement>> MY_IMPORT_INFOS_PROVIDER = new PairConsumer<SqlFile, PairConsumer<String, PsiElement>>() {
    @Override
    public void consume(SqlFile sqlFile, PairConsumer<String, PsiElement> consumer) {
      for (SqlStatement statement : sqlFile.getDdl()) {
        if (statement instanceof SqlUseDatabaseStatement) {
          // A USE statement without a resolvable database reference is skipped, not reported.
          SqlReferenceExpression ref = ((SqlUseDatabaseStatement)statement).getDbReference();
          if (ref != null) {
            // The statement is passed as the place, tying the import to where the USE appears.
            consumer.consume(SqlImplUtil.getCanonicalName(ref), statement);
          }
        }
      }

      // Data sources come from the project's mapping for this file; only those backed by a
      // connection with a URL are examined.
      final Collection<DbDataSourceElement> dataSources = SqlDataSourceMappings.getInstance(sqlFile.getProject()).getDataSources(sqlFile);
      for (DbDataSourceElement element : dataSources) {
        if (element.getDelegate() instanceof DatabaseConnectionInfo) {
          final DatabaseConnectionInfo info = (DatabaseConnectionInfo)element.getDelegate();
          final String url = info.getUrl();
          // Empty URLs and those for other drivers are ignored.
          if (!StringUtil.isEmpty(url) && url.startsWith("jdbc:mysql:")) {
            final int paramsIdx = url.indexOf('?');
            final int end = paramsIdx > 0 ? paramsIdx : url.length();
            final int start = url.lastIndexOf('/', end - 1);
            if (start > -1) {
              final String databaseName = url.substring(start + 1, end);
              // Names from a connection URL have no statement in the file, so the place is passed
              // as null.
              consumer.consume(databaseName, null);
            }
          }
        }
      }
    }
  };

  private static class LazyData {
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(MysqlDialect.class, new THashMap<String, SqlFunctionDefinition>());

    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(MysqlReservedKeywords.class);
    /**
     * Read by getStatementClosingTokens; the same array instance is handed out on every call.
     */
    private static final SqlTokenType[] ourClosingTokens = {SqlElementTypes.SQL_SEMICOLON, MysqlTokens.MYSQL_DELIMITER_TOKEN};

    /**
     * Besides symbolic operators, MySQL word operators such as REGEXP, RLIKE, SOUNDS, DIV, MOD,
     * XOR and BINARY are accepted.
     */
    private static final TokenSet ourSupportedOperators = TokenSet
      .create(SqlElementTypes.SQL_OP_PLUS, SqlElementTypes.SQL_OP_MINUS, SqlElementTypes.SQL_OP_MUL, SqlElementTypes.SQL_OP_DIV, SqlElementTypes.SQL_OP_NEQ, SqlElementTypes.SQL_OP_LE, SqlElementTypes.SQL_OP_LT, SqlElementTypes.SQL_OP_GE, SqlElementTypes.SQL_OP_EQ, SqlElementTypes.SQL_OP_GT,
              SqlElementTypes.SQL_OP_CONCAT, SqlElementTypes.SQL_AND, SqlElementTypes.SQL_NOT, SqlElementTypes.SQL_OR, SqlElementTypes.SQL_IS, SqlElementTypes.SQL_LIKE, SqlElementTypes.SQL_COLLATE, SqlElementTypes.SQL_IN, SqlElementTypes.SQL_OP_LOGICAL_AND, SqlElementTypes.SQL_OP_BITWISE_AND,
              SqlElementTypes.SQL_OP_INVERT, SqlElementTypes.SQL_OP_BITWISE_OR, SqlElementTypes.SQL_OP_LOGICAL_OR, SqlElementTypes.SQL_OP_BITWISE_XOR, SqlElementTypes.SQL_OP_NULLSAFE_EQ, SqlElementTypes.SQL_OP_LEFT_SHIFT, SqlElementTypes.SQL_OP_RIGHT_SHIFT,
              SqlElementTypes.SQL_OP_MODULO, SqlElementTypes.SQL_OP_NEQ2, SqlElementTypes.SQL_OP_NOT2, SqlElementTypes.SQL_OP_ASSIGN,
              MysqlReservedKeywords.MYSQL_REGEXP, MysqlReservedKeywords.MYSQL_RLIKE, MysqlOptionalKeywords.MYSQL_SOUNDS, MysqlReservedKeywords.MYSQL_DIV, MysqlReservedKeywords.MYSQL_MOD, MysqlReservedKeywords.MYSQL_XOR, MysqlReservedKeywords.MYSQL_BINARY
      );
  }
}
