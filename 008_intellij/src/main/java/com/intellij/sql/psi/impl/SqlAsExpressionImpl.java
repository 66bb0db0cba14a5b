/*
 * PSI definition for an expression given a local alias, optionally followed by a column alias
 * list. Its type comes from the aliased expression, renamed by the column aliases when there are
 * any. Its use scope is limited to the enclosing statement or the file. During resolution it
 * offers itself or its alias list to places inside it, and the columns of the aliased expression
 * to places outside it.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.util.PlatformIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class SqlAsExpressionImpl extends SqlDefinitionImpl implements SqlAsExpression {
  public SqlAsExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @NotNull
  public SqlType getSqlType() {
    SqlType type = getExpression().getSqlType();
    final SqlColumnAliasDefinitionImpl[] list = getColumnAliases();
    // Without aliases the expression's own type is returned; a null type falls through to the
    // exception.
    if (list.length == 0) {
      if (type != null) {
        return type;
      }
    } else {
      // A non-table type is replaced by the empty table before aliasing. For example, aliases (a,
      // b) over a scalar expression are applied to EMPTY_TABLE with two names.
      SqlTableType aliasedType = (type instanceof SqlTableType ? ((SqlTableType) type) : SqlTableType.EMPTY_TABLE).alias(list);
      if (aliasedType != null) {
        return aliasedType;
      }
    }
    throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlAsExpressionImpl.getSqlType must not return null");
  }

  @NotNull
  public SearchScope getUseScope() {
    SqlStatement statement = PsiTreeUtil.getParentOfType(this, SqlStatement.class, true);
    // Search is limited to the enclosing statement, or to the whole file when the alias stands
    // outside any statement.
    LocalSearchScope scope = new LocalSearchScope(statement == null ? getContainingFile() : statement);
    if (scope == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlAsExpressionImpl.getUseScope must not return null");
    }
    return scope;
  }

  @NotNull
  public SqlColumnAliasDefinitionImpl[] getColumnAliases() {
    SqlColumnAliasDefinitionImpl[] impls = findChildrenByType(SqlElementTypes.SQL_COLUMN_ALIAS_DEFINITION, SqlColumnAliasDefinitionImpl.class);
    if (impls == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlAsExpressionImpl.getColumnAliases must not return null");
    }
    return impls;
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlAsExpression(this);
  }

  @Override
  public PsiElement getNavigationElement() {
    return getNameElement();
  }

  @NotNull
  public SqlIdentifier getNameElement() {
    // The alias name is the first identifier child.
    SqlIdentifier identifier = findNotNullChildByClass(SqlIdentifier.class);
    if (identifier == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlAsExpressionImpl.getNameElement must not return null");
    }
    return identifier;
  }

  @NotNull
  public DbElementType getDefinitionType() {
    DbElementType type = SqlDbElementType.LOCAL_ALIAS;
    if (type == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlAsExpressionImpl.getDefinitionType must not return null");
    }
    return type;
  }

  @NotNull
  public SqlExpression getExpression() {
    // The aliased expression is the first expression child, and the assertion message carries the
    // parent's text to locate the failing source.
    SqlExpression[] expressions = findChildrenByClass(SqlExpression.class);

    assert expressions.length > 0 : getParent().getText();

    SqlExpression expression = expressions[0];

    if (expression == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlAsExpressionImpl.getExpression must not return null");
    }
    return expression;
  }

  public Icon getIcon() {
    return PlatformIcons.VARIABLE_ICON;
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
    // Strict check: only places below this element take this branch, not the element itself.
    if (PsiTreeUtil.isAncestor(this, place, true)) {
      // A reference whose parent is the last child, when that child is a reference list, is handed
      // to the processor as its own declaration.
      if (place.getParent() instanceof SqlReferenceList && getLastChild() == place.getParent()) {
        return processor.execute(place, state);
      }
      // a named query definition is visible inside its own body
      if (getNode().getElementType() == SqlCompositeElementTypes.SQL_NAMED_QUERY_DEFINITION &&
          !processor.execute(this, state)) {
        return false;
      }
      // Other places inside get nothing more from this element.
      return true;
    }
    SqlExpression asExpression = getExpression();
    // A bare reference without column aliases forwards its qualifier's declarations, skipped when
    // resolution comes from that reference itself.
    if (asExpression instanceof SqlReferenceExpression && getColumnAliases().length == 0) {
      if (asExpression != lastParent && !SqlImplUtil.processQualifier((SqlReferenceExpression)asExpression, processor, state, place)) {
        return false;
      }
    }
    else {
      // Otherwise the computed type's columns are offered when it is a table type; other types add
      // nothing.
      SqlType type = getSqlType();
      if (type instanceof SqlTableType) {
        if (!SqlImplUtil.processDeclarationsInType((SqlTableType)type, processor, state)) {
          return false;
        }
      }
    }
    return true;
  }
}
