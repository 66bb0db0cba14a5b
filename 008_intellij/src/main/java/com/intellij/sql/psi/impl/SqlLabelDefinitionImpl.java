/*
 * Definition element for a label. Its name is its identifier child and its kind is LABEL. Its use
 * scope is limited to the nearest enclosing statement, or to the whole file when the label is
 * outside any statement.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlStatement;

import org.jetbrains.annotations.NotNull;

public class SqlLabelDefinitionImpl extends SqlDefinitionImpl {
  public SqlLabelDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public SqlNameElement getNameElement() {
    // Uses the not-null lookup, so the label is expected to always have an identifier child.
    return (SqlNameElement)findNotNullChildByClass(SqlIdentifier.class);
  }

  @NotNull
  @Override
  public DbElementType getDefinitionType() {
    DbElementType label = SqlDbElementType.LABEL;
    if (label == null) throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlLabelDefinitionImpl.getDefinitionType must not return null");
    return label;
  }

  @NotNull
  @Override
  public SearchScope getUseScope() {
    // With the strict flag set, the search starts at the parent, so the label element itself is
    // never taken as its enclosing statement.
    SqlStatement stmt = PsiTreeUtil.getParentOfType(this, SqlStatement.class, true);
    LocalSearchScope scope = new LocalSearchScope(stmt == null ? getContainingFile() : stmt);
    if (scope == null) throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlLabelDefinitionImpl.getUseScope must not return null");
    return scope;
  }
}
