/*
 * Common base for LESS stub element types that binds each one to the LESS language and adds an
 * abstract hook for building PSI from an AST node.
 */
package org.jetbrains.plugins.less.psi.stubs.types;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSLanguage;

public abstract class LessStubElementType<StubT extends StubElement, PsiT extends PsiElement> extends IStubElementType<StubT, PsiT> {
  protected LessStubElementType(@NotNull @NonNls String debugName) {
    super(debugName, LESSLanguage.INSTANCE);
  }

  @Override
  public String toString() {
    return "PsiElement(" + super.toString() + ")";
  }

  public abstract PsiElement createElement(ASTNode node);

  /**
   * Uses the plain debug name from IElementType, not the PsiElement(...) form of toString, so
   * LESS_MIXIN yields LESS.LESS_MIXIN.
   */
  public String getExternalId() {
    return "LESS." + super.toString();
  }
}
