/*
 * Defines the Derby flavor of the SQL language dialect. It answers which keywords are reserved,
 * which operators and functions exist, how identifiers are checked and how simple names are
 * normalized. The lookup tables live in the nested LazyData holder, so the token sets and the
 * function map are built on the first call that touches them and then shared by every caller.
 * Methods marked @NotNull throw IllegalStateException rather than return null. Several methods
 * take the base dialect's answer first and add Derby rules on top.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Comparing;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.highlighting.QuoteIdentifierQuickFix;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlPrimitiveType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.util.SqlTokenRegistry;

import gnu.trove.THashMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DerbyDialect extends SqlLanguageDialect {
  /**
   * Shared instance that DerbyElementTypes and DerbyLexer bind to. The public constructor still
   * lets other instances be created.
   */
  public static final DerbyDialect INSTANCE = new DerbyDialect();

  public DerbyDialect() {
    super("Derby");
  }

  @NotNull
  public DatabaseDialect getDatabaseDialect() {
    // Returns the database-side Derby dialect. It is a different class with the same simple name,
    // so it is referenced by its full name.
    DatabaseDialect dialect = com.intellij.persistence.database.dialects.DerbyDialect.INSTANCE;
    if (dialect == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/dialects/derby/DerbyDialect.getDatabaseDialect must not return null");
    } else {
      return dialect;
    }
  }

  public boolean isReservedKeyword(IElementType t) {
    return LazyData.ourReservedTokens.contains(t);
  }

  @NotNull
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // Wraps the shared map in a read-only view, so callers cannot alter the function table that
    // every call shares.
    Map unmodifiableMap = Collections.unmodifiableMap(DerbyDialect.LazyData.ourFunctionMap);
    if (unmodifiableMap == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/dialects/derby/DerbyDialect.getSupportedFunctions must not return null");
    } else {
      return unmodifiableMap;
    }
  }

  public boolean isOperatorSupported(IElementType operator) {
    return LazyData.ourSupportedOperators.contains(operator);
  }

  @NotNull
  public Set<String> getKeywords() {
    // The keyword set comes from the tokens registered for DerbyTokens, not from the reserved set
    // that isReservedKeyword uses.
    Set tokens = SqlTokenRegistry.getTokens(DerbyTokens.class);
    if (tokens == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/dialects/derby/DerbyDialect.getKeywords must not return null");
    } else {
      return tokens;
    }
  }

  @NotNull
  public SqlType getReservedEntityType(String text, Set<DbElementType> queriedTypes, SqlElement element) {
    // A third argument of false makes the match ignore case, so both session and SESSION resolve
    // to the reference type. Any other text is left to the base dialect.
    if (Comparing.strEqual(text, "session", false)) {
      SqlPrimitiveType sqlPrimitiveType = SqlType.REFERENCE;
      if (sqlPrimitiveType != null) {
        return sqlPrimitiveType;
      }
    } else {
      SqlType sqlType = super.getReservedEntityType(text, queriedTypes, element);
      if (sqlType != null) {
        return sqlType;
      }
    }

    throw new IllegalStateException("@NotNull method com/intellij/sql/dialects/derby/DerbyDialect.getReservedEntityType must not return null");
  }

  @Nullable
  public ProblemDescriptor checkIdentifierText(SqlIdentifier element, InspectionManager inspectionManager, boolean onTheFly) {
    ASTNode node = element.getNode();

    // Relies on every identifier having an AST node. With assertions off, a null node fails at
    // getText instead.
    assert node != null;

    String text = node.getText();
    // A non-empty identifier whose first character is not a letter, such as "1abc", is an error
    // with a quote quick fix. Empty and quoted text skip this check.
    return text.length() > 0 && text.charAt(0) != '"' && !Character.isLetter(text.charAt(0)) ? inspectionManager.createProblemDescriptor(element, SqlMessages.message("identifier.should.start.with.letter"), new QuoteIdentifierQuickFix(this), ProblemHighlightType.GENERIC_ERROR, onTheFly) : super.checkIdentifierText(element, inspectionManager, onTheFly);
  }

  public boolean isImportedAtPlace(@NotNull SqlFile file, @NotNull DbElementType elementType, @NotNull String elementName, PsiElement place) {
    // A name that the base rules already make visible wins. Otherwise Derby also accepts it
    // through hasUserNameMatchingSchema, called with the jdbc:derby: URL prefix.
    if (super.isImportedAtPlace(file, elementType, elementName, place)) {
      return true;
    } else {
      return SqlDialectImplUtil.hasUserNameMatchingSchema(file, elementName, "jdbc:derby:");
    }
  }

  @Nullable
  public String getActualName(Object data, @Nullable String name, boolean simpleIdentifier) {
    // Simple identifiers are folded to upper case after the base rules, so myTable becomes
    // MYTABLE. Non-simple names and null keep their value.
    name = super.getActualName(data, name, simpleIdentifier);
    return name != null && simpleIdentifier ? name.toUpperCase() : name;
  }

  /**
   * Holder class whose static fields are built when it is first used. That happens on the first
   * call to isReservedKeyword, getSupportedFunctions or isOperatorSupported.
   */
  private static class LazyData {
    /**
     * Function definitions for DerbyDialect are loaded into a fresh THashMap, which
     * getSupportedFunctions exposes only as a read-only view.
     */
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(DerbyDialect.class, new THashMap());
    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(DerbyReservedKeywords.class);
    /**
     * Operators Derby accepts. Any token not listed here makes isOperatorSupported return false.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(new IElementType[]{SqlTokens.SQL_OP_PLUS, SqlTokens.SQL_OP_MINUS, SqlTokens.SQL_OP_MUL, SqlTokens.SQL_OP_DIV, SqlTokens.SQL_OP_NEQ, SqlTokens.SQL_OP_LE, SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_GE, SqlTokens.SQL_OP_EQ, SqlTokens.SQL_OP_GT, SqlTokens.SQL_OP_CONCAT, SqlTokens.SQL_AND, SqlTokens.SQL_NOT, SqlTokens.SQL_OR, SqlTokens.SQL_IS, SqlTokens.SQL_LIKE, SqlTokens.SQL_COLLATE, SqlTokens.SQL_IN, SqlTokens.SQL_OP_INVERT, SqlTokens.SQL_OP_BITWISE_AND, SqlTokens.SQL_OP_BITWISE_OR, SqlTokens.SQL_OP_LEFT_SHIFT, SqlTokens.SQL_OP_RIGHT_SHIFT, SqlTokens.SQL_OP_MODULO, SqlTokens.SQL_OP_NEQ2, SqlTokens.SQL_OP_EQEQ});
  }
}
