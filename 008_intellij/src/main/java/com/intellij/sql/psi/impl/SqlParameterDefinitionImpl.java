/*
 * PSI element for a parameter declared in a routine header. It reports itself as a PARAMETER
 * definition and answers type questions through its optional type element, with fixed fallbacks
 * when that element is absent. Nullability and the default value are constants: it is never
 * nullable and has no default.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlParameterDefinition;
import com.intellij.sql.psi.SqlTypeElement;

import java.sql.Types;

import org.jetbrains.annotations.NotNull;

public class SqlParameterDefinitionImpl extends SqlVariableDefinitionImpl implements SqlParameterDefinition {
  public SqlParameterDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public @NotNull DbElementType getDefinitionType() {
    return SqlDbElementType.PARAMETER;
  }

  /**
   * Only the immediate parent is checked, with no search further up the tree; any other kind of
   * parent gives null.
   */
  public DatabaseProcedureInfo getProcedure() {
    final PsiElement parent = getParent();
    return parent instanceof DatabaseProcedureInfo ? (DatabaseProcedureInfo)parent : null;
  }

  @Override
  public String getSqlType() {
    final SqlTypeElement typeElement = getTypeElement();
    return typeElement == null ? null : typeElement.getSqlType();
  }

  /**
   * Without a type element, the JDBC type is java.sql.Types.OTHER. In the same case, length and
   * precision fall back to 0 and the SQL type name to null.
   */
  public int getJdbcType() {
    final SqlTypeElement typeElement = getTypeElement();
    return typeElement == null ? Types.OTHER : typeElement.getJdbcType();
  }

  @Override
  public boolean isNullable() {
    return false;
  }

  public int getLength() {
    final SqlTypeElement typeElement = getTypeElement();
    return typeElement == null ? 0 : typeElement.getLength();
  }

  public int getPrecision() {
    final SqlTypeElement typeElement = getTypeElement();
    return typeElement == null ? 0 : typeElement.getPrecision();
  }

  public String getDefault() {
    return null;
  }
}
