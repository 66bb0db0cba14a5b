/*
 * Changes which declarations are offered to references nested inside a PostgreSQL AS expression,
 * depending on whether they refer to columns or tables.
 */
package com.intellij.sql.dialects.postgresql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlAsExpressionImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;

import org.jetbrains.annotations.NotNull;

public class PgAsExpressionImpl extends SqlAsExpressionImpl {
  public PgAsExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {
    // Places outside this element get the inherited lookup; the checks below apply only to
    // references nested within it.
    if (!PsiTreeUtil.isAncestor(this, place, true)) {
      return super.processDeclarations(processor, state, lastParent, place);
    }
    if (!(place instanceof SqlReferenceExpression)) {
      return true;
    }
    SqlReferenceExpression reference = (SqlReferenceExpression) place;
    SqlReferenceElementType elementType = reference.getReferenceElementType();
    // A nested column reference sees the columns of this expression's table type, and processing
    // stops once the processor returns false.
    if (elementType == SqlElementTypes.SQL_COLUMN_REFERENCE) {
      SqlType sqlType = getSqlType();
      if (sqlType instanceof SqlTableType && !SqlImplUtil.processDeclarationsInType((SqlTableType) sqlType, processor, state)) {
        return false;
      }
    }
    else if (elementType == SqlElementTypes.SQL_TABLE_REFERENCE) {
      // A nested table reference may resolve to this element itself only inside a recursive WITH
      // clause, which lets a recursive query name its own result.
      PsiElement parent = getParent();
      if (parent instanceof PgWithClauseImpl
          && ((PgWithClauseImpl) parent).isRecursive()
          && !processor.execute(this, state)) {
        return false;
      }
    }
    return true;
  }
}
