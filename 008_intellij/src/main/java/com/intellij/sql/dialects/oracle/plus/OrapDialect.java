/*
 * Defines the Oracle SQL*Plus dialect as a variant of the Oracle dialect, with a shared singleton
 * and a file element type bound to it. It adds the SQL*Plus delimiter token to the statement
 * closing tokens. It also skips the identifier check inside SQL*Plus instructions and for
 * positional substitution names such as &1.
 */
package com.intellij.sql.dialects.oracle.plus;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.oracle.OracleDialect;
import com.intellij.sql.psi.SqlExternalToolInstruction;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.psi.stubs.SqlFileElementType;

import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

public class OrapDialect extends OracleDialect {
  public static final OrapDialect INSTANCE = new OrapDialect();
  /**
   * Declared after INSTANCE, so static initialization order hands the file type the already built
   * singleton.
   */
  public static final IFileElementType SQL_PLUS_SQL_FILE = new SqlFileElementType("SQL_FILE", INSTANCE);

  private static class LazyData {
    /**
     * Kept in a nested holder class so the array, which includes the delimiter token from
     * OrapTokens, is built on the first call to getStatementClosingTokens.
     */
    private static final SqlTokenType[] ourClosingTokens = {SqlTokens.SQL_SEMICOLON, SqlTokens.SQL_OP_DIV, OrapTokens.ORAP_DELIMITER_TOKEN};
  }

  public OrapDialect() {
    super("OracleSqlPlus");
  }

  @Override
  public String getDisplayName() {
    return "Oracle SQL*Plus";
  }

  @Override
  public SqlTokenType[] getStatementClosingTokens() {
    return LazyData.ourClosingTokens;
  }

  @Nullable
  @Override
  public ProblemDescriptor checkIdentifierText(SqlIdentifier identifier, InspectionManager manager, boolean onTheFly) {
    /* preventing inspection calling for external statements */
    if (PsiTreeUtil.getParentOfType(identifier, SqlQueryExpression.class, SqlExternalToolInstruction.class) instanceof SqlExternalToolInstruction) return null;

    // The whole name must match, so &1 and &12 skip the check, while a name like &1a goes on to
    // the Oracle check.
    Pattern r = Pattern.compile("&\\d+");
    if (r.matcher(identifier.getName()).matches()) return null;
    return super.checkIdentifierText(identifier, manager, onTheFly);
  }
}
