/*
 * Serves as the base for named SQL definitions such as created objects, whose stubs carry a name.
 * It finds the name element through the stub when one is attached and through the syntax tree
 * otherwise. Rename, navigation offset, presentation text and metadata all go through that lookup.
 * The definition kind comes from the subclass's expected name reference type, or failing that from
 * the name element's own reference type. Name resolution first offers the qualifier of a qualified
 * name, then defers to the base class.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.meta.PsiMetaData;
import com.intellij.psi.meta.PsiMetaOwner;
import com.intellij.psi.meta.PsiPresentableMetaData;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SqlStubbedDefinitionImpl<T extends SqlNamedElementStub<?>> extends SqlStubbedCompositeElement<T> implements SqlDefinition,
                                                                                                                              PsiMetaOwner, PsiPresentableMetaData,
                                                                                                                              ItemPresentation, StubBasedPsiElement<T> {
  public SqlStubbedDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlStubbedDefinitionImpl(final T stub) {
    super(stub, stub.getStubType());
  }

  public SqlStubbedDefinitionImpl(final T stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public ItemPresentation getPresentation() {
    return this;
  }

  public void accept(SqlVisitor visitor) {
    // Create statements get their more specific visitor hook; every other definition falls back to
    // the generic definition hook.
    if (this instanceof SqlCreateStatement) {
      visitor.visitSqlCreateStatement((SqlCreateStatement)this);
    }
    else {
      visitor.visitSqlDefinition(this);
    }
  }

  public PsiMetaData getMetaData() {
    return this;
  }

  public String getTypeName() {
    return getDefinitionType().getName();
  }

  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    // Loads the syntax tree first, so that getNameElement below takes its tree path and the rename
    // is applied to an element of the file itself.
    getNode();
    SqlNameElement element = getNameElement();
    // With no name element the rename does nothing, yet the element is still returned.
    if (element != null) {
      element.setName(name);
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
    SqlNameElement element = getNameElement();
    return element == null ? null : element.getName();
  }

  @Nullable
  public String getName(PsiElement context) {
    return getName();
  }

  public void init(PsiElement element) {
    /* Nothing to do */
  }

  public Object[] getDependences() {
    return ArrayUtil.EMPTY_OBJECT_ARRAY;
  }

  /**
   * Subclasses return the reference type their name is parsed as; null means the name is simply
   * the first reference expression child.
   */
  @Nullable
  protected abstract SqlReferenceElementType getExpectedNameReferenceElementType();

  /**
   * Three lookups in order: the stub's stored name reference, then a tree child of the expected
   * type, then the first reference expression child when no type is expected.
   */
  public SqlNameElement getNameElement() {
    SqlNamedElementStub<?> stub = (SqlNamedElementStub<?>)getStub();
    SqlReferenceElementType refType = getExpectedNameReferenceElementType();
    if (stub != null) {
      return stub.getNameReference(refType);
    }
    if (refType != null) {
      return (SqlNameElement)findChildByType(refType);
    }
    return (SqlNameElement)findChildByClass(SqlReferenceExpression.class);
  }

  @NotNull
  public DbElementType getDefinitionType() {
    SqlReferenceElementType refType = getExpectedNameReferenceElementType();
    DbElementType targetType;
    // When a type is expected, only that type decides the result: a null target type here skips
    // the else branch and reaches the exception.
    if (refType != null) {
      targetType = refType.getTargetType();
      if (targetType != null) {
        return targetType;
      }
    }
    else {
      // With no expected type, the kind is read from the name element's own reference type, so
      // that element must be a reference expression.
      SqlNameElement element = getNameElement();

      if (!(element instanceof SqlReferenceExpression)) {
        SqlDialectImplUtil.LOG.error(getContainingFile().getLanguage() + "/" + getClass().getSimpleName() + "/" + getNode().getElementType() + ": " + element);
      }

      targetType = ((SqlReferenceExpression)element).getReferenceElementType().getTargetType();
      if (targetType != null) {
        return targetType;
      }
    }
    // Reached whenever no target type can be derived, so callers never receive null despite the
    // earlier branches.
    throw new IllegalStateException();
  }

  public String getPresentableText() {
    // An unnamed definition is shown as "<unknown>" instead of null.
    return StringUtil.notNullize(getName(), "<unknown>");
  }

  public String getLocationString() {
    return getContainingFile().getName();
  }

  public Icon getIcon(boolean open) {
    return getIcon();
  }

  public int getTextOffset() {
    // Loads the tree so the offset below is taken from the name element in the file.
    getNode();
    SqlElement nameElement = getNameElement();
    // Places the offset on the name, so navigation lands on the name itself rather than the start
    // of the statement; without a name the element's own offset is used.
    if (nameElement != null) {
      return nameElement.getTextOffset();
    }
    return super.getTextOffset();
  }

  @Nullable
  public PsiElement getNameIdentifier() {
    return getNameElement();
  }

  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    SqlNameElement nameElement = getNameElement();
    // Only runs when resolution does not start from the name itself, and only for reference names;
    // for a name like schema.tbl, the qualifier schema is offered first.
    if (lastParent != nameElement && nameElement instanceof SqlReferenceExpression) {
      SqlExpression qualifier = ((SqlReferenceExpression)nameElement).getQualifierExpression();
      // A false result means the processor has found what it wanted, so the search stops here.
      if (qualifier instanceof SqlReferenceExpression && !SqlImplUtil.processQualifier((SqlReferenceExpression)qualifier, processor, state, place)) {
        return false;
      }
    }

    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
