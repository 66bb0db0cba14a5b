/*
 * Supplies fixed extract function settings when no dialog is shown. Only the name and the
 * introduction scope come from the caller, and the function is always a private, non-static
 * declaration.
 */
package com.intellij.lang.javascript.refactoring.extractMethod;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;

/** The settings used without a dialog: a plain function of the given name in the given scope. */
public class DefaultJSExtractFunctionSettings implements JSExtractFunctionSettings {
  private final String myMethodName;
  private final JSExtractFunctionHandler.IntroductionScope myIntroductionScope;

  public DefaultJSExtractFunctionSettings(String methodName, JSExtractFunctionHandler.IntroductionScope introductionScope) {
    myMethodName = methodName;
    myIntroductionScope = introductionScope;
  }

  @Override
  public String getMethodName() {
    return myMethodName;
  }

  @Override
  public JSExtractFunctionHandler.IntroductionScope getIntroductionScope() {
    return myIntroductionScope;
  }

  @Override
  public boolean makeFunctionExpression() {
    // A named function declaration, not a function expression.
    return false;
  }

  @Override
  public boolean makeStatic() {
    return false;
  }

  @Override
  public JSAttributeList.AccessType getAccessType() {
    return JSAttributeList.AccessType.PRIVATE;
  }

  @Override
  public ParametersInfo getParametersInfo() {
    // Null leaves the parameters to the default that the settings interface describes: every used
    // variable, under its own name.
    return null;
  }
}
