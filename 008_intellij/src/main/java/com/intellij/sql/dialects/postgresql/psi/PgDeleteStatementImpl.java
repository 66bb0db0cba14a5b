/*
 * Extends name resolution for a PostgreSQL DELETE statement so that tables in its USING clause
 * become visible after what the generic DELETE statement already offers. As with any
 * PsiScopeProcessor walk, a false result from any step stops the whole search.
 */
package com.intellij.sql.dialects.postgresql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.dialects.postgresql.PostgresqlElementTypes;
import com.intellij.sql.psi.impl.SqlDeleteStatementImpl;

import org.jetbrains.annotations.NotNull;

public class PgDeleteStatementImpl extends SqlDeleteStatementImpl {
  public PgDeleteStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
    if (!super.processDeclarations(processor, state, lastParent, place)) return false;

    PsiElement usingClause = this.findChildByType(PostgresqlElementTypes.PG_USING_TABLE_LIST_CLAUSE);
    // When the search climbs up out of the USING clause itself, that clause is not offered a
    // second time from here.
    return usingClause == null || lastParent == usingClause || usingClause.processDeclarations(processor, state, lastParent, place);
  }
}
