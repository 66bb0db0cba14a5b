/*
 * Describes the DB2 flavour of SQL to the shared SQL support: its display name, the matching
 * database-model dialect, reserved keywords, known functions, accepted operators, statement
 * terminator and the casing of short names. One shared INSTANCE is exposed. The function map and
 * the keyword and operator sets live in the nested LazyData holder, so they are built only when a
 * query method first touches them. Import checks first defer to the base dialect, then accept the
 * name "public", and for schemas fall back to the file's USE-database statements, which
 * MY_IMPORT_INFOS_PROVIDER supplies.
 */
package com.intellij.sql.dialects.db2;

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
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.psi.impl.SqlUseDatabaseStatement;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.PairConsumer;

import gnu.trove.THashMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Db2Dialect extends SqlLanguageDialect {

  public Db2Dialect() {
    super("DB2");
  }

  /**
   * Shared instance used by the other DB2 classes, for example by the DB2 file element type and by
   * the lexer's token initialization.
   */
  public static final Db2Dialect INSTANCE = new Db2Dialect();

  /**
   * Holder class: the JVM initializes these fields only when LazyData is first accessed, so
   * loading function definitions and building token sets waits until a query method needs them,
   * and happens once under class-initialization locking.
   */
  private static class LazyData {
    /**
     * Definitions are loaded by SqlFunctionsUtil for this class into a fresh THashMap that lives
     * as long as the class; callers only ever get an unmodifiable view of it.
     */
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(Db2Dialect.class, new THashMap<String, SqlFunctionDefinition>());
    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(Db2ReservedKeywords.class);
    /**
     * The semicolon is the only statement terminator; every caller of getStatementClosingTokens
     * gets this same array, so it must not be modified.
     */
    private static final SqlTokenType[] ourClosingTokens = {SqlElementTypes.SQL_SEMICOLON};

    /**
     * Besides the common arithmetic, comparison, logical and bitwise operators, the set holds the
     * compound assignments, the DB2-specific concatenation keyword and the left bracket, so array
     * subscripts are accepted in expressions.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(
      SqlElementTypes.SQL_OP_PLUS, SqlElementTypes.SQL_OP_MINUS, SqlElementTypes.SQL_OP_MUL, SqlElementTypes.SQL_OP_DIV, SqlElementTypes.SQL_OP_NEQ, SqlElementTypes.SQL_OP_LE, SqlElementTypes.SQL_OP_LT, SqlElementTypes.SQL_OP_GE,
      SqlElementTypes.SQL_OP_EQ, SqlElementTypes.SQL_OP_GT, SqlElementTypes.SQL_OP_CONCAT, SqlElementTypes.SQL_AND, SqlElementTypes.SQL_NOT, SqlElementTypes.SQL_OR, SqlElementTypes.SQL_IS, SqlElementTypes.SQL_LIKE, SqlElementTypes.SQL_COLLATE, SqlElementTypes.SQL_IN, SqlElementTypes.SQL_OP_LOGICAL_AND, SqlElementTypes.SQL_OP_BITWISE_AND, SqlElementTypes.SQL_OP_BITWISE_NOT, SqlElementTypes.SQL_OP_BITWISE_OR, SqlElementTypes.SQL_OP_LOGICAL_OR, SqlElementTypes.SQL_OP_BITWISE_XOR, SqlElementTypes.SQL_OP_MODULO, SqlElementTypes.SQL_OP_NEQ2, SqlElementTypes.SQL_OP_NOT_LT, SqlElementTypes.SQL_OP_NOT_GT, SqlElementTypes.SQL_OP_PLUS_EQ, SqlElementTypes.SQL_OP_MINUS_EQ, SqlElementTypes.SQL_OP_MUL_EQ, SqlElementTypes.SQL_OP_DIV_EQ, SqlElementTypes.SQL_OP_MODULO_EQ, SqlElementTypes.SQL_OP_BITWISE_AND_EQ, SqlElementTypes.SQL_OP_BITWISE_OR_EQ, SqlElementTypes.SQL_OP_BITWISE_XOR_EQ,
      Db2OptionalKeywords.DB2_CONCAT,

      SqlElementTypes.SQL_LEFT_BRACKET  // db2 arrays
    );
  }

  @Override
  public String getDisplayName() {
    return "DB2";
  }

  @Override
  @NotNull
  public DatabaseDialect getDatabaseDialect() {
    // Refers to the database-model dialect of the same simple name in another package, hence the
    // fully qualified name.
    return com.intellij.persistence.database.dialects.Db2Dialect.INSTANCE;
  }

  @Override
  public boolean isReservedKeyword(IElementType token) {
    return LazyData.ourReservedTokens.contains(token);
  }

  @Override
  @NotNull
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // The view blocks changes through this reference, while reads still go to the shared loaded
    // map.
    return Collections.unmodifiableMap(LazyData.ourFunctionMap);
  }

  @Override
  public boolean isOperatorSupported(IElementType token) {
    return LazyData.ourSupportedOperators.contains(token);
  }

  @Override
  @NotNull
  public Set<String> getKeywords() {
    // Recomputed from the Db2Tokens registration on each call rather than cached in LazyData.
    return SqlTokenRegistry.getTokens(Db2Tokens.class);
  }

  @Override
  public @NotNull SqlType getReservedEntityType(String referenceName, Set<DbElementType> expectedTypes, SqlElement element) {
    SqlType sqlType = super.getReservedEntityType(referenceName, expectedTypes, element);
    return sqlType;
  }

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile file, @NotNull final DbElementType defintionType, @NotNull final String qName, PsiElement place) {
    // Resolution order: base rules first, then the always-visible "public" name, compared ignoring
    // case, then, for schemas only, the file's own USE statements. Any other kind the base rejects
    // is reported as not imported.
    boolean imported = super.isImportedAtPlace(file, defintionType, qName, place);
    if (imported) return true;

    if (Comparing.equal(qName, "public", false)) return true;

    if (defintionType == DbElementType.SCHEMA) {
      // checkFileImports gets the provider below, which feeds it each USE-database target in the
      // file together with the statement that names it.
      return SqlDialectImplUtil.checkFileImports(file, qName, place, MY_IMPORT_INFOS_PROVIDER);
    }

    return false;
  }

  /**
   * Walks the DDL statements of a file and, for each USE-database statement whose database
   * reference is present, reports the reference's canonical name paired with that statement. A USE
   * statement without a reference contributes nothing.
   */
  private static final PairConsumer<SqlFile, PairConsumer<String, PsiElement>> MY_IMPORT_INFOS_PROVIDER = new PairConsumer<SqlFile, PairConsumer<String, PsiElement>>() {
    @Override
    public void consume(SqlFile file, PairConsumer<String, PsiElement> consumer) {
      for (SqlStatement st : file.getDdl()) {
        if (st instanceof SqlUseDatabaseStatement) {
          final SqlReferenceExpression ref = ((SqlUseDatabaseStatement)st).getDbReference();
          if (ref != null) consumer.consume(SqlImplUtil.getCanonicalName(ref), st);
        }
      }
    }
  };

  @Override
  public SqlTokenType[] getStatementClosingTokens() {
    return LazyData.ourClosingTokens;
  }

  @Override
  @Nullable
  public String getActualName(Object element, @Nullable String name, boolean asShortName) {
    name = super.getActualName(element, name, asShortName);
    // Only short names are upper-cased: a short name foo comes back as FOO, while full names and
    // null pass through as the base dialect returned them.
    return name != null && asShortName ? name.toUpperCase() : name;
  }
}
