/*
 * Create-operator statement that reuses the generic create-procedure implementation and changes
 * only the element type and the expected name reference kind.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.dialects.oracle.OracleElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.impl.SqlCreateProcedureStatementImpl;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;

import org.jetbrains.annotations.NotNull;

public class OraCreateOperatorStatement extends SqlCreateProcedureStatementImpl {
	public OraCreateOperatorStatement(@NotNull ASTNode node) {
		super(node);
	}

	public OraCreateOperatorStatement(SqlNamedElementStub<?> stub) {
		// The element type is fixed here rather than read from the stub, so any stub passed in
		// becomes an operator-creation element.
		super(stub, OracleElementTypes.ORA_CREATE_OPERATOR_STATEMENT);
	}

	/**
	 * The name is expected as a generic SQL operator reference, not an Oracle-specific one.
	 */
	@Override
	protected SqlReferenceElementType getExpectedNameReferenceElementType() {
		return SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE;
	}
}
