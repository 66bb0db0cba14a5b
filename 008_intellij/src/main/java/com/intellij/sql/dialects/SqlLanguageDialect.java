// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.dialects;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlTokenType;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/** Written from its callers in this project: only the members that they use. */
public class SqlLanguageDialect {
  public String getDisplayName() { return null; }
  public DatabaseDialect getDatabaseDialect() { return null; }
  public boolean isReservedKeyword(IElementType p0) { return false; }
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() { return null; }
  public boolean isOperatorSupported(IElementType p0) { return false; }
  public Set<String> getKeywords() { return null; }
  public SqlType getReservedEntityType(String p0, Set<DbElementType> p1, SqlElement p2) { return null; }
  public boolean isImportedAtPlace(SqlFile p0, DbElementType p1, String p2, PsiElement p3) { return false; }
  public SqlTokenType[] getStatementClosingTokens() { return null; }
  public String getActualName(Object p0, String p1, boolean p2) { return null; }
  public ProblemDescriptor checkIdentifierText(SqlIdentifier p0, InspectionManager p1, boolean p2) { return null; }
  public boolean isReservedKeywordPL(IElementType p0) { return false; }
  public <T> T getParentDbTypes(T p0, DbElementType p1) { return null; }
  public <R> R getProject() { return null; }
  public void addReservedEntityTargets(String p0, Collection<PsiElement> p1, SqlElement p2) { }
  public SqlType getSqlType(Object p0) { return null; }
  public static class Db2Tokens {
  }
  public static class DerbyTokens {
  }
  public static class H2Tokens {
  }
  public static class HsqlTokens {
  }
  public static class SqliteTokens {
  }
  public static class SybaseTokens {
  }
  public static class TsqlTokens {
  }
}
