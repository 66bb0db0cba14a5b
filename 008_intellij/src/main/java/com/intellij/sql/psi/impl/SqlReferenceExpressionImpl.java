/*
 * Makes a reference expression in the SQL tree act as a resolvable name: type, resolve and rename
 * calls all go to one reference object, `myReference`, built when the element is created. That
 * object reads its qualifier and name back from this element, so `getQualifierExpression` and
 * `getName` decide what every lookup sees. `getName` works out the text to resolve from the node's
 * type, its identifier child and any `@` sign. The element adds no declarations of its own to a
 * scope walk.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlReferenceExpressionImpl extends SqlExpressionImpl implements SqlReferenceExpression {

  public SqlReferenceExpressionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  @Override
  public boolean processDeclarations(@NotNull final PsiScopeProcessor processor, @NotNull final ResolveState state, final PsiElement lastParent, @NotNull final PsiElement place) {
    // Returning true lets a scope walk carry on past this element, which adds no declarations to
    // it.
    return true;
  }

  @Override
  public void accept(final SqlVisitor visitor) {
    visitor.visitSqlReferenceExpression(this);
  }

  @Override
  public SqlNameElement setName(final String newElementName) throws IncorrectOperationException {
    SqlImplUtil.setReferenceName(this, newElementName);
    return this;
  }

  /**
   * Created once per element and shared by `getSqlType`, `getReference`, `multiResolve`, `resolve`
   * and `getReferenceElementType`. Each override calls back into the outer element, so the
   * reference always reads the tree as it is now rather than a copy.
   */
  private final SqlReferenceImpl myReference = new SqlReferenceImpl(this) {
    @Override
    @Nullable
    public SqlExpression getQualifierExpression() {
      return SqlReferenceExpressionImpl.this.getQualifierExpression();
    }

    @Override
    public String getReferenceName() {
      return SqlReferenceExpressionImpl.this.getName();
    }

    @Override
    protected boolean shouldProcessFunctionVariants() {
      // Function names are offered as candidates only for a simple identifier; with no identifier
      // child there are none.
      SqlIdentifier identifier = SqlReferenceExpressionImpl.this.getIdentifier();
      return identifier != null && identifier.isSimpleIdentifier();
    }

    @Override
    public TextRange getRangeInElement() {
      // With an identifier, the range is the identifier's name range shifted by where the
      // identifier starts inside this element.
      final SqlIdentifier id = SqlReferenceExpressionImpl.this.getIdentifier();
      if (id != null) {
        return id.getNameRangeInElement().shiftRight(id.getStartOffsetInParent());
      }

      // With no identifier, the range starts just after the first period, or at 0 if there is
      // none. For the text `abc.` the period is at offset 3, so the range is 4 to 4, an empty
      // range at the end.
      final PsiElement dot = SqlReferenceExpressionImpl.this.findChildByType(SqlTokens.SQL_PERIOD);
      return new TextRange(dot != null ? dot.getStartOffsetInParent() + 1 : 0, SqlReferenceExpressionImpl.this.getTextLength());
    }

    @Override
    public PsiElement handleElementRename(final String newElementName) throws IncorrectOperationException {
      SqlImplUtil.setReferenceName(SqlReferenceExpressionImpl.this, newElementName);
      return SqlReferenceExpressionImpl.this;
    }
  };

  @NotNull
  @Override
  public SqlType getSqlType() {
    return myReference.getSqlType();
  }

  @Override
  @Nullable
  public SqlExpression getQualifierExpression() {
    // Takes the first child that is itself a reference expression, so `a.b.c` nests qualifiers
    // child by child.
    return findChildByClass(SqlReferenceExpressionImpl.class);
  }

  @Override
  @Nullable
  public SqlIdentifier getIdentifier() {
    return findChildByClass(SqlIdentifier.class);
  }

  @NotNull
  @Override
  public String getName() {
    ASTNode node = getNode();
    SqlIdentifier identifier = getIdentifier();

    // An operator reference uses its identifier's name, or its whole text when it has no
    // identifier.
    if (node.getElementType() == SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE) {
      String operatorName = identifier == null ? getText() : identifier.getName();
      if (operatorName != null) return operatorName;
    }
    else {
      ASTNode atNode = node.findChildByType(SqlTokens.SQL_AT_SIGN);

      // An `@` that is not the first child means the name is taken from the nested reference
      // expression, which must exist or `findNotNullChildByClass` fails.
      if (atNode != null && node.getFirstChildNode() != atNode) {
        // so this is qualifier reference
        SqlReferenceExpression qualifier = findNotNullChildByClass(SqlReferenceExpression.class);
        String qualifierName = qualifier.getName();
        if (qualifierName != null) return qualifierName;
      }
      else {
        // With a leading `@` and no identifier the base name is empty, so the result is just `@`.
        // With no `@` and no identifier the element's own text is used.
        String name = identifier == null ? atNode != null ? "" : getText() : identifier.getName();
        if (atNode != null) name = "@" + name;
        if (name != null) return name;
      }
    }

    // Reached only when the chosen source yields null, because the method promises a non-null
    // name.
    throw new IllegalStateException("Reference name is null");
  }

  @NotNull
  @Override
  public PsiPolyVariantReference getReference() {
    return myReference;
  }

  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    return getReference().multiResolve(incompleteCode);
  }

  @Override
  public PsiElement resolve() {
    return getReference().resolve();
  }

  @NotNull
  @Override
  public SqlReferenceElementType getReferenceElementType() {
    return myReference.getReferenceElementType();
  }
}
