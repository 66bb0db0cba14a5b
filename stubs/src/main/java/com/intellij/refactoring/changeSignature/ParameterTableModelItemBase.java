package com.intellij.refactoring.changeSignature;

/** Stand-in for com.intellij.refactoring.changeSignature.ParameterTableModelItemBase: only what this project calls, see stubs/README.md. */
public class ParameterTableModelItemBase<P> {
  public P parameter;
  public com.intellij.psi.PsiCodeFragment typeCodeFragment;
  public com.intellij.psi.PsiCodeFragment defaultValueCodeFragment;

  public ParameterTableModelItemBase(P parameter, com.intellij.psi.PsiCodeFragment typeCodeFragment, com.intellij.psi.PsiCodeFragment defaultValueCodeFragment) {
    this.parameter = parameter;
    this.typeCodeFragment = typeCodeFragment;
    this.defaultValueCodeFragment = defaultValueCodeFragment;
  }

  /**
   * Always false in this stub, whereas IntelliJ leaves this abstract for each language's row item.
   */
  public boolean isEllipsisType() { return false; }
}
