/*
 * Expression whose SQL type is the type named by its type-reference child. It also lets name
 * resolution see the declarations reachable through that reference's qualifier.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlExpressionImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;

import org.jetbrains.annotations.NotNull;

public class OraTypeReferencingExpression extends SqlExpressionImpl {
	public OraTypeReferencingExpression(@NotNull ASTNode node) {
		super(node);
	}

	@NotNull
	@Override
	public SqlType getSqlType() {
		return getTypeReference().getSqlType();
	}
	
	/**
	 * Finds the child element of SQL type-reference type and casts it to a reference expression.
	 */
	@NotNull
	public SqlReferenceExpression getTypeReference() {
		return (SqlReferenceExpression) findChildByType(SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
	}
	
	/**
	 * The qualifier of the type reference is processed first, then the superclass. Either step
	 * returning false ends the lookup.
	 */
	@Override
	public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
		SqlReferenceExpression typeReference = getTypeReference();
		// Skipped when the lookup came up from the type reference itself, so its scope is not
		// searched twice.
		if (typeReference != lastParent && !SqlImplUtil.processQualifier(typeReference, processor, state, place))
			return false;
		return super.processImplicitContextDeclarations(processor, state, lastParent, place);
	}
}
