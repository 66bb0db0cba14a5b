/*
 * PSI element for a CREATE SEQUENCE statement that presents the sequence as a table-like database
 * object. It reports table type SEQUENCE and takes its schema and catalog from the name's
 * qualifiers. Every column, key and index query returns an empty list. The data source and primary
 * key are null and the remarks are empty, so callers written for tables can handle a sequence
 * without special cases.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.TableType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import icons.DatabaseIcons;

import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlCreateSequenceStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>>
		implements SqlCreateStatement, DatabaseTableLongInfo {
	public SqlCreateSequenceStatementImpl(@NotNull ASTNode node) {
		super(node);
	}

	/**
	 * Stub-based construction, tagged with the CREATE SEQUENCE composite element type.
	 */
	public SqlCreateSequenceStatementImpl(SqlNamedElementStub<?> stub) {
		super(stub, SqlCompositeElementTypes.SQL_CREATE_SEQUENCE_STATEMENT);
	}

	@Override
	protected SqlReferenceElementType getExpectedNameReferenceElementType() {
		return SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE;
	}

	/**
	 * No data source is associated with the statement, so this returns null.
	 */
	public DataSourceInfo getDataSource() {
		return null;
	}

	/**
	 * Marks this table-like object as a sequence, so code that consumes tables can tell it apart
	 * from a real table.
	 */
	@Override
	@NotNull
	public TableType getTableType() {
		return TableType.SEQUENCE;
	}

	public String getRemarks() {
		return "";
	}

	/**
	 * Schema and catalog come from the name element's qualifiers. Each is null when the name has
	 * no such qualifier.
	 */
	@Override
	@Nullable
	public String getSchema() {
		return SqlImplUtil.getSchemaName(getNameElement());
	}

	@Override
	@Nullable
	public String getCatalog() {
		return SqlImplUtil.getCatalogName(getNameElement());
	}

  @Override
  public Icon getIcon() {
    return DatabaseIcons.Sequence;
  }

  @Override
  @NotNull
  public List<? extends DatabaseColumnInfo> getColumns() {
    return Collections.emptyList();
  }

  /**
   * A sequence has no primary key, so this is null, unlike the list getters.
   */
  public DatabaseTableKeyInfo getPrimaryKey() {
    return null;
  }

  @Override
  @NotNull
  public List<? extends DatabaseForeignKeyInfo> getForeignKeys() {
    return Collections.emptyList();
  }

  @NotNull
  public List<? extends DatabaseTableKeyInfo> getExportedKeys() {
    return Collections.emptyList();
  }

  @NotNull
  public List<? extends DatabaseTableKeyInfo> getIndices() {
    return Collections.emptyList();
  }
}
