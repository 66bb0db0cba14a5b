// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.refactoring.extractMethod;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.refactoring.RefactoringActionHandler;

/** Written from its callers in this project: only the members that they use. */
public class JSExtractFunctionSettings extends RefactoringActionHandler.JSExtractFunctionSettings {
  public IntroductionScope getIntroductionScope() { return null; }
  public boolean makeFunctionExpression() { return false; }
  public <R> R getMethodName() { return null; }
  public JSAttributeList.AccessType getAccessType() { return null; }
  public boolean makeStatic() { return false; }
  public JSExtractFunctionSettings.ParametersInfo getParametersInfo() { return null; }
  public interface ParameterInfo {
  }
  public static class ParametersInfo {
  }
}
