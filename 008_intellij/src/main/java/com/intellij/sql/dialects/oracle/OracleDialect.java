/*
 * Oracle SQL dialect. It answers keyword, operator, function and name questions for Oracle scripts
 * from token sets and a function map kept in a lazily initialised holder. It refines inherited
 * behaviour for the DUAL table, pseudocolumns, identifier checks, name case and the parents of
 * callables. The shared INSTANCE backs the file element type, and a protected constructor lets
 * subclasses run under another id. Most overrides ask the superclass first and add Oracle cases
 * after it, but getReservedEntityType checks DUAL before the inherited lookup.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Comparing;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.highlighting.QuoteIdentifierQuickFix;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.util.SqlTokenRegistry;

import gnu.trove.THashMap;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OracleDialect extends SqlLanguageDialect {
  /**
   * INSTANCE must be initialised before ORACLE_SQL_FILE, which receives it as an argument, so the
   * declaration order of these two static fields matters.
   */
  public static final OracleDialect INSTANCE = new OracleDialect();
  public static final IFileElementType ORACLE_SQL_FILE = new SqlFileElementType("SQL_FILE", INSTANCE);

  /**
   * Holder class whose static fields are built on first access from a lookup method, not when
   * OracleDialect is loaded. Creating INSTANCE therefore reads no function definitions or token
   * registries.
   */
  private static class LazyData {
    /**
     * Function definitions for this dialect class are loaded into a fresh map, and callers receive
     * only a read-only view of it.
     */
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap =
      SqlFunctionsUtil.loadFunctionDefinition(OracleDialect.class, new THashMap<String, SqlFunctionDefinition>());
    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(OracleReservedKeywords.class);
    private static final TokenSet ourPlReservedTokens = SqlTokenRegistry.getTokenSet(OraclePlReservedKeywords.class);
    /**
     * Either a semicolon or a slash ends an Oracle statement.
     */
    private static final SqlTokenType[] ourClosingTokens = {SqlTokens.SQL_SEMICOLON, SqlTokens.SQL_OP_DIV};
    /**
     * This set holds every token accepted as an operator, including Oracle-specific ones such as
     * ORA_OP_JOIN, ORA_PRIOR, the LIKEC/LIKE2/LIKE4 keywords and the multiset tokens.
     * isOperatorSupported answers only from this set.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(
      SqlTokens.SQL_OP_PLUS, SqlTokens.SQL_OP_MINUS, SqlTokens.SQL_OP_MUL, SqlTokens.SQL_OP_DIV,
      SqlTokens.SQL_OP_NEQ, SqlTokens.SQL_OP_NEQ2, SqlTokens.SQL_OP_LE, SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_GE,
      SqlTokens.SQL_OP_EQ, SqlTokens.ORA_POWER, SqlTokens.SQL_OP_GT,
      SqlTokens.SQL_OP_CONCAT, SqlTokens.SQL_AND, SqlTokens.SQL_NOT, SqlTokens.SQL_OR, SqlTokens.SQL_IS,
      SqlTokens.SQL_LIKE, SqlTokens.SQL_COLLATE, SqlTokens.SQL_IN, SqlTokens.ORA_OP_JOIN,
      OracleReservedKeywords.ORA_PRIOR,

      OracleOptionalKeywords.ORA_LIKEC, OracleOptionalKeywords.ORA_LIKE2, OracleOptionalKeywords.ORA_LIKE4,

      OraTypes.ORA_AT, SqlTokens.SQL_OP_NEQ3, SqlTokens.SQL_OP_NEQ_WS, SqlTokens.SQL_OP_NEQ2_WS,
      SqlTokens.SQL_OP_NEQ3_WS, SqlTokens.SQL_YEAR, SqlTokens.SQL_DAY, SqlTokens.SQL_OP_ASSIGN, OraTypes.ORA_MEMBER,
      OraTypes.ORA_SUBMULTISET, OraTypes.ORA_CURSOR,

      OracleOptionalKeywords.ORA_MULTISET);
  }

  public OracleDialect() {
    this("Oracle");
  }

  /**
   * Lets a subclass reuse this dialect's behaviour under a different id.
   */
  protected OracleDialect(@NonNls @NotNull String id) {
    super(id);
  }

  @NotNull
  @Override
  public DatabaseDialect getDatabaseDialect() {
    // This is the database-side Oracle dialect, a different class with the same simple name, which
    // is why the name is fully qualified.
    return com.intellij.persistence.database.dialects.OracleDialect.INSTANCE;
  }

  @Override
  public boolean isReservedKeyword(IElementType t) {
    // Plain membership test in the SQL reserved-keyword set. The PL set below is kept separately.
    return LazyData.ourReservedTokens.contains(t);
  }

  @Override
  public boolean isReservedKeywordPL(IElementType t) {
    return LazyData.ourPlReservedTokens.contains(t);
  }

  @NotNull
  @Override
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // The map is wrapped so that callers cannot modify the shared definitions.
    return Collections.unmodifiableMap(LazyData.ourFunctionMap);
  }

  @Override
  public boolean isOperatorSupported(IElementType elementType) {
    return LazyData.ourSupportedOperators.contains(elementType);
  }

  @NotNull
  @Override
  public SqlType getReservedEntityType(String referenceName, Set<DbElementType> expectedTypes, SqlElement element) {
    ASTNode node = element.getNode();

    // Without an AST node, the element type cannot be read, so nothing is classified.
    if (node == null) {
      return SqlType.UNKNOWN;
    }

    IElementType elementType = node.getElementType();

    // the DUAL pseudo-table
    if (Comparing.strEqual(referenceName, "dual", false) && elementType == SqlCompositeElementTypes.SQL_TABLE_REFERENCE) {
      // DUAL is matched in any letter case, and only as a table reference. For example, FROM Dual
      // gives an empty table before the inherited lookup runs.
      return SqlTableType.EMPTY_TABLE;
    }


    SqlType type = super.getReservedEntityType(referenceName, expectedTypes, element);

    // Any type the generic lookup knows takes precedence over the pseudocolumn check below.
    if (type != SqlType.UNKNOWN) {
      return type;
    }

    // Pseudocolumns are considered only when a column is expected and the element is a column
    // reference.
    if (!expectedTypes.contains(DbElementType.COLUMN) ||
      elementType != SqlCompositeElementTypes.SQL_COLUMN_REFERENCE) {
      return SqlType.UNKNOWN;
    }

    // quoted identifiers are matched case-sensitively
    boolean caseSensitive = false;

    // The grandchild is the identifier's first token. Both levels are null-checked, and when
    // either is missing the match stays case-insensitive.
    if (node.getFirstChildNode() != null && node.getFirstChildNode().getFirstChildNode() != null) {
      caseSensitive = node.getFirstChildNode().getFirstChildNode().getElementType() == SqlTokens.SQL_IDENT_DELIMITED;
    }


    // A reference that matches any pseudocolumn name is typed as INTEGER. An unquoted name matches
    // in any letter case, while a quoted one must match letter for letter.
    for (String pseudoColumnName : OraclePseudocolumnKeywords.COLUMN.NAMES) {
      if (Comparing.strEqual(referenceName, pseudoColumnName, caseSensitive)) {
        return SqlType.INTEGER;
      }
    }

    return SqlType.UNKNOWN;
  }

  /**
   * Every token name registered in OracleTokens, read from the registry on each call rather than
   * cached in LazyData.
   */
  @NotNull @Override public Set<String> getKeywords() {
    return SqlTokenRegistry.getTokens(OracleTokens.class);
  }

  @Override
  public boolean isImportedAtPlace(@NotNull final SqlFile sqlFile,
                                   @NotNull final DbElementType defintionType,
                                   @NotNull String qName,
                                   PsiElement place) {
    if (super.isImportedAtPlace(sqlFile, defintionType, qName, place)) return true;
    // Beyond the inherited rule, qName also counts as imported when
    // SqlDialectImplUtil.hasUserNameMatchingSchema accepts it for the "jdbc:oracle:" URL prefix.
    if (SqlDialectImplUtil.hasUserNameMatchingSchema(sqlFile, qName, "jdbc:oracle:")) return true;
    return false;
  }

  @Override
  @Nullable
  public ProblemDescriptor checkIdentifierText(SqlIdentifier o, InspectionManager manager, boolean onTheFly) {
    final ASTNode astNode = o.getNode();
    // The identifier must have an AST node to read its text from.
    assert astNode != null;
    String text = astNode.getText();
    // Empty and quoted text skip this check. When the first character is not a letter, an error with a
    // quoting quick fix is returned and the inherited checks are not run.
    if (text.length() > 0 && text.charAt(0) != '"' && !Character.isLetter(text.charAt(0))) {
      // For example, 1abc and _x produce this error, while abc and "1abc" continue to the
      // inherited check.
      return manager.createProblemDescriptor(
        o, SqlMessages.message("identifier.should.start.with.letter"), new QuoteIdentifierQuickFix(this),
        ProblemHighlightType.GENERIC_ERROR, onTheFly);
    }
    return super.checkIdentifierText(o, manager, onTheFly);
  }

  @Override
  @Nullable
  public String getActualName(final Object element, @Nullable String name, boolean simpleIdentifier) {
    name = super.getActualName(element, name, simpleIdentifier);
    // Simple identifiers are upper-cased after the inherited resolution, so emp becomes EMP. Other
    // names, and null, pass through unchanged.
    return name != null && simpleIdentifier ? name.toUpperCase() : name;
  }

  @Override
  public <T extends Collection<DbElementType>> T getParentDbTypes(final T result, final DbElementType dbType) {
    // MODULE is added as a possible parent of any callable, on top of the inherited parents. The
    // same collection is filled and returned.
    super.getParentDbTypes(result, dbType);
    if (dbType == SqlDbElementType.ANY_CALLABLE) result.add(DbElementType.MODULE);
    return result;
  }

  @Override
  public SqlTokenType[] getStatementClosingTokens() {
    // The shared array itself is returned, so callers must not modify it.
    return LazyData.ourClosingTokens;
  }
}
