/*
 * LIKE-table clause that exposes the tables it copies from and makes their declarations visible
 * during resolution. References come from a reference list child when there is one, otherwise from
 * a single table reference child. processDeclarations resolves each reference and delegates to the
 * resolved element, then falls back to the clause's implicit context declarations.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.RecursionManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlLikeTableClause;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlLikeTableClauseImpl extends SqlClauseImpl implements SqlLikeTableClause {

  public SqlLikeTableClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Nullable
  @Override
  public SqlReferenceExpression getTableReference() {
    // Searches only for a direct table-reference child; references nested inside a reference list
    // are not found here.
    return (SqlReferenceExpression)findChildByType(SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
  }

  @NotNull
  @Override
  public List<SqlReferenceExpression> getTableReferences() {
    SqlReferenceList refList = (SqlReferenceList)findChildByClass(SqlReferenceList.class);
    // Without a reference list, the result holds the single table reference, or is empty if there
    // is none. With a list, it holds that list's direct reference children.
    List<SqlReferenceExpression> list = refList == null
                                        ? ContainerUtil.createMaybeSingletonList((SqlReferenceExpression)findChildByType(SqlCompositeElementTypes.SQL_TABLE_REFERENCE))
                                        : PsiTreeUtil.getChildrenOfTypeAsList(refList, SqlReferenceExpression.class);
    if (list == null) throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlLikeTableClauseImpl.getTableReferences must not return null");
    return list;
  }


  @Override
  public boolean processDeclarations(@NotNull final PsiScopeProcessor processor,
                                     @NotNull final ResolveState state,
                                     final PsiElement lastParent,
                                     @NotNull final PsiElement place) {
    for (final SqlReferenceExpression reference : getTableReferences()) {
      final PsiElement resolve = reference == null ? null : reference.resolve();
      // Unresolved references are skipped and do not stop the walk.
      if (resolve == null) continue;
      // Guards against the resolved table's declarations leading back into this same element. When
      // recursion is detected the result is null and the loop moves on to the next reference.
      final Boolean result = RecursionManager.doPreventingRecursion(resolve, true, new Computable<Boolean>() {
        @Override
        public Boolean compute() {
          return resolve.processDeclarations(processor, state, lastParent, place);
        }
      });

      // False means the processor asked to stop, so that is passed up at once.
      if (Boolean.FALSE.equals(result)) return false;
    }

    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
