/*
 * Serves a column definition both as PSI and as column metadata. Type facts come from
 * getTypeElement, which reads the stub when one is attached and otherwise the first SqlTypeElement
 * child. Nullability likewise comes from the stub first, then from NOT NULL and PRIMARY KEY
 * children. The type getters fall back to null, Types.OTHER or 0 when there is no type element.
 * The key getters scan only the column's own SqlTableKeyDefinition children by element type, so
 * constraints declared at table level are not seen here.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.sql.psi.SqlForeignKeyDefinition;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTableKeyDefinition;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.stubs.SqlColumnDefinitionStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import java.sql.Types;

import org.jetbrains.annotations.NotNull;

/**
 * A column definition: a name, a type and the column's constraints. Built from a stub, it answers
 * type and nullability from the stub.
 */
public class SqlColumnDefinitionImpl extends SqlStubbedDefinitionImpl<SqlColumnDefinitionStub> implements SqlColumnDefinition {
  public SqlColumnDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlColumnDefinitionImpl(SqlColumnDefinitionStub stub) {
    super(stub, SqlCompositeElementTypes.SQL_COLUMN_DEFINITION);
  }

  /**
   * Lets subclasses build from a stub under their own element type instead of
   * SQL_COLUMN_DEFINITION.
   */
  protected SqlColumnDefinitionImpl(SqlColumnDefinitionStub stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlCompositeElementTypes.SQL_COLUMN_REFERENCE;
  }

  @Override
  public SqlTypeElement getTypeElement() {
    SqlColumnDefinitionStub stub = getStub();
    if (stub != null) return stub.getTypeElement();
    return findChildByClass(SqlTypeElement.class);
  }

  @Override
  public boolean isNullable() {
    SqlColumnDefinitionStub stub = getStub();
    if (stub != null) return stub.isNullable();
    // NOT NULL is checked first; then any PRIMARY KEY key child also makes the column non-null. So
    // for "id INT PRIMARY KEY" the result is false, and for "name VARCHAR(10)" it is true.
    if (getNode().findChildByType(SqlCompositeElementTypes.SQL_NOT_NULL_CONSTRAINT_DEFINITION) != null) return false;
    for (SqlTableKeyDefinition key : findChildrenByClass(SqlTableKeyDefinition.class)) {
      if (key.getNode().getElementType() == SqlCompositeElementTypes.SQL_PRIMARY_KEY_DEFINITION) return false;
    }
    return true;
  }

  @Override
  public DatabaseTableLongInfo getTable() {
    // Walks up from the parent and returns the nearest ancestor that implements
    // DatabaseTableLongInfo, or null when none encloses the column.
    for (com.intellij.psi.PsiElement e = getParent(); e != null; e = e.getParent()) {
      if (e instanceof DatabaseTableLongInfo) return (DatabaseTableLongInfo)e;
    }
    return null;
  }

  /** True when the column itself declares PRIMARY KEY. */
  @Override
  public boolean isPrimary() {
    for (SqlTableKeyDefinition key : findChildrenByClass(SqlTableKeyDefinition.class)) {
      if (key.getNode().getElementType() == SqlCompositeElementTypes.SQL_PRIMARY_KEY_DEFINITION) return true;
    }
    return false;
  }

  /** True when the column itself declares REFERENCES. */
  @Override
  public boolean isForeign() {
    return findChildByClass(SqlForeignKeyDefinition.class) != null;
  }

  /**
   * These are fixed answers whatever the definition says: never auto-increment, always insertable
   * and updatable, and the remarks are always an empty string.
   */
  @Override
  public boolean isAutoIncrement() {
    return false;
  }

  @Override
  public boolean isInsertable() {
    return true;
  }

  @Override
  public boolean isUpdatable() {
    return true;
  }

  @Override
  public String getRemarks() {
    return "";
  }

  @Override
  public String getSqlType() {
    SqlTypeElement typeElement = getTypeElement();
    return typeElement == null ? null : typeElement.getSqlType();
  }

  @Override
  public int getJdbcType() {
    SqlTypeElement typeElement = getTypeElement();
    // Types.OTHER is returned for the JDBC type when the column has no type element.
    return typeElement == null ? Types.OTHER : typeElement.getJdbcType();
  }

  @Override
  public int getLength() {
    SqlTypeElement typeElement = getTypeElement();
    return typeElement == null ? 0 : typeElement.getLength();
  }

  @Override
  public int getPrecision() {
    SqlTypeElement typeElement = getTypeElement();
    return typeElement == null ? 0 : typeElement.getPrecision();
  }

  /** The text of the DEFAULT constraint's value, or null without one. */
  @Override
  public String getDefault() {
    // Null when the element has no AST node or no DEFAULT constraint child.
    if (getNode() == null) return null;
    com.intellij.lang.ASTNode node = getNode().findChildByType(SqlCompositeElementTypes.SQL_DEFAULT_CONSTRAINT_DEFINITION);
    if (node == null) return null;
    // The value is taken as the constraint's last child, so for "DEFAULT 0" the result is the text
    // of whatever node ends the constraint, "0" here.
    com.intellij.psi.PsiElement value = node.getPsi().getLastChild();
    return value == null ? null : value.getText();
  }

  @Override
  public SqlTableKeyDefinition getPrimaryKey() {
    return findKey(SqlCompositeElementTypes.SQL_PRIMARY_KEY_DEFINITION);
  }

  @Override
  public SqlForeignKeyDefinition getForeignKey() {
    return findChildByClass(SqlForeignKeyDefinition.class);
  }

  @Override
  public SqlTableKeyDefinition getUniqueKey() {
    return findKey(SqlCompositeElementTypes.SQL_UNIQUE_KEY_DEFINITION);
  }

  /**
   * Returns the first key child whose element type equals type, or null; getPrimaryKey and
   * getUniqueKey differ only in the type they pass.
   */
  private SqlTableKeyDefinition findKey(com.intellij.psi.tree.IElementType type) {
    for (SqlTableKeyDefinition key : findChildrenByClass(SqlTableKeyDefinition.class)) {
      if (key.getNode().getElementType() == type) return key;
    }
    return null;
  }
}
