/*
 * Makes the named window definitions of a PostgreSQL WINDOW clause available as extra declarations
 * during name resolution.
 */
package com.intellij.sql.dialects.postgresql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlExtraDeclarationsProvider;
import com.intellij.sql.psi.impl.SqlClauseImpl;

import org.jetbrains.annotations.NotNull;

public class PgWindowClauseImpl extends SqlClauseImpl implements SqlExtraDeclarationsProvider {
  public PgWindowClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  public boolean processExtraDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    // Only direct children that are SqlDefinition instances are offered, in source order. The
    // first false from the processor ends the walk with false.
    for(PsiElement e = this.getFirstChild(); e != null; e = e.getNextSibling()) {
      if (e instanceof SqlDefinition) {
        if (!processor.execute(e, state)) {
          return false;
        }
      }
    }

    return true;
  }
}
