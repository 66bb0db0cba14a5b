/*
 * Wraps a parsed AST node as a plain SQL composite element and adds no behaviour of its own.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.impl.SqlCompositeElement;

import org.jetbrains.annotations.NotNull;

public class OraLoggingClause extends SqlCompositeElement {
	public OraLoggingClause(@NotNull ASTNode node) {
		super(node);
	}
}
