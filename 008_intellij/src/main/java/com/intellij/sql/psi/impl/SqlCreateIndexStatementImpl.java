/*
 * PSI element for a CREATE INDEX statement, backed by a table-key stub. The table and column
 * details come from one table-columns list. That list is read from the stub when one exists and
 * from the parsed children otherwise. Name getters return reference text as written in the source.
 * Object getters multi-resolve each reference and take the first result of the wanted database
 * type.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.psi.ResolveResult;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateIndexStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.sql.psi.stubs.SqlTableKeyDefinitionStub;

import icons.DatabaseIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class SqlCreateIndexStatementImpl extends SqlStubbedDefinitionImpl<SqlTableKeyDefinitionStub<?>> implements SqlCreateIndexStatement {
	public SqlCreateIndexStatementImpl(@NotNull ASTNode node) {
		super(node);
	}

	/**
	 * Takes the stub as a raw type. The element is tagged with the CREATE INDEX composite element
	 * type.
	 */
	public SqlCreateIndexStatementImpl(SqlTableKeyDefinitionStub stub) {
		super(stub, SqlCompositeElementTypes.SQL_CREATE_INDEX_STATEMENT);
	}

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlElementTypes.SQL_INDEX_REFERENCE;
  }

  /**
   * Prefers the stub's stored name, so the name can be read without the tree. It falls back to the
   * base lookup when the element comes from an AST node.
   */
  @Override
  public String getName() {
    SqlTableKeyDefinitionStub stub = (SqlTableKeyDefinitionStub) getStub();
    if (stub != null) return stub.getName();

    return super.getName();
  }

  @Override
  public String getTableName() {
    SqlReferenceExpression ref = getTableReference();
    // Returns the reference's source text, so a qualified table written s.t yields "s.t". It
    // returns null when there is no table reference.
    return ref == null ? null : ref.getText();
  }

  /**
   * Maps each column reference to its text in order, so the index columns a, b give {"a", "b"}.
   * With no columns the result is an empty array.
   */
  @Override
  public String[] getColumnNames() {
    SqlReferenceExpression[] refs = getColumnReferences();

    String[] strings = new String[refs.length];

    for (int i = 0; i < strings.length; i++) {
      strings[i] = refs[i].getText();
    }
    return strings;
  }

  @Override
	public void accept(SqlVisitor visitor) {
		visitor.visitSqlCreateIndexStatement(this);
	}

  @Override
	public SqlReferenceExpression getTableReference() {
    SqlTableColumnsList list = getTableColumnsList();
    return list == null ? null : list.getTableReference();
	}

  /**
   * Single source for both the table and the column getters. The stub's key column list is used
   * when a stub is attached, otherwise the first SqlTableColumnsList child of the tree.
   */
  private SqlTableColumnsList getTableColumnsList() {
    SqlTableKeyDefinitionStub stub = (SqlTableKeyDefinitionStub) getStub();
    if (stub != null) {
      return stub.getKeyColumnList();
    } else {
      return (SqlTableColumnsList) findChildByClass(SqlTableColumnsList.class);
    }
  }

  @Override
  public SqlReferenceExpression[] getColumnReferences() {
    SqlTableColumnsList list = getTableColumnsList();
    // A missing column list or a missing reference list both produce EMPTY_ARRAY, so callers can
    // loop over the result without checking for null.
    SqlReferenceList sqlReferenceList = list == null ? null : list.getColumnsReferenceList();

    return sqlReferenceList == null ? SqlReferenceExpression.EMPTY_ARRAY : sqlReferenceList.getSqlReferences();
  }

  /**
   * Resolves the table reference with incomplete-code results excluded, and returns the first
   * target that is a DatabaseTableLongInfo. It returns null if there is no reference or no target
   * qualifies.
   */
  public DatabaseTableLongInfo getTable() {
    SqlReferenceExpression ref = getTableReference();
    if (ref == null) return null;

    for (ResolveResult result : ref.multiResolve(false)) {
      if (result.getElement() instanceof DatabaseTableLongInfo) return (DatabaseTableLongInfo) result.getElement();
    }
    return null;
  }

  /**
   * True only when a UNIQUE token is a direct child of this statement.
   */
  public boolean isUnique() {
    return findChildByType(SqlTokens.SQL_UNIQUE) != null;
  }

  /**
   * Recomputed from the column references on each call.
   */
  public int getColumnCount() {
    return getColumnReferences().length;
  }

  /**
   * The index must be in the range from 0 to getColumnCount() - 1, otherwise the array access
   * throws. Returns the first resolve target that is a column, or null if none is.
   */
  public DatabaseColumnInfo getColumn(int index) {
    SqlReferenceExpression ref = getColumnReferences()[index];

    for (ResolveResult result : ref.multiResolve(false)) {
      if (result.getElement() instanceof DatabaseColumnInfo) return (DatabaseColumnInfo) result.getElement();
    }
    return null;
  }

  @Override
  public Icon getIcon() {
    return DatabaseIcons.Index;
  }
}
