/*
 * Describes a table key: which table and columns it covers and whether it is unique, answered from
 * a stub when one exists or from the parsed tree. Each query first checks for an enclosing column
 * definition, and if there is one the key covers just that column. Otherwise the column reference
 * list is read, from the stub's key column list or from a child element. The owning table comes
 * from the enclosing statement, resolving an ALTER target when needed.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.sql.psi.SqlAlterStatement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlExtraDeclarationsProvider;
import com.intellij.sql.psi.SqlIndexDefinition;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTableKeyDefinition;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.sql.psi.stubs.SqlTableKeyDefinitionStub;

import org.jetbrains.annotations.NotNull;

public abstract class SqlTableKeyDefinitionImpl
  <T extends SqlTableKeyDefinitionStub<?>> extends SqlStubbedDefinitionImpl<T> implements SqlTableKeyDefinition, SqlExtraDeclarationsProvider {
  /**
   * Names read from the column reference list; null means not yet computed, and subtreeChanged
   * resets it so later edits are seen.
   */
  private String[] myColumnNames;

  public SqlTableKeyDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  protected SqlTableKeyDefinitionImpl(T stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  /**
   * The definition's own name is expected to be a constraint reference.
   */
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE;
  }

  /**
   * With a stub, the name is the text of the stub key column list's table reference. Without one,
   * it is the enclosing statement's name when that statement is table info, or else the text of
   * its ALTER target. Otherwise it is null.
   */
  public String getTableName() {
    final T stub = (T)getStub();
    if (stub != null) {
      final SqlTableColumnsList keyColumnList = stub.getKeyColumnList();
      return keyColumnList == null ? null : keyColumnList.getTableReference().getText();
    }
    final SqlStatement statement = getStubOrPsiParentOfType(SqlStatement.class);
    if (statement instanceof DatabaseTableLongInfo) {
      return ((DatabaseTableLongInfo)statement).getName();
    }
    else if (statement instanceof SqlAlterStatement) {
      final SqlReferenceExpression reference = ((SqlAlterStatement)statement).getAlterTargetReference();
      return reference == null ? null : reference.getText();
    }
    return null;
  }

  public void subtreeChanged() {
    super.subtreeChanged();
    myColumnNames = null;
  }

  /**
   * Offers a child index definition to the processor, and gives true when there is none.
   */
  public boolean processExtraDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    final SqlIndexDefinition indexDef = findChildByClass(SqlIndexDefinition.class);
    return indexDef == null || processor.execute(indexDef, state);
  }

  /**
   * Inside a column definition the key covers only that column, and the cache is bypassed.
   */
  public String[] getColumnNames() {
    SqlColumnDefinitionImpl column = getStubOrPsiParentOfType(SqlColumnDefinitionImpl.class);
    if (column != null) {
      return new String[] {column.getName()};
    }
    if (myColumnNames == null) {
      myColumnNames = SqlImplUtil.getReferenceListNames(getColumnsList());
    }
    return myColumnNames;
  }

  /**
   * Tries the enclosing column definition's table, then the enclosing statement, then what the
   * ALTER target resolves to; null when none of these is table info.
   */
  public DatabaseTableLongInfo getTable() {
    SqlColumnDefinitionImpl columnParent = getStubOrPsiParentOfType(SqlColumnDefinitionImpl.class);
    if (columnParent != null) {
      return columnParent.getTable();
    }
    final SqlStatement statement = getStubOrPsiParentOfType(SqlStatement.class);
    if (statement instanceof DatabaseTableLongInfo) {
      return (DatabaseTableLongInfo)statement;
    }
    else if (statement instanceof SqlAlterStatement) {
      final SqlReferenceExpression reference = ((SqlAlterStatement)statement).getAlterTargetReference();
      final PsiElement element = reference == null ? null : reference.resolve();
      if (element instanceof DatabaseTableLongInfo) {
        return (DatabaseTableLongInfo)element;
      }
    }

    return null;
  }

  public boolean isUnique() {
    return findChildByType(SqlTokens.SQL_UNIQUE) != null;
  }

  public int getColumnCount() {
    SqlColumnDefinitionImpl columnParent = getStubOrPsiParentOfType(SqlColumnDefinitionImpl.class);
    if (columnParent != null) {
      return 1;
    }

    SqlReferenceList list = getColumnsList();
    return list == null ? 0 : list.getSqlReferences().length;
  }

  /**
   * A column-level key accepts only index 0. Otherwise the reference at the index is resolved, and
   * the first result that is column info is returned, or null if none is. An index beyond the list
   * throws from the array access.
   */
  public DatabaseColumnInfo getColumn(int index) {
    SqlColumnDefinitionImpl columnParent = getStubOrPsiParentOfType(SqlColumnDefinitionImpl.class);
    if (columnParent != null) {
      if (index == 0) return columnParent;
      throw new IndexOutOfBoundsException();
    }

    final SqlReferenceList list = getColumnsList();
    if (list == null) throw new IndexOutOfBoundsException();

    final SqlReferenceExpression reference = list.getSqlReferences()[index];
    final ResolveResult[] results = reference.multiResolve(false);

    for (ResolveResult result : results) {
      if (result.getElement() instanceof DatabaseColumnInfo) {
        return (DatabaseColumnInfo)result.getElement();
      }
    }
    return null;
  }

  /**
   * With a stub, the list comes from the stub's key column list, and is null when that is missing;
   * otherwise it is the reference-list child.
   */
  protected SqlReferenceList getColumnsList() {
    final T stub = (T)getStub();
    if (stub != null) {
      final SqlTableColumnsList keyColumnList = stub.getKeyColumnList();
      return keyColumnList == null ? null : keyColumnList.getColumnsReferenceList();
    }

    return findChildByClass(SqlReferenceList.class);
  }
}
