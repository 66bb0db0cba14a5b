/*
 * Makes the parameters of the procedure that an ASE call statement names visible to name
 * resolution started inside that call. The callable reference is resolved, and each parameter
 * definition of the resolved CREATE PROCEDURE statement is offered to the scope processor before
 * the inherited declarations.
 */
package com.intellij.sql.dialects.sybase.psi;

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

public class AseCallStatementImpl extends SqlCompositeElement implements SqlImplicitDeclarationsProvider {
  public AseCallStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    // Only the first child of the callable-reference type is used; with no such child, parameter
    // lookup is skipped entirely.
    SqlReferenceExpression funRef = (SqlReferenceExpression)findChildByType(SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE);

    if (funRef != null) {
      PsiElement resolve = funRef.resolve();
      // Any other resolve result, including null or a function definition, contributes no
      // parameters.
      if (resolve instanceof SqlCreateProcedureStatement) {
        for (PsiElement psiElement : resolve.getChildren()) {
          // Only direct children of the procedure statement are scanned, and only definitions
          // typed PARAMETER pass.
          if (psiElement instanceof SqlDefinition && ((SqlDefinition)psiElement).getDefinitionType() == SqlDbElementType.PARAMETER) {
            // A false return means the processor found what it needed, so false is passed up at
            // once to stop the whole scope walk.
            if (!processor.execute(psiElement, state)) return false;
          }
        }
      }
    }

    // Runs after the parameters, so a procedure parameter is offered before any inherited
    // declaration.
    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
