// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.refactoring.changeSignature;

import com.intellij.psi.PsiCodeFragment;
import com.intellij.refactoring.changeSignature.ParameterInfo;
import com.intellij.refactoring.changeSignature.ParameterTableModelItemBase;

/** Written from its callers in this project: only the members that they use. */
public class JSParameterTableModelItem extends ParameterTableModelItemBase {
  public Object parameter;
  public Object initializerCodeFragment;
  public Object defaultValueCodeFragment;
  public Object typeCodeFragment;
  public JSParameterTableModelItem() {}
  public JSParameterTableModelItem(ParameterInfo p0, PsiCodeFragment p1, PsiCodeFragment p2, PsiCodeFragment p3) {}
}
