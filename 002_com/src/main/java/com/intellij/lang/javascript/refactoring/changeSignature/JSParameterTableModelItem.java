/*
 * Extends the platform's parameter table row with an initializer code fragment and a rule that
 * spots a rest parameter from its type text.
 */
package com.intellij.lang.javascript.refactoring.changeSignature;

import com.intellij.psi.PsiCodeFragment;
import com.intellij.refactoring.changeSignature.ParameterInfo;
import com.intellij.refactoring.changeSignature.ParameterTableModelItemBase;

/** A row of the change signature table: the parameter and the code fragments of its type, initializer and default value. */
public class JSParameterTableModelItem extends ParameterTableModelItemBase<JSParameterInfo> {
  /**
   * The code typed as the parameter's initializer, kept beside the type and default value
   * fragments that the base class holds.
   */
  public final PsiCodeFragment initializerCodeFragment;

  public JSParameterTableModelItem(JSParameterInfo parameter, PsiCodeFragment typeCodeFragment, PsiCodeFragment defaultValueCodeFragment,
                                   PsiCodeFragment initializerCodeFragment) {
    super(parameter, typeCodeFragment, defaultValueCodeFragment);
    this.initializerCodeFragment = initializerCodeFragment;
  }

  /** A rest parameter: its type is written ...T. */
  @Override
  public boolean isEllipsisType() {
    String type = parameter.getTypeText();
    // A parameter without type text is not a rest parameter; one typed "...Number" is.
    return type != null && type.startsWith("...");
  }
}
