/*
 * Table-referencing expression whose table can appear either directly or as the inner expression
 * of an AS alias clause. It adds a way to reach that table reference in both forms.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.impl.SqlAsExpressionImpl;

import org.jetbrains.annotations.NotNull;

public class OraTableOrAliasReferencingExpression extends
		OraTableReferencingExpression {
	public OraTableOrAliasReferencingExpression(@NotNull ASTNode node) {
		super(node);
	}
	
	/**
	 * A direct table-reference child wins. Otherwise the AS expression child is unwrapped. The
	 * asserts require that AS child to exist and to contain a reference expression.
	 */
	@NotNull
	public SqlReferenceExpression getTableReference() {
		SqlReferenceExpression tableRef = (SqlReferenceExpression) findChildByType(SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
		if (tableRef != null)
			return tableRef;
		SqlAsExpressionImpl asExpr = (SqlAsExpressionImpl) findChildByType(SqlCompositeElementTypes.SQL_AS_EXPRESSION);
		assert asExpr != null;
		SqlExpression expr = asExpr.getExpression();
		assert expr instanceof SqlReferenceExpression;
		return (SqlReferenceExpression) expr;
	}
}
