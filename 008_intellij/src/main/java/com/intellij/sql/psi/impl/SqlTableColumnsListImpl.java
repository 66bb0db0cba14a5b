/*
 * Gives a table expression a list of column references that rename its columns, and resolves names
 * for the list's children. processDeclarations passes on only walks coming up from a direct child.
 * processImplicitContextDeclarations then offers the table expression's qualifier or its name and
 * columns, and stops the walk there.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlTableColumnsListImpl extends SqlCompositeElement implements SqlTableColumnsList {
  public SqlTableColumnsListImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlReferenceExpression getTableReference() {
    return findChildByClass(SqlReferenceExpression.class);
  }

  public SqlExpression getTableExpression() {
    return findChildByClass(SqlExpression.class);
  }

  public SqlReferenceList getColumnsReferenceList() {
    return (SqlReferenceList)findChildByType(SqlCompositeElementTypes.SQL_REFERENCE_LIST);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlTableColumnList(this);
  }

  /**
   * A walk that does not come up from a direct child of this list gets true, so the search goes on
   * past this node untouched.
   */
  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
    if (lastParent == null || lastParent.getParent() != this) {
      return true;
    }

    return processImplicitContextDeclarations(processor, state, lastParent, place);
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    SqlExpression tableExpression = getTableExpression();
    // Coming from anywhere but the table expression, such as from the column reference list, names
    // come from the table expression. Coming from the table expression itself, the parent's
    // handling applies instead.
    if (lastParent != tableExpression) {
      if (tableExpression instanceof SqlReferenceExpression) {
        SqlImplUtil.processQualifier((SqlReferenceExpression)tableExpression, processor, state, place);
      }
      else if (tableExpression != null) {
        // A named table expression is offered before its columns, and a processor that stops on it
        // stops this walk too.
        if (tableExpression instanceof PsiNamedElement && !processor.execute(tableExpression, state)) {
          return false;
        }
        SqlType type = tableExpression.getSqlType();
        if (type instanceof SqlTableType) {
          SqlImplUtil.processDeclarationsInType((SqlTableType)type, processor, state);
        }
      }
      // False ends the walk here, so scopes above this list are not searched after the table
      // expression has been offered.
      return false;
    }
    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }

  /**
   * With no column references the expression's own type is returned unchanged. Otherwise its table
   * type, or EMPTY_TABLE when it is not a table type, is aliased with the references, so
   * references a and b rename its columns to a and b.
   */
  @NotNull
  public SqlType getSqlType() {
    SqlExpression tableExpression = getTableExpression();

    SqlType currentType = tableExpression == null ? SqlType.UNKNOWN : tableExpression.getSqlType();
    final SqlReferenceList columnReferencesList = getColumnsReferenceList();
    SqlReferenceExpression[] references = columnReferencesList == null ?
                                          SqlReferenceExpression.EMPTY_ARRAY :
                                          columnReferencesList.getSqlReferences();
    if (references.length == 0) {
      if (currentType != null) return currentType;
    }
    else {
      SqlTableType tableType = currentType instanceof SqlTableType ? ((SqlTableType)currentType) : SqlTableType.EMPTY_TABLE;
      SqlTableType newType = tableType.alias(references);
      if (newType != null) {
        return newType;
      }
    }

    // Reached when no references meet a null expression type, or when alias returns null.
    throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlTableColumnsListImpl.getSqlType must not return null");
  }
}
