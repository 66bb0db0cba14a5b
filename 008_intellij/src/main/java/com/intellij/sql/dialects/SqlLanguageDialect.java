package com.intellij.sql.dialects;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlLanguage;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlTokenType;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * A SQL dialect: a language of its own whose base language is SQL. It names its keywords,
 * functions and operators and its database dialect; the defaults here suit a dialect without
 * special rules.
 */
public abstract class SqlLanguageDialect extends Language {
  protected SqlLanguageDialect(@NonNls @NotNull String id) {
    super(SqlLanguage.INSTANCE, id);
  }

  public DatabaseDialect getDatabaseDialect() { return null; }
  public boolean isReservedKeyword(IElementType tokenType) { return false; }
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() { return null; }
  public boolean isOperatorSupported(IElementType tokenType) { return false; }
  public Set<String> getKeywords() { return null; }
  /** The type of a name the dialect reserves for an entity of the expected types (no declaration needed); UNKNOWN for other names. */
  @NotNull
  public SqlType getReservedEntityType(String name, Set<DbElementType> expectedTypes, SqlElement element) { return SqlType.UNKNOWN; }
  /**
   * Whether the catalog or schema of the qualified name is in scope at place without being named:
   * the unnamed one, which holds the file's unqualified DDL, always is; dialects add their own
   * (USE statements, the connection's schema).
   */
  public boolean isImportedAtPlace(SqlFile file, DbElementType definitionType, String qName, PsiElement place) {
    return qName == null || qName.isEmpty();
  }
  public SqlTokenType[] getStatementClosingTokens() { return new SqlTokenType[] {SqlTokens.SQL_SEMICOLON}; }
  public String getActualName(Object element, String name, boolean simpleIdentifier) { return name; }
  public ProblemDescriptor checkIdentifierText(SqlIdentifier identifier, InspectionManager manager, boolean onTheFly) { return null; }
  public boolean isReservedKeywordPL(IElementType tokenType) { return false; }
  public <T extends Collection<DbElementType>> T getParentDbTypes(T result, DbElementType type) { return result; }
  public <R> R getProject() { return null; }
  public void addReservedEntityTargets(String name, Collection<PsiElement> result, SqlElement element) { }
  public SqlType getSqlType(Object typeName) { return null; }

  /**
   * Whether the function may be written without parentheses, as SQL's niladic functions
   * (CURRENT_DATE, CURRENT_USER) are: by default a prototype without parameters whose name is one
   * of the dialect's keywords.
   */
  public boolean canBeCalledWithoutParens(SqlFunctionDefinition definition, SqlFunctionDefinition.Prototype prototype) {
    Set<String> keywords = getKeywords();
    return prototype.getParams().length == 0 && keywords != null && keywords.contains(definition.getName().toUpperCase());
  }
}
