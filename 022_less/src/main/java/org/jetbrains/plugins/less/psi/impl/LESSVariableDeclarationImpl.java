/*
 * Implements a LESS variable declaration that can be backed either by a stub or by a parsed AST
 * node, as the two constructors show. The name is read from the stub when one exists, so name
 * lookups need not load the tree. Otherwise it comes from the child LESSVariableImpl node, which
 * also carries out renaming and sets the caret position.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.icons.AllIcons;
import com.intellij.lang.ASTNode;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.util.IncorrectOperationException;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.LessNamedItemPresentation;
import org.jetbrains.plugins.less.psi.LessStubElement;
import org.jetbrains.plugins.less.psi.stubs.impl.LessVariableDeclarationStub;

public class LESSVariableDeclarationImpl extends LessStubElement<LessVariableDeclarationStub> implements LESSVariableDeclaration {

  public LESSVariableDeclarationImpl(@NotNull final LessVariableDeclarationStub stub, @NotNull final IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public LESSVariableDeclarationImpl(@NotNull final ASTNode node) {
    super(node);
  }

  @NotNull
  @Override
  public String getName() {
    // The stub is checked first, so a stub-backed element answers without parsing. An AST-backed
    // element reads the child variable instead and yields an empty string when that child is
    // missing, which keeps the NotNull contract.
    final LessVariableDeclarationStub stub = getStub();
    if (stub != null) {
      return stub.getName();
    }
    else {
      final LESSVariableImpl namedElement = getNameIdentifier();
      return namedElement != null ? namedElement.getName() : "";
    }
  }

  @Nullable
  @Override
  public LESSVariableImpl getNameIdentifier() {
    return (LESSVariableImpl)findChildByClass(LESSVariableImpl.class);
  }

  @Override
  public int getTextOffset() {
    final PsiElement nameIdentifier = getNameIdentifier();
    // Navigation lands on the variable's name, just after the '@' of its identifier; with no
    // identifier it falls back to the declaration's start.
    return nameIdentifier != null ? nameIdentifier.getTextOffset() : getTextRange().getStartOffset();
  }

  @Nullable
  @Override
  public PsiElement getValue() {
    // The value is whatever node ends the declaration, so this relies on the parser placing the
    // value last.
    return getLastChild();
  }

  @Override
  public PsiElement setName(@NonNls @NotNull final String name) throws IncorrectOperationException {
    final LESSVariableImpl namedElement = getNameIdentifier();
    if (namedElement != null) {
      namedElement.setName(name);
    }
    // Returns the declaration itself, not the replaced child; when no identifier exists the rename
    // does nothing.
    return this;
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof LESSElementVisitor) {
      ((LESSElementVisitor)visitor).visitLESSVariableDeclaration(this);
    }
    else {
      super.accept(visitor);
    }
  }

  @NotNull
  @Override
  public ItemPresentation getPresentation() {
    return new LessNamedItemPresentation(this);
  }

  @Override
  public Icon getIcon(int flags) {
    return AllIcons.Nodes.Variable;
  }
}
