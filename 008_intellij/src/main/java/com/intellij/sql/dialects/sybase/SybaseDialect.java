/*
 * Language dialect for Sybase that answers keyword, operator, function and typing questions for
 * the SQL support. Function definitions, reserved tokens and supported operators are built once in
 * a lazy holder and shared by all callers. getReservedEntityType types trigger pseudo-tables and
 * $-prefixed names before deferring to the base class. isImportedAtPlace treats the "public"
 * namespace as always visible. It resolves other schema names through the databases named in the
 * file's USE statements, which a PairConsumer provider reports to SqlDialectImplUtil.
 */
package com.intellij.sql.dialects.sybase;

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

public class SybaseDialect extends SqlLanguageDialect {
  /**
   * Shared instance referenced by AseElementTypes, SybaseLexer and SybaseParser.
   */
  public static final SybaseDialect INSTANCE = new SybaseDialect();

  /**
   * Holder class whose fields are created on first access, so the function file is loaded only
   * when a function, keyword or operator query first needs it.
   */
  private static class LazyData {
    /**
     * Function definitions loaded from resources associated with SybaseDialect.class into a fresh
     * map.
     */
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap =
      SqlFunctionsUtil.loadFunctionDefinition(SybaseDialect.class, new THashMap<String, SqlFunctionDefinition>());

    /**
     * Reserved keywords are the tokens declared in SybaseReservedKeywords.
     */
    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(SybaseReservedKeywords.class);
    /**
     * Besides the operator tokens, the set includes the keyword ASE_XMLTEST, which SybaseParser
     * accepts as a LIKE-style operator.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(new IElementType[]{SqlElementTypes.SQL_OP_PLUS,
      SqlElementTypes.SQL_OP_MINUS, SqlElementTypes.SQL_OP_MUL, SqlElementTypes.SQL_OP_DIV, SqlElementTypes.SQL_OP_NEQ,
      SqlElementTypes.SQL_OP_LE, SqlElementTypes.SQL_OP_LT, SqlElementTypes.SQL_OP_GE, SqlElementTypes.SQL_OP_EQ,
      SqlElementTypes.SQL_OP_GT, SqlElementTypes.SQL_OP_CONCAT, SqlElementTypes.SQL_AND, SqlElementTypes.SQL_NOT,
      SqlElementTypes.SQL_OR, SqlElementTypes.SQL_IS, SqlElementTypes.SQL_LIKE, SqlElementTypes.SQL_COLLATE, SqlElementTypes.SQL_IN,
      SqlElementTypes.SQL_OP_LOGICAL_AND, SqlElementTypes.SQL_OP_BITWISE_AND, SqlElementTypes.SQL_OP_BITWISE_NOT,
      SqlElementTypes.SQL_OP_BITWISE_OR, SqlElementTypes.SQL_OP_LOGICAL_OR, SqlElementTypes.SQL_OP_BITWISE_XOR,
      SqlElementTypes.SQL_OP_MODULO, SqlElementTypes.SQL_OP_NEQ2, SqlElementTypes.SQL_OP_NOT_LT, SqlElementTypes.SQL_OP_NOT_GT,
      SqlElementTypes.SQL_OP_PLUS_EQ, SqlElementTypes.SQL_OP_MINUS_EQ, SqlElementTypes.SQL_OP_MUL_EQ, SqlElementTypes.SQL_OP_DIV_EQ,
      SqlElementTypes.SQL_OP_MODULO_EQ, SqlElementTypes.SQL_OP_BITWISE_AND_EQ, SqlElementTypes.SQL_OP_BITWISE_OR_EQ,
      SqlElementTypes.SQL_OP_BITWISE_XOR_EQ, SybaseReservedKeywords.ASE_XMLTEST});
  }

  public SybaseDialect() {
    super("Sybase");
  }

  @Override
  public String getDisplayName() {
    return "Sybase";
  }

  @NotNull
  @Override
  public DatabaseDialect getDatabaseDialect() {
    // Fully qualified because this class shares the SybaseDialect simple name with the
    // database-level dialect it returns.
    return com.intellij.persistence.database.dialects.SybaseDialect.INSTANCE;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    return LazyData.ourReservedTokens.contains(tokenType);
  }

  @NotNull
  @Override
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // Read-only view, so callers cannot change the shared map.
    return Collections.unmodifiableMap(LazyData.ourFunctionMap);
  }

  @Override
  public boolean isOperatorSupported(final IElementType tokenType) {
    return LazyData.ourSupportedOperators.contains(tokenType);
  }

  @NotNull
  @Override
  public Set<String> getKeywords() {
    // Keyword set comes from the token declarations in SybaseTokens.
    return SqlTokenRegistry.getTokens(SybaseTokens.class);
  }

  @NotNull
  @Override
  public SqlType getReservedEntityType(String referenceName, Set<DbElementType> expectedTypes, SqlElement element) {
    // INSERTED and DELETED match case-insensitively (third argument false), so "inserted" gives an
    // empty table type; the $-prefixed names below match case-sensitively, so "$identity" falls
    // through to the base class.
    if (Comparing.strEqual(referenceName, "INSERTED", false) || Comparing.strEqual(referenceName, "DELETED", false)) return SqlTableType.EMPTY_TABLE;
    if (Comparing.strEqual(referenceName, "$action", true)) return SqlType.STRING;
    if (Comparing.strEqual(referenceName, "$IDENTITY", true)) return SqlType.STRING;
    if (Comparing.strEqual(referenceName, "$ROWGUID", true)) return SqlType.STRING;

    return super.getReservedEntityType(referenceName, expectedTypes, element);
  }

  /**
   * For each USE statement in the file's statements that has a database reference, reports the
   * reference's canonical name together with the statement to the consumer.
   */
  private static final PairConsumer<SqlFile, PairConsumer<String, PsiElement>> MY_IMPORT_INFOS_PROVIDER =
    new PairConsumer<SqlFile, PairConsumer<String, PsiElement>>() {
      @Override
      public void consume(final SqlFile file, final PairConsumer<String, PsiElement> consumer) {
        for (SqlStatement st : file.getDdl()) {
          if (!(st instanceof SqlUseDatabaseStatement)) continue;

          SqlReferenceExpression ref = ((SqlUseDatabaseStatement)st).getDbReference();
          if (ref != null) {
            consumer.consume(SqlImplUtil.getCanonicalName(ref), st);
          }
        }
      }
    };

  /**
   * Checks run in order: the base class rules, then the public namespace, then USE statements for
   * schema definitions only.
   */
  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile file,
                                   @NotNull DbElementType definitionType,
                                   @NotNull String namespace,
                                   PsiElement place) {
    if (super.isImportedAtPlace(file, definitionType, namespace, place)) return true;
    // Comparison is case-insensitive, so "PUBLIC" also counts as imported.
    if (Comparing.equal(namespace, "public", false)) return true;

    // Non-schema definitions that failed both checks above are never imported here.
    if (definitionType != DbElementType.SCHEMA) return false;

    return SqlDialectImplUtil.checkFileImports(file, namespace, place, MY_IMPORT_INFOS_PROVIDER);
  }
}
