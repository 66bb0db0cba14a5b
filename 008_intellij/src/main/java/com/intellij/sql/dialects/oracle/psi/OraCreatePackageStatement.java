/*
 * Stub-backed definition element for a create-package statement. It can be built from a parsed AST
 * node or from an index stub. It sets the reference type its name must have and shows the
 * procedure-group icon.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.sql.dialects.oracle.OracleElementTypes;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import icons.DatabaseIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class OraCreatePackageStatement extends
		SqlStubbedDefinitionImpl<SqlNamedElementStub<OraCreatePackageStatement>>
		implements SqlCreateStatement,
		StubBasedPsiElement<SqlNamedElementStub<OraCreatePackageStatement>> {
	public OraCreatePackageStatement(@NotNull ASTNode node) {
		super(node);
	}

	public OraCreatePackageStatement(
			SqlNamedElementStub<OraCreatePackageStatement> stub) {
		// The element type comes from the stub, so the same class serves whatever package stub
		// type produced it.
		super(stub, stub.getStubType());
	}

	/**
	 * The stubbed base class uses this to decide which kind of reference counts as this
	 * statement's name.
	 */
	@Override
	protected SqlReferenceElementType getExpectedNameReferenceElementType() {
		return OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE;
	}

	/**
	 * Packages group procedures, so they are shown with the procedure-group icon instead of the
	 * default definition icon.
	 */
	@Override
	public Icon getIcon() {
		return DatabaseIcons.ProcGroup;
	}
}
