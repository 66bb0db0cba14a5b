/*
 * Wrapper expression around a table or query that adds the wrapped item's declarations to implicit
 * name resolution. Reference expressions contribute their qualifier's declarations, and table
 * expressions contribute those of their SQL type. The superclass then gets its turn.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.impl.SqlExpressionWrapperImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;

import org.jetbrains.annotations.NotNull;

public class OraTableReferencingExpression extends SqlExpressionWrapperImpl.TableOrQuery {
	public OraTableReferencingExpression(@NotNull ASTNode node) {
		super(node);
	}
	
	/**
	 * Returning false at any step stops the whole lookup. The superclass is reached only if both
	 * the wrapped-item step and the processor allow it.
	 */
	@Override
	public boolean processImplicitContextDeclarations(PsiScopeProcessor processor,
			ResolveState state, PsiElement lastParent, PsiElement place) {

		SqlExpression wrappedExpression = getWrappedExpression();
		if (wrappedExpression instanceof SqlReferenceExpression) {
			// The qualifier is skipped when the lookup came up from the wrapped reference itself,
			// since that reference's scope is already being searched.
			if (wrappedExpression != lastParent &&
				!SqlImplUtil.processQualifier((SqlReferenceExpression) wrappedExpression,
						processor, state, place))
				return false;
		} else if (wrappedExpression instanceof SqlTableExpression)
			if (!SqlImplUtil.processDeclarationsInType(
					((SqlTableExpression) wrappedExpression).getSqlType(), processor, state))
				return false;
		return super.processImplicitContextDeclarations(processor, state, lastParent,
				place);
	}
}
