/*
 * Represents a list of SQL reference expressions. It returns the reference children in tree order
 * and asks its enclosing element which kind of database object those references should point to.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlReferenceListImpl extends SqlCompositeElement implements SqlReferenceList {
  public SqlReferenceListImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlReferenceList(this);
  }

  @Override
  public SqlReferenceExpression[] getSqlReferences() {
    return findChildrenByClass(SqlReferenceExpression.class);
  }

  @Override
  public DbElementType getExpectedReferenceTargetType(SqlElement element) {
    // The list has no target type of its own, so a composite parent decides it. Any other parent
    // falls back to the superclass default.
    if (getParent() instanceof SqlCompositeElement) {
      return ((SqlCompositeElement)getParent()).getExpectedReferenceTargetType(element);
    }
    return super.getExpectedReferenceTargetType(element);
  }
}
