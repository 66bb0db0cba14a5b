/*
 * Describes the SQLite flavour of SQL to the shared SQL support: which words are reserved, which
 * operators and built-in functions exist, which names resolve without a declaration, and which
 * schemas a file brings into scope. The lexer, parser and file element type all hand the singleton
 * INSTANCE to their superclasses. The large tables sit in a nested holder class, so they are built
 * on first use rather than when the dialect class loads. Each name check tries the SQLite-specific
 * cases first and then defers to the superclass.
 */
package com.intellij.sql.dialects.sqlite;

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
import com.intellij.sql.psi.SqlCreateSchemaStatement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.PairConsumer;

import gnu.trove.THashMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class SqliteDialect extends SqlLanguageDialect {
  /**
   * Shared instance used by SqliteLexer, SqliteParser and SqliteElementTypes; the public
   * constructor does not stop other instances from being made, but those classes all use this one.
   */
  public static final SqliteDialect INSTANCE = new SqliteDialect();

  /**
   * Walks the file's DDL and reports each CREATE SCHEMA statement to the consumer under the
   * canonical form of its name, paired with the statement itself; other statement kinds are
   * skipped. isImportedAtPlace hands this provider to SqlDialectImplUtil.checkFileImports.
   */
  private static final PairConsumer<SqlFile, PairConsumer<String, PsiElement>> MY_IMPORT_INFOS_PROVIDER = new PairConsumer<SqlFile, PairConsumer<String, PsiElement>>() {
    @Override
    public void consume(SqlFile file, PairConsumer<String, PsiElement> consumer) {
      for (SqlStatement statement : file.getDdl()) {
        if (statement instanceof SqlCreateSchemaStatement) {
          consumer.consume(SqlImplUtil.getCanonicalName(((SqlCreateSchemaStatement)statement).getNameElement()), statement);
        }
      }
    }
  };

  /**
   * Holder idiom: the JVM initializes this class only when one of its fields is first read, so the
   * function table and token sets are built once, lazily, under the JVM's class-initialization
   * locking.
   */
  private static class LazyData {
    /**
     * Filled with the function definitions that SqlFunctionsUtil loads for this dialect class;
     * callers only ever see it through the read-only view from getSupportedFunctions.
     */
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap =
      SqlFunctionsUtil.loadFunctionDefinition(SqliteDialect.class, new THashMap<String, SqlFunctionDefinition>());

    /**
     * Holds every token type declared as a field of SqliteReservedKeywords, so adding a field
     * there makes that word reserved here.
     */
    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(SqliteReservedKeywords.class);
    /**
     * Operators accepted in expressions: the generic arithmetic, comparison, logical and bitwise
     * tokens, COLLATE and IN, and SQLite's MATCH, REGEXP, GLOB, ISNULL, NOTNULL and the == form of
     * equality.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(
      SqlTokens.SQL_OP_PLUS, SqlTokens.SQL_OP_MINUS, SqlTokens.SQL_OP_MUL, SqlTokens.SQL_OP_DIV, SqlTokens.SQL_OP_NEQ,
      SqlTokens.SQL_OP_LE, SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_GE, SqlTokens.SQL_OP_EQ, SqlTokens.SQL_OP_GT,
      SqlTokens.SQL_OP_CONCAT, SqlTokens.SQL_AND, SqlTokens.SQL_NOT, SqlTokens.SQL_OR, SqlTokens.SQL_IS, SqlTokens.SQL_LIKE,
      SqlTokens.SQL_COLLATE, SqlTokens.SQL_IN,
      SqlTokens.SQL_OP_INVERT, SqlTokens.SQL_OP_BITWISE_AND, SqlTokens.SQL_OP_BITWISE_OR, SqlTokens.SQL_OP_LEFT_SHIFT,
      SqlTokens.SQL_OP_RIGHT_SHIFT, SqlTokens.SQL_OP_MODULO, SqlTokens.SQL_OP_NEQ2,
      SqliteTokens.SQLITE_MATCH, SqliteTokens.SQLITE_REGEXP, SqliteTokens.SQLITE_GLOB, SqlTokens.SQL_OP_EQEQ,
      SqliteTokens.SQLITE_ISNULL, SqliteTokens.SQLITE_NOTNULL
    );
  }

  public SqliteDialect() {
    // Passes SQLite to the superclass as this dialect's name.
    super("SQLite");
  }

  @Override
  @NotNull
  public DatabaseDialect getDatabaseDialect() {
    // Bridges to the database-model dialect of the same simple name in the persistence package,
    // which is why the reference is fully qualified.
    return com.intellij.persistence.database.dialects.SqliteDialect.INSTANCE;
  }

  @Override
  public boolean isReservedKeyword(IElementType type) {
    return LazyData.ourReservedTokens.contains(type);
  }

  @Override
  @NotNull
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // The view keeps callers from altering the shared, lazily built table.
    return Collections.unmodifiableMap(LazyData.ourFunctionMap);
  }

  @Override
  public boolean isOperatorSupported(IElementType type) {
    return LazyData.ourSupportedOperators.contains(type);
  }

  @Override
  @NotNull
  public Set<String> getKeywords() {
    // Keyword names come from the fields of SqliteTokens, not from the reserved set that
    // isReservedKeyword consults.
    return SqlTokenRegistry.getTokens(SqliteTokens.class);
  }

  @NotNull
  @Override
  public SqlType getReservedEntityType(String qName, Set<DbElementType> type, SqlElement element) {
    // The catalog table sqlite_master resolves to an empty table type without any declaration; the
    // false argument makes the match case-insensitive, so SQLITE_MASTER matches too.
    if (Comparing.strEqual(qName, "sqlite_master", false)) return SqlTableType.EMPTY_TABLE;
    // ROWID, OID and _ROWID_ resolve as implicit INTEGER columns, but only when a column is being
    // looked up, so a table with one of these names is unaffected.
    if (type.contains(DbElementType.COLUMN) &&
        (Comparing.strEqual(qName, "ROWID", false) || Comparing.strEqual(qName, "OID", false) || Comparing.strEqual(qName, "_ROWID_", false))) {
      return SqlType.INTEGER;
    }
    // Any other name goes to the superclass, and its result, null included, is passed through.
    SqlType reservedEntityType = super.getReservedEntityType(qName, type, element);
    if (reservedEntityType != null) return reservedEntityType;
    //noinspection ConstantConditions
    return null;
  }

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile file, @NotNull DbElementType defintionType, @NotNull String qName, PsiElement place) {
    // A name counts as imported if the generic rules accept it; failing that, checkFileImports
    // tests it against the schema names that MY_IMPORT_INFOS_PROVIDER reports for this file.
    if (super.isImportedAtPlace(file, defintionType, qName, place)) return true;
    return SqlDialectImplUtil.checkFileImports(file, qName, place, MY_IMPORT_INFOS_PROVIDER);
  }
}
