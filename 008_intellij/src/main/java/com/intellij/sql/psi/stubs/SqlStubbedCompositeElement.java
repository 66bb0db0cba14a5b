/*
 * Gives SQL tree elements a base that can be backed either by a lightweight stub or by the full
 * syntax tree. Stub-built instances take their element type from the constructor, while tree-built
 * ones must have a stub element type, which the assertion checks. Visiting sends every element
 * through the visitor's generic SQL hook, and children are visited through the shared helper.
 * Declaration lookup walks this element's children through the shared default routine. Implicit
 * context declarations add nothing here; subclasses override that hook to add names.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.extapi.psi.StubBasedPsiElementBase;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlImplicitDeclarationsProvider;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.impl.SqlImplUtil;

import org.jetbrains.annotations.NotNull;

public class SqlStubbedCompositeElement<T extends StubElement<?>> extends StubBasedPsiElementBase<T> implements SqlElement, SqlImplicitDeclarationsProvider {
  public SqlStubbedCompositeElement(final T stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public SqlStubbedCompositeElement(ASTNode node) {
    super(node);

    // Only runs with assertions enabled; the message shows the offending element type.
    assert node.getElementType() instanceof IStubElementType : node.getElementType();
  }

  public String toString() {
    return getElementType().toString();
  }

  public PsiElement getParent() {
    // Uses the parent stub while a stub is attached, so callers can reach the parent without
    // loading the file's syntax tree.
    return super.getParentByStub();
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlElement(this);
  }

  public void acceptChildren(SqlVisitor visitor) {
    SqlImplUtil.acceptChildren(this, visitor);
  }

  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                        @NotNull ResolveState state,
                                        PsiElement lastParent,
                                        @NotNull PsiElement place) {
    // Passes an iterator over this element's own children, so names they declare become visible to
    // the processor.
    return SqlImplUtil.processDeclarationsDefault(this, SqlImplUtil.childrenIterator(this), true, processor, state, lastParent, place, true);
  }

  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor,
                                                       ResolveState state,
                                                       PsiElement lastParent,
                                                       PsiElement place) {
    // Returning true tells the scope processor to keep going, since this base contributes no
    // implicit names.
    return true;
  }
}
