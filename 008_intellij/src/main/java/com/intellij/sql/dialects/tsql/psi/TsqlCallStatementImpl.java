/*
 * Makes the parameters of a called procedure visible as implicit declarations inside a T-SQL call
 * statement, so names used in the call can resolve to them. It takes the statement's callable
 * reference child and resolves it. When the target is a procedure creation statement, it passes
 * each direct child definition of parameter kind to the scope processor, then falls back to the
 * inherited behaviour.
 */
package com.intellij.sql.dialects.tsql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateProcedureStatement;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlImplicitDeclarationsProvider;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.impl.SqlCompositeElement;

import org.jetbrains.annotations.NotNull;

public class TsqlCallStatementImpl extends SqlCompositeElement implements SqlImplicitDeclarationsProvider {
  public TsqlCallStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state
    , PsiElement lastParent, PsiElement place) {
    // Only the first child of the callable-reference type is used; without one, no parameters are
    // offered.
    SqlReferenceExpression callableReference = (SqlReferenceExpression)findChildByType(SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE);

    if (callableReference != null) {
      PsiElement resolve = callableReference.resolve();

      if (resolve instanceof SqlCreateProcedureStatement) {
        for (PsiElement psiElement : resolve.getChildren()) {
          // A false result from the processor means it wants no more candidates, so false is
          // returned at once and the base class is not consulted.
          if (psiElement instanceof SqlDefinition && ((SqlDefinition)psiElement).getDefinitionType() == SqlDbElementType.PARAMETER && !processor.execute(psiElement, state)) return false;
        }
      }
    }

    // Parameters are offered before the inherited declarations; the same path runs when the
    // reference is missing or resolves to something else.
    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
