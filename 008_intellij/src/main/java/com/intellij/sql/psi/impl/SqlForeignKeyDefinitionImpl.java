/*
 * Models a foreign key definition and answers questions about the table and columns it references.
 * The referenced table-and-columns list is read from the stub when one exists, otherwise from the
 * child SqlTableColumnsList. Names are taken from the reference expressions, while getRefTable and
 * getRefColumn resolve them and return the first result of the wanted kind, or null. Referenced
 * column names are cached until the subtree changes. Delete rule, update rule and deferrability
 * are reported as null.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.psi.ResolveResult;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlForeignKeyDefinition;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.stubs.SqlForeignKeyDefinitionStub;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlForeignKeyDefinitionImpl extends SqlTableKeyDefinitionImpl<SqlForeignKeyDefinitionStub> implements SqlForeignKeyDefinition {
  /**
   * Lazily filled by getRefColumnNames and reset to null in subtreeChanged.
   */
  private String[] myRefColumnNames;

  public SqlForeignKeyDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlForeignKeyDefinitionImpl(SqlForeignKeyDefinitionStub stub) {
    super(stub, SqlCompositeElementTypes.SQL_FOREIGN_KEY_DEFINITION);
  }

  @Nullable
  private SqlReferenceExpression getRefTableReference() {
    SqlTableColumnsList list = getRefTableColumnList();
    return list == null ? null : list.getTableReference();
  }

  @Override
  public String getRefTableName() {
    SqlReferenceExpression tableRef = getRefTableReference();
    return tableRef == null ? null : tableRef.getName();
  }

  @Override
  public String getRefTableSchema() {
    SqlReferenceExpression tableRef = getRefTableReference();
    return SqlImplUtil.getSchemaName(tableRef);
  }

  @Override
  public String getRefTableCatalog() {
    SqlReferenceExpression tableRef = getRefTableReference();
    return SqlImplUtil.getCatalogName(tableRef);
  }

  @Override
  public void subtreeChanged() {
    super.subtreeChanged();
    // Cleared after the base handling so the next getRefColumnNames call re-reads the edited list.
    myRefColumnNames = null;
  }

  @Override
  public String[] getRefColumnNames() {
    if (myRefColumnNames == null) {
      SqlTableColumnsList list = getRefTableColumnList();
      SqlReferenceList refList = list == null ? null : list.getColumnsReferenceList();
      myRefColumnNames = SqlImplUtil.getReferenceListNames(refList);
    }
    return myRefColumnNames;
  }

  @Override
  public DatabaseTableLongInfo getRefTable() {
    SqlReferenceExpression expression = getRefTableReference();
    if (expression != null) {
      // Resolution may give several candidates; the first that is a table wins, and null means
      // none resolved to a table.
      for (ResolveResult result : expression.multiResolve(false)) {
        if (result.getElement() instanceof DatabaseTableLongInfo) return (DatabaseTableLongInfo)result.getElement();
      }
    }
    return null;
  }

  @Override
  public DatabaseColumnInfo getRefColumn(int index) {
    // The index is checked against the key's own column count, not the referenced list. With two
    // key columns but one referenced column, index 1 passes the check and returns null at the next
    // step.
    if (index < 0 || index >= getColumnCount()) throw new ArrayIndexOutOfBoundsException();
    SqlTableColumnsList list = getRefTableColumnList();
    SqlReferenceList referenceList = list == null ? null : list.getColumnsReferenceList();
    SqlReferenceExpression[] references = referenceList == null ? SqlReferenceExpression.EMPTY_ARRAY : referenceList.getSqlReferences();
    SqlReferenceExpression refExpression = index >= references.length ? null : references[index];
    if (refExpression != null) {
      for (ResolveResult result : refExpression.multiResolve(false)) {
        if (result.getElement() instanceof DatabaseColumnInfo) return (DatabaseColumnInfo)result.getElement();
      }
    }
    return null;
  }

  @Override
  public DatabaseForeignKeyInfo.RuleAction getDeleteRule() {
    return null;
  }

  @Override
  public DatabaseForeignKeyInfo.RuleAction getUpdateRule() {
    return null;
  }

  @Override
  public DatabaseForeignKeyInfo.Deferrability getDeferrability() {
    return null;
  }

  private SqlTableColumnsList getRefTableColumnList() {
    // The stub path avoids loading the syntax tree when the element is backed by a stub.
    SqlForeignKeyDefinitionStub stub = getStub();
    if (stub != null) return stub.getRefColumnList();
    return findChildByClass(SqlTableColumnsList.class);
  }
}
