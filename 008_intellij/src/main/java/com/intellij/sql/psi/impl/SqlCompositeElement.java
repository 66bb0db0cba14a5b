// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlParameterDefinition;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlUpdatabilityClause;
import com.intellij.sql.psi.SqlVisitor;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class SqlCompositeElement implements SqlElement, PsiElement {
  public SqlCompositeElement() {}
  public SqlCompositeElement(ASTNode p0) {}
  public SqlReferenceExpression getAlterTargetReference() { return null; }
  public void accept(SqlVisitor p0) { }
  public DbElementType getExpectedReferenceTargetType(SqlElement p0) { return null; }
  public List<SqlParameterDefinition> getParameters() { return null; }
  public SqlDmlInstruction[] getDmlInstructions() { return null; }
  public boolean processImplicitContextDeclarations(PsiScopeProcessor p0, ResolveState p1, PsiElement p2, PsiElement p3) { return false; }
  public <R> R findChildByClass(Class p0) { return null; }
  public boolean processExtraDeclarations(PsiScopeProcessor p0, ResolveState p1, PsiElement p2, PsiElement p3) { return false; }
  public boolean processDeclarations(PsiScopeProcessor p0, ResolveState p1, PsiElement p2, PsiElement p3) { return false; }
  public SqlExpression getFromExpression() { return null; }
  public TextRange getNameRangeInElement() { return null; }
  public <R> R getStartOffsetInParent() { return null; }
  public SqlExpression getExpression() { return null; }
  public SqlReferenceExpression[] getSqlReferences() { return null; }
  public SqlReferenceExpression getTargetContextExpression() { return null; }
  public List<SqlExpression> getExpressions() { return null; }
  public SqlQueryExpression getQueryExpression() { return null; }
  public SqlUpdatabilityClause getUpdatabilityClause() { return null; }
  public SqlType findSqlType() { return null; }
  public static class SqlCompositeElement {
  }
  public static class SqlColumnDefinitionImpl {
  }
}
