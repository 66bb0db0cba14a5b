/*
 * Mixin declared with a LESS mixin name, built either from a stub or from an AST node. Its name,
 * name identifier and rename all go through its direct LESSMixinName child. Its argument list is
 * its direct LESSArgumentList child. When there is no name child, getName returns an empty string,
 * getNameIdentifier returns null, and setName leaves the tree unchanged.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.stubs.impl.LessMixinStub;

public class LESSRegularMixin extends LESSMixin {

  public LESSRegularMixin(@NotNull ASTNode node) {
    super(node);
  }

  public LESSRegularMixin(@NotNull LessMixinStub stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  @Override
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    final LESSMixinName identifier = getFullNameIdentifier();
    if (identifier != null) {
      // The name node is replaced inside this mixin, so the mixin itself is still the element to
      // return.
      identifier.setName(name);
    }
    return this;
  }

  @Override
  @NotNull
  public String getName() {
    LESSMixinName fullNameIdentifier = getFullNameIdentifier();
    String name = fullNameIdentifier != null ? fullNameIdentifier.getName() : "";
    return name;
  }

  @Override
  @Nullable
  public LESSArgumentList getArgumentsListElement() {
    return findChildByClass(LESSArgumentList.class);
  }

  @Override
  @Nullable
  public LESSMixinName getFullNameIdentifier() {
    return findChildByClass(LESSMixinName.class);
  }

  @Override
  @Nullable
  public PsiElement getNameIdentifier() {
    LESSMixinName identifier = getFullNameIdentifier();
    // The identifier is the name token inside the name node, not the name node itself.
    return identifier != null ? identifier.getNamedElement() : null;
  }
}
