package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.util.IncorrectOperationException;

/** Written from its callers in this project: only the members that they use. */
public interface SqlReferenceExpression extends SqlNameElement {
  SqlReferenceExpression[] EMPTY_ARRAY = new SqlReferenceExpression[0];

  default boolean processDeclarations(PsiScopeProcessor p0, ResolveState p1, PsiElement p2, PsiElement p3) { return false; }
  default SqlNameElement setName(String p0) throws IncorrectOperationException { return null; }
  default SqlType getSqlType_2() { return null; }
  default SqlExpression getQualifierExpression() { return null; }
  default <R> R findChildByClass(Class p0) { return null; }
  default SqlIdentifier getIdentifier() { return null; }
  default String getName() { return null; }
  default <R> R getNode() { return null; }
  default PsiPolyVariantReference getReference() { return null; }
  default ResolveResult[] multiResolve(boolean p0) { return null; }
  default PsiElement resolve() { return null; }
  default SqlReferenceElementType getReferenceElementType() { return null; }
}
