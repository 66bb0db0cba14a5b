/*
 * PSI element for a named SQL definition that acts as its own metadata by returning itself from
 * both getMetaData and getDeclaration. Its name, renaming, definition type and the target type
 * expected for its name all come from the first reference-expression child. During resolution it
 * also offers the names reachable through that child's qualifier before deferring to the inherited
 * scope processing.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.meta.PsiMetaData;
import com.intellij.psi.meta.PsiMetaOwner;
import com.intellij.psi.meta.PsiPresentableMetaData;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDefinitionImpl extends SqlCompositeElement implements SqlDefinition, PsiMetaOwner, PsiPresentableMetaData {

  public SqlDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    // A definition that is also a create statement is sent to the create-statement visit, so
    // visitors see the more specific kind first.
    if (this instanceof SqlCreateStatement) visitor.visitSqlCreateStatement((SqlCreateStatement)this);
    else visitor.visitSqlDefinition(this);
  }

  public PsiMetaData getMetaData() {
    return this;
  }

  public String getTypeName() {
    return getDefinitionType().getName();
  }

  /**
   * With no name child, renaming silently does nothing and still returns this element.
   */
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    SqlNameElement nameElement = getNameElement();
    if (nameElement != null) {
      nameElement.setName(name);
    }
    return this;
  }

  public Icon getIcon() {
    return null;
  }

  public PsiElement getDeclaration() {
    return this;
  }

  public String getName() {
    SqlNameElement nameElement = getNameElement();
    return nameElement == null ? null : nameElement.getName();
  }

  @Nullable
  public String getName(PsiElement context) {
    return getName();
  }

  /**
   * No initialization is needed because every metadata value is read live from the tree.
   */
  public void init(PsiElement element) {
  }

  public Object[] getDependences() {
    return ArrayUtil.EMPTY_OBJECT_ARRAY;
  }

  protected SqlReferenceExpression findReferenceByType(SqlReferenceElementType type) {
    return (SqlReferenceExpression)findChildByType(type);
  }

  public SqlNameElement getNameElement() {
    // Takes the first child that is a reference expression, so the name must come before any other
    // reference child in the statement.
    return (SqlNameElement)findChildByClass(SqlReferenceExpression.class);
  }

  @Nullable
  public PsiElement getNameIdentifier() {
    return getNameElement();
  }

  @NotNull 
  public DbElementType getDefinitionType() {
    SqlNameElement nameElement = getNameElement();
    // Logs the concrete class and node type when the name child is not a reference expression.
    if (!(nameElement instanceof SqlReferenceExpression)) {
      SqlDialectImplUtil.LOG.error(getClass() + "/" + getNode().getElementType());
    }
    // The kind of object defined is the target type of the name reference's element type.
    DbElementType targetType = ((SqlReferenceExpression)nameElement).getReferenceElementType().getTargetType();
    //noinspection ConstantConditions
    return targetType;
  }

  @Override
  public DbElementType getExpectedReferenceTargetType(SqlElement referenceElement) {
    // Identity comparison: only the name child itself gets the definition's own type, and any
    // other reference falls back to the inherited rule.
    if (getNameElement() == referenceElement) {
      return getDefinitionType();
    }

    return super.getExpectedReferenceTargetType(referenceElement);
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    SqlNameElement nameElement = getNameElement();
    // Resolving inside the name itself, or a definition without a reference name, uses only the
    // inherited scope processing.
    if (lastParent == nameElement || !(nameElement instanceof SqlReferenceExpression)) {
      return super.processImplicitContextDeclarations(processor, state, lastParent, place);
    }

    // For a qualified name such as s.t, the qualifier s is processed first and the inherited
    // processing runs only if that call returns true.
    SqlExpression qualifier = ((SqlReferenceExpression)nameElement).getQualifierExpression();
    return (!(qualifier instanceof SqlReferenceExpression)
            || SqlImplUtil.processQualifier((SqlReferenceExpression)qualifier, processor, state, place))
           && super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
