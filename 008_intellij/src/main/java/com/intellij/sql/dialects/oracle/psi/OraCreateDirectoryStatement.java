/*
 * Stub-backed definition element for a create-directory statement. It can be built from a parsed
 * AST node or from an index stub. It tells the stubbed base class which reference element type its
 * name must carry.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.sql.dialects.oracle.OracleElementTypes;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class OraCreateDirectoryStatement extends SqlStubbedDefinitionImpl<SqlNamedElementStub<OraCreateDirectoryStatement>> implements
		SqlCreateStatement, StubBasedPsiElement<SqlNamedElementStub<OraCreateDirectoryStatement>> {
	public OraCreateDirectoryStatement(@NotNull ASTNode node) {
		super(node);
	}

	public OraCreateDirectoryStatement(
			SqlNamedElementStub<OraCreateDirectoryStatement> stub) {
		// The element type is read from the stub itself, so the stub must already know its own
		// type.
		super(stub, stub.getStubType());
	}

	/**
	 * Directory names are matched against the Oracle directory reference type rather than a
	 * generic SQL reference.
	 */
	@Override
	protected SqlReferenceElementType getExpectedNameReferenceElementType() {
		return OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE;
	}
}
