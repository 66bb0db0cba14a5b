/*
 * Serves both as the extract function dialog and as the settings it produces, so the handler reads
 * the user's choices straight from it. The context, introduction scope and signature generator
 * given on opening are kept unchanged. The name defaults to "extracted" and the visibility to
 * private until they are changed.
 */
package com.intellij.lang.javascript.refactoring.extractMethod;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.psi.PsiFile;

/** The dialog of the extract function refactoring; it keeps the context it was opened for and the user's choices. */
public class JSExtractFunctionDialog extends DialogWrapper implements JSExtractFunctionSettings {
  private final JSExtractFunctionHandler.ContextInfo myContextInfo;
  private final JSExtractFunctionHandler.IntroductionScope myIntroductionScope;
  private final ExtractedFunctionSignatureGenerator mySignatureGenerator;
  /**
   * The name used when the user never changes it.
   */
  private String myMethodName = "extracted";
  private boolean myFunctionExpression;
  private boolean myStatic;
  private JSAttributeList.AccessType myAccessType = JSAttributeList.AccessType.PRIVATE;

  public JSExtractFunctionDialog(PsiFile file, ExtractedFunctionSignatureGenerator signatureGenerator,
                                 JSExtractFunctionHandler.ContextInfo contextInfo,
                                 JSExtractFunctionHandler.IntroductionScope introductionScope) {
    // Opened for the file's project; the true flag lets the dialog be the parent of other dialogs.
    super(file.getProject(), true);
    mySignatureGenerator = signatureGenerator;
    myContextInfo = contextInfo;
    myIntroductionScope = introductionScope;
    setTitle("Extract Function");
  }

  public JSExtractFunctionHandler.ContextInfo getContextInfo() {
    return myContextInfo;
  }

  @Override
  public String getMethodName() {
    return myMethodName;
  }

  public void setMethodName(String methodName) {
    myMethodName = methodName;
  }

  @Override
  public JSExtractFunctionHandler.IntroductionScope getIntroductionScope() {
    return myIntroductionScope;
  }

  @Override
  public boolean makeFunctionExpression() {
    return myFunctionExpression;
  }

  @Override
  public boolean makeStatic() {
    return myStatic;
  }

  @Override
  public JSAttributeList.AccessType getAccessType() {
    return myAccessType;
  }

  @Override
  public ParametersInfo getParametersInfo() {
    // Asked of the handler on every call, built from the scope given on opening rather than kept
    // in the dialog.
    return JSExtractFunctionHandler.createDefaultParametersInfo(myIntroductionScope);
  }
}
