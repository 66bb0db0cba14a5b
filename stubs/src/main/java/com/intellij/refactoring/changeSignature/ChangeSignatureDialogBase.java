package com.intellij.refactoring.changeSignature;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.psi.PsiCodeFragment;
import com.intellij.refactoring.BaseRefactoringProcessor;
import com.intellij.refactoring.ui.MethodSignatureComponent;
import com.intellij.refactoring.ui.VisibilityPanelBase;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.treeStructure.Tree;
import com.intellij.util.Consumer;
import java.util.List;
import java.util.Set;
import javax.swing.JComponent;

/** Stand-in for com.intellij.refactoring.changeSignature.ChangeSignatureDialogBase: only what this project calls, see stubs/README.md. */
public class ChangeSignatureDialogBase<T0, T1, T2, T3, T4, T5> extends DialogWrapper {
  public Object myDefaultValueContext;
  public Object myMethod;
  public Object myReturnTypeCodeFragment;
  public Object myMethodsToPropagateParameters;
  public Object myProject;
  public Object myParametersTableModel;
  public Object myReturnTypeField;
  public Object myPropagateParamChangesButton;
  public Object PUBLIC;
  public Object PACKAGE_LOCAL;
  public Object PRIVATE;
  public Object PROTECTED;
  protected LanguageFileType getFileType() { return null; }
  protected T5 createParametersInfoModel(T3 p0) { return null; }
  protected T2 getDefaultValueColumnTitle() { return null; }
  protected BaseRefactoringProcessor createRefactoringProcessor() { return null; }
  public List<ParameterInfo> getParameters() { return null; }
  public <R> R getVisibility() { return null; }
  public String getMethodName() { return null; }
  protected PsiCodeFragment createReturnTypeCodeFragment() { return null; }
  protected EditorTextField createReturnTypeTextField(Document p0) { return null; }
  protected CallerChooserBase<T1> createCallerChooser(T2 p0, Tree p1, Consumer<Set<T1>> p2) { return null; }
  protected T2 validateAndCommitData() { return null; }
  protected VisibilityPanelBase<T2> createVisibilityControl() { return null; }
  protected T2 calculateSignature() { return null; }
  protected JComponent createCenterPanel() { return null; }
  protected String getHelpId() { return null; }
  protected MethodSignatureComponent createSignaturePreviewComponent() { return null; }
  public boolean isActionScript() { return false; }
  public boolean isEcmaScript6() { return false; }
  public <R> R getMethod() { return null; }
  public Object valueOf(String p0) { return null; }
  public <R> R getReturnType() { return null; }
  public <R> R canChangeReturnType() { return null; }
  public List<ParameterTableModelItemBase> getItems() { return null; }
  public boolean isConstructor() { return false; }
  public boolean canChangeVisibility() { return false; }
  public void setVisible(boolean p0) { }
  public static class JSCallerChooser {
  }
  public static class JSParameterTableModelItem {
  }
}
