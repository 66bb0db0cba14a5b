/*
 * Insert statement element that visitors treat as a standard SQL insert. It collects its DML
 * instruction children and widens name resolution so that names declared by its query expression
 * child are visible elsewhere in the statement.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlInsertStatement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.impl.SqlCompositeElement;
import com.intellij.sql.psi.impl.SqlQueryExpressionImpl;

import org.jetbrains.annotations.NotNull;

public class OraInsertStatementImpl extends SqlCompositeElement implements
		SqlInsertStatement {
	public OraInsertStatementImpl(@NotNull ASTNode node) {
		super(node);
	}

	@Override
	public void accept(SqlVisitor visitor) {
		visitor.visitSqlInsertStatement(this);
	}

	/**
	 * Returns every child that is a DML instruction, or an empty array when there are none.
	 */
	@Override
	public SqlDmlInstruction[] getDmlInstructions() {
		return findChildrenByClass(SqlDmlInstruction.class);
	}

	/**
	 * Declarations from the query expression are offered before those of the superclass. A false
	 * result from either step ends the lookup.
	 */
	@Override
	public boolean processImplicitContextDeclarations(PsiScopeProcessor processor,
	                                                  ResolveState state, PsiElement lastParent, PsiElement place) {
		SqlQueryExpressionImpl queryExpr = (SqlQueryExpressionImpl) findChildByClass(SqlQueryExpressionImpl.class);
		// Skipped when there is no query child, or when the lookup started inside that query. In
		// the second case the query's own scope has already been searched.
		if (lastParent != queryExpr && queryExpr != null &&
		    !queryExpr.processDeclarations(processor, state, lastParent, place))
			return false;
		return super.processImplicitContextDeclarations(processor, state, lastParent,
				place);
	}
}
