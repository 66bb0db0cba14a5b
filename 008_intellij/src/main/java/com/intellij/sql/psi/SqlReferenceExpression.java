/*
 * A possibly qualified name reference, resolved through its poly-variant reference to one or many
 * targets; its node type tells what kind of object it seeks.
 */
package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;

/** Written from its callers in this project: only the members that they use. */
public interface SqlReferenceExpression extends SqlNameElement, SqlExpression {
  SqlReferenceExpression[] EMPTY_ARRAY = new SqlReferenceExpression[0];

  SqlExpression getQualifierExpression();

  SqlIdentifier getIdentifier();

  PsiPolyVariantReference getReference();

  ResolveResult[] multiResolve(boolean incompleteCode);

  PsiElement resolve();

  SqlReferenceElementType getReferenceElementType();
}
