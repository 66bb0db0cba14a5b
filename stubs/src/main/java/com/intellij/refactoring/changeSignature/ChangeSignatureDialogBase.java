package com.intellij.refactoring.changeSignature;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.psi.PsiCodeFragment;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.BaseRefactoringProcessor;
import com.intellij.refactoring.ui.MethodSignatureComponent;
import com.intellij.refactoring.ui.VisibilityPanelBase;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.treeStructure.Tree;
import com.intellij.util.Consumer;
import java.util.List;
import java.util.Set;
import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Stand-in for com.intellij.refactoring.changeSignature.ChangeSignatureDialogBase: the change signature dialog over a
 * method descriptor, with its parameters table model, return type field and the callers to propagate changes to.
 */
public class ChangeSignatureDialogBase<ParamInfo, Method, Visibility, Descriptor, ParameterTableModelItem,
                                       ParametersTableModel extends ParameterTableModelBase<ParamInfo, ParameterTableModelItem>>
  extends DialogWrapper {
  protected final Descriptor myMethod;
  protected final Project myProject;
  protected final PsiElement myDefaultValueContext;
  protected ParametersTableModel myParametersTableModel;
  protected PsiCodeFragment myReturnTypeCodeFragment;
  protected EditorTextField myReturnTypeField;
  protected Set<Method> myMethodsToPropagateParameters;
  protected JButton myPropagateParamChangesButton = new JButton();

  public ChangeSignatureDialogBase(Project project, Descriptor method, boolean allowDelegation, PsiElement defaultValueContext) {
    super(project, true);
    myProject = project;
    myMethod = method;
    myDefaultValueContext = defaultValueContext;
  }

  protected LanguageFileType getFileType() { return null; }
  protected ParametersTableModel createParametersInfoModel(Descriptor method) { return null; }
  protected String getDefaultValueColumnTitle() { return null; }
  protected BaseRefactoringProcessor createRefactoringProcessor() { return null; }
  public List<ParamInfo> getParameters() { return null; }
  public Visibility getVisibility() { return null; }
  public String getMethodName() { return null; }
  protected PsiCodeFragment createReturnTypeCodeFragment() { return null; }
  protected EditorTextField createReturnTypeTextField(Document document) { return null; }
  protected CallerChooserBase<Method> createCallerChooser(String title, Tree treeToReuse, Consumer<Set<Method>> callback) { return null; }
  protected String validateAndCommitData() { return null; }
  protected VisibilityPanelBase<Visibility> createVisibilityControl() { return null; }
  protected String calculateSignature() { return null; }
  protected JComponent createCenterPanel() { return null; }
  protected String getHelpId() { return null; }
  protected MethodSignatureComponent createSignaturePreviewComponent() { return null; }
}
