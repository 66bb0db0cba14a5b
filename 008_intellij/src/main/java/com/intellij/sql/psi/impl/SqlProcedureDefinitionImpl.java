/*
 * Procedure definition node that also serves as its own single prototype for the database metadata
 * interfaces. It can be built from the AST or from a stub, and it exposes its parameters through
 * its parameter list child. When its direct parent is another definition, that parent's name
 * serves as the package, and the parent's name element is used for schema and catalog. Otherwise,
 * schema and catalog come from the procedure's own name element.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlParameterDefinition;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.util.containers.ContainerUtil;

import icons.DatabaseIcons;

import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlProcedureDefinitionImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements DatabaseProcedureInfo, DatabaseProcedureInfo.Prototype {

  public SqlProcedureDefinitionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public SqlProcedureDefinitionImpl(final SqlNamedElementStub<?> stub) {
    super(stub, SqlCompositeElementTypes.SQL_PROCEDURE_DEFINITION);
  }

  /**
   * Lets subclasses reuse this implementation with their own stub element type.
   */
  protected SqlProcedureDefinitionImpl(final SqlNamedElementStub<?> stub, final SqlDefinitionStubElementType type) {
    super(stub, type);
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlElementTypes.SQL_PROCEDURE_REFERENCE;
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlDefinition(this);
  }

  @Override
  public Icon getIcon() {
    return DatabaseIcons.Func;
  }

  @Override
  @NotNull
  public List<SqlParameterDefinition> getParameters() {
    final SqlParameterListImpl list = getParameterList();
    // A procedure without a parameter list yields an empty list rather than null.
    return list == null ? ContainerUtil.<SqlParameterDefinition>emptyList() : list.getParameters();
  }

  @Override
  public DatabaseTypedElementInfo getReturnType() {
    // No return type is derived from the tree, so callers receive null.
    return null;
  }

  @Override
  @Nullable
  public String getSchema() {
    // If the direct parent is a definition, the schema is computed from that parent's name
    // element; otherwise it is computed from the procedure's own name element. getCatalog below
    // applies the same choice.
    final SqlDefinition definition = getParentDefinition();
    return SqlImplUtil.getSchemaName(definition == null ? getNameElement() : definition.getNameElement());
  }

  @Override
  @Nullable
  public String getCatalog() {
    final SqlDefinition definition = getParentDefinition();
    return SqlImplUtil.getCatalogName(definition == null ? getNameElement() : definition.getNameElement());
  }

  /**
   * The package name is the enclosing definition's name, and null when the direct parent is not a
   * definition.
   */
  public String getPackage() {
    final SqlDefinition definition = getParentDefinition();
    return definition == null ? null : definition.getName();
  }

  @Nullable
  private SqlDefinition getParentDefinition() {
    final PsiElement parent = getParent();
    return parent instanceof SqlDefinition ? (SqlDefinition)parent : null;
  }

  @Override
  @NotNull
  public List<? extends DatabaseProcedureInfo.Prototype> getPrototypes() {
    // The procedure is its own sole prototype, so the list always has exactly one element.
    return Collections.singletonList((DatabaseProcedureInfo.Prototype)this);
  }

  public String getRemarks() {
    return "";
  }

  @Nullable
  private SqlParameterListImpl getParameterList() {
    return (SqlParameterListImpl)PsiTreeUtil.getChildOfType(this, SqlParameterListImpl.class);
  }
}
