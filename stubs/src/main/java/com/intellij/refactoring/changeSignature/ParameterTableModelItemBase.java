// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.changeSignature;

/** Stand-in for com.intellij.refactoring.changeSignature.ParameterTableModelItemBase: only what this project calls, see stubs/README.md. */
public class ParameterTableModelItemBase<T> {
  public Object parameter;
  public Object typeCodeFragment;
  public boolean isEllipsisType() { return false; }
}
