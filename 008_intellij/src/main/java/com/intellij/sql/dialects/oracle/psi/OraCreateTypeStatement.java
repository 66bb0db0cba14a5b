/*
 * Stub-backed definition element for a create-type statement. It can be built from a parsed AST
 * node or from an index stub. It declares that its name is a generic SQL type reference.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class OraCreateTypeStatement extends
		SqlStubbedDefinitionImpl<SqlNamedElementStub<OraCreateTypeStatement>>
		implements SqlCreateStatement,
		StubBasedPsiElement<SqlNamedElementStub<OraCreateTypeStatement>> {
	public OraCreateTypeStatement(@NotNull ASTNode node) {
		super(node);
	}

	public OraCreateTypeStatement(
			SqlNamedElementStub<OraCreateTypeStatement> stub) {
		// The element type is read from the stub, so this constructor relies on the stub carrying
		// its own type.
		super(stub, stub.getStubType());
	}

	/**
	 * The name is matched against the generic SQL type reference rather than an Oracle-specific
	 * reference type.
	 */
	@Override
	protected SqlReferenceElementType getExpectedNameReferenceElementType() {
		return SqlCompositeElementTypes.SQL_TYPE_REFERENCE;
	}
}
