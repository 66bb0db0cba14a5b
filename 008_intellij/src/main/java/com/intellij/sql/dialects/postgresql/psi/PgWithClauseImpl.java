/*
 * PostgreSQL WITH clause that counts as recursive when the RECURSIVE keyword is among its direct
 * child nodes.
 */
package com.intellij.sql.dialects.postgresql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.dialects.postgresql.PostgresqlOptionalKeywords;
import com.intellij.sql.psi.impl.SqlWithClauseImpl;

import org.jetbrains.annotations.NotNull;

public class PgWithClauseImpl extends SqlWithClauseImpl {
  public PgWithClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  protected boolean isRecursive() {
    return this.findChildByType(PostgresqlOptionalKeywords.PG_RECURSIVE) != null;
  }
}
