// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring;

import com.intellij.openapi.util.Pass;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.refactoring.RefactoringActionHandler: only what this project calls, see stubs/README.md. */
public interface RefactoringActionHandler {
  Object IMPLEMENTS_LIST = null;
  Object CommonRefactoringUtil = null;
  default <R> R getParent() { return null; }
  default <R> R getText() { return null; }
  public static class JSExtractFunctionSettings extends Pass.JSExtractFunctionSettings {
  }
  public static class IntroduceValidator {
  }
  public static class JSExtractFunctionDialog {
    public JSExtractFunctionDialog() {}
    public JSExtractFunctionDialog(PsiFile p0, Object p1, Object p2, Object p3) {}
    public void show() { }
    public <R> R getExitCode() { return null; }
  }
  public static class DefaultJSExtractFunctionSettings {
    public DefaultJSExtractFunctionSettings() {}
    public DefaultJSExtractFunctionSettings(String p0, Object p1) {}
  }
  public static class RubyIntroduceDialog {
  }
}
