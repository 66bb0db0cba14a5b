/*
 * PSI element for a CREATE PROCEDURE statement, and the base class for CREATE FUNCTION. It adds to
 * the procedure definition the schema and catalog, both derived from qualifiers on the statement's
 * name element. It reports no package.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateProcedureStatement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;

import org.jetbrains.annotations.NotNull;

public class SqlCreateProcedureStatementImpl extends SqlProcedureDefinitionImpl implements SqlCreateProcedureStatement, DatabaseProcedureInfo.Prototype {

	public SqlCreateProcedureStatementImpl(@NotNull ASTNode node) {
		super(node);
	}

	public SqlCreateProcedureStatementImpl(SqlNamedElementStub<?> stub) {
		super(stub, SqlCompositeElementTypes.SQL_CREATE_PROCEDURE_STATEMENT);
	}

  /**
   * Lets subclasses such as the function element build from a stub with their own element type.
   */
  protected SqlCreateProcedureStatementImpl(SqlNamedElementStub<?> stub, SqlDefinitionStubElementType type) {
    super(stub, type);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateProcedureStatement(this);
	}

  /**
   * Schema and catalog are both read from the name element's qualifiers by SqlImplUtil, not stored
   * separately.
   */
  @Override
  public String getSchema() {
    return SqlImplUtil.getSchemaName(getNameElement());
  }

  @Override
  public String getCatalog() {
    return SqlImplUtil.getCatalogName(getNameElement());
  }

  /**
   * No package is read from the statement, so this is always null.
   */
  @Override
  public String getPackage() {
    return null;
  }

}
