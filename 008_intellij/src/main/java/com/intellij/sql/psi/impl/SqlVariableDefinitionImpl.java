/*
 * Variable declaration node whose name and type come from its first name and type-element
 * children. Its usage search scope is narrowed to the enclosing batch block.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlBatchBlock;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlVariableDefinition;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlVariableDefinitionImpl extends SqlDefinitionImpl implements SqlVariableDefinition {
  public SqlVariableDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(final SqlVisitor visitor) {
    visitor.visitSqlVariableDefinition(this);
  }

  public SqlNameElement getNameElement() {
    return findChildByClass(SqlNameElement.class);
  }

  @NotNull
  public DbElementType getDefinitionType() {
    return SqlDbElementType.VARIABLE;
  }

  @NotNull
  @Override
  public SearchScope getUseScope() {
    // Both lookups are strict and so start from the parent. With no enclosing statement, or no
    // batch block above that statement, the scope is the whole containing file. Otherwise it is
    // only the nearest batch block, so references outside that block are not searched.
    SqlStatement stm = PsiTreeUtil.getParentOfType(this, SqlStatement.class, true);
    SqlBatchBlock block = stm == null? null : PsiTreeUtil.getParentOfType(stm, SqlBatchBlock.class, true);
    return new LocalSearchScope(block == null? getContainingFile() : block);
  }

  @Nullable
  public SqlTypeElement getTypeElement() {
    // Null when the declaration states no type.
    return findChildByClass(SqlTypeElement.class);
  }
}
