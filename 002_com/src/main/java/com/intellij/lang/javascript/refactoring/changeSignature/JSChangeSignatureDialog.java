/*
 * Drives the change-signature dialog for JavaScript functions, including ActionScript and
 * ECMAScript 6 functions. It configures the inherited parameter table and visibility combo from
 * the function's dialect. It keeps a live text preview of the new signature and validates the
 * edited name, types and parameters before building a JSChangeSignatureProcessor. Edited cell text
 * flows from the table items into the JSParameterInfo objects in two places: calculateSignature
 * copies types and initializers on each preview refresh, and validateAndCommitData also writes
 * default values. The processor is built from those objects together with the chosen visibility
 * name and the return type text.
 */
package com.intellij.lang.javascript.refactoring.changeSignature;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageNamesValidation;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.parsing.Parsing;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSElementFactory;
import com.intellij.lang.javascript.psi.JSExpressionCodeFragment;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.refactoring.JSVisibilityUtil;
import com.intellij.lang.javascript.refactoring.ui.JSEditorTextField;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringUtil;
import com.intellij.lang.javascript.ui.JSFormatUtil;
import com.intellij.lang.refactoring.NamesValidator;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiCodeFragment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.ProjectScope;
import com.intellij.psi.tree.IElementType;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.changeSignature.CallerChooserBase;
import com.intellij.refactoring.changeSignature.ChangeSignatureDialogBase;
import com.intellij.refactoring.changeSignature.MethodDescriptor;
import com.intellij.refactoring.changeSignature.ParameterTableModelItemBase;
import com.intellij.refactoring.ui.ComboBoxVisibilityPanel;
import com.intellij.refactoring.ui.MethodSignatureComponent;
import com.intellij.refactoring.ui.VisibilityPanelBase;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.treeStructure.Tree;
import com.intellij.util.Consumer;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nullable;

public class JSChangeSignatureDialog
  extends ChangeSignatureDialogBase<JSParameterInfo, JSFunction, String, JSMethodDescriptor, JSParameterTableModelItem, JSParameterTableModel> {

  /**
   * Warning shown under the base dialog content; it is created in createCenterPanel and stays
   * hidden unless setWarningText gets non-null text.
   */
  private JLabel myWarningLabel;

  public JSChangeSignatureDialog(JSFunction method, boolean forceConstructor, PsiElement defaultValueContext) {
    this(new JSMethodDescriptor(method, forceConstructor), defaultValueContext);
    // Relies on myWarningLabel already existing, which needs createCenterPanel to have run during
    // the delegated construction; a function that references its arguments gets a visible warning.
    setWarningText(method.isReferencesArguments() ? JSBundle.message("change.signature.method.references.arguments") : null);
  }

  public JSChangeSignatureDialog(JSMethodDescriptor descriptor, PsiElement defaultValueContext) {
    super(defaultValueContext.getProject(), descriptor, false, defaultValueContext);
    setTitle(JSBundle.message("change.signature.dialog.title",
                              JSFormatUtil.formatMethod(descriptor.getMethod(), 4353, 0, 0, null)));
  }

  @Override
  protected LanguageFileType getFileType() {
    return JavaScriptSupportLoader.JAVASCRIPT;
  }

  @Override
  protected JSParameterTableModel createParametersInfoModel(JSMethodDescriptor method) {
    // The table's columns depend on the dialect checks below. A null default-value title marks a
    // function with no column for caller values.
    return new JSParameterTableModel(method.getMethod().getParameterList(), myDefaultValueContext, getDefaultValueColumnTitle(),
                                     isShowTypeColumn(), isShowInitializerColumn(), isShowOptionalColumn());
  }

  /**
   * Dialect decides the columns: ActionScript gets type and initializer columns, ECMAScript 6 only
   * initializers, and plain JavaScript only the optional column.
   */
  private boolean isShowOptionalColumn() {
    return !myMethod.isActionScript() && !myMethod.isEcmaScript6();
  }

  private boolean isShowTypeColumn() {
    return myMethod.isActionScript();
  }

  private boolean isShowInitializerColumn() {
    return myMethod.isActionScript() || myMethod.isEcmaScript6();
  }

  @Nullable
  @Override
  protected String getDefaultValueColumnTitle() {
    // A function expression whose parent is not a variable, assignment or property yields null. In
    // that case validateAndCommitData accepts a new parameter that has neither a default value nor
    // an initializer.
    if (myMethod.getMethod() instanceof JSFunctionExpression) {
      PsiElement parent = myMethod.getMethod().getParent();
      if (!(parent instanceof JSVariable) && !(parent instanceof JSAssignmentExpression) && !(parent instanceof JSProperty)) return null;
    }
    return myMethod.isActionScript() || myMethod.isEcmaScript6() ? RefactoringBundle.message("column.name.default.value")
                                                                 : JSBundle.message("change.signature.value.column.title");
  }

  @Override
  protected JSChangeSignatureProcessor createRefactoringProcessor() {
    final List<JSParameterInfo> parameters = getParameters();

    return new JSChangeSignatureProcessor(
      myMethod.getMethod(),
      JSAttributeList.AccessType.valueOf((String)getVisibility()),
      getMethodName(), myReturnTypeCodeFragment != null ? myReturnTypeCodeFragment.getText() : "",
      parameters.toArray(new JSParameterInfo[parameters.size()]),
      myMethodsToPropagateParameters != null ? myMethodsToPropagateParameters : Collections.emptySet()
    );
  }

  @Override
  protected PsiCodeFragment createReturnTypeCodeFragment() { return createReturnTypeCodeFragment(myMethod.getReturnType(), myMethod.getMethod()); }

  public static JSExpressionCodeFragment createReturnTypeCodeFragment(final String type, PsiElement context) {
    // The type text is parsed in the function's context as an ECMAScript L4 type expression, with
    // completion searching the whole project scope.
    return JSElementFactory.createExpressionCodeFragment(
      context.getProject(), type, context, true, JavaScriptSupportLoader.ECMA_SCRIPT_L4,
      ProjectScope.getAllScope(context.getProject()),
      JSElementFactory.TopLevelCompletion.YES, Parsing.ForceContext.Type);
  }

  @Override
  protected EditorTextField createReturnTypeTextField(Document document) {
    return new JSEditorTextField(myProject, document);
  }

  @Override
  protected CallerChooserBase<JSFunction> createCallerChooser(String title, Tree treeToReuse, Consumer<Set<JSFunction>> callback) {
    return new JSCallerChooser(myMethod.getMethod(), myProject, title, treeToReuse, callback);
  }

  @Override
  protected String validateAndCommitData() {
    final String name = getMethodName();
    // Function expressions skip the name check, so an empty or non-identifier name is accepted for
    // them.
    if (!LanguageNamesValidation.INSTANCE.forLanguage(myMethod.getMethod().getContainingFile().getLanguage()).isIdentifier(name, myProject)
        && !(myMethod.getMethod() instanceof JSFunctionExpression)) {
      return JSBundle.message("invalid.identifier.value.0", name);
    }

    if (myMethod.canChangeReturnType() == MethodDescriptor.ReadWriteOption.ReadWrite) {
      final String returnTypeText = myReturnTypeCodeFragment.getText();
      if (returnTypeText.length() > 0) {
        if (JSRefactoringUtil.createTypeElement(myProject, returnTypeText) == null) {
          return JSBundle.message("invalid.return.type.expression", returnTypeText);
        }
      }
    }

    final List<JSParameterTableModelItem> items = myParametersTableModel.getItems();
    // A setter must keep exactly one parameter; a getter is rejected below only when its return
    // type field reads exactly "void".
    if (items.size() != 1 && myMethod.getMethod().isSetProperty()) {
      return JSBundle.message("javascript.validation.message.set.method.should.have.one.parameter");
    }

    if (myMethod.getMethod().isGetProperty() && "void".equals(myReturnTypeField.getText())) {
      return JSBundle.message("javascript.validation.message.get.method.should.be.valid.type","void");
    }

    boolean initializerFound = false;
    boolean initializerUsed = false;

    final Set<String> paramsNames = new HashSet<>();
    // Duplicate names are rejected before any per-item checks, so the first repeated name is the
    // one reported.
    for(ParameterTableModelItemBase<?> item:items) {
      if (!paramsNames.add(((JSParameterInfo)item.parameter).getName())) {
        return JSBundle.message("duplicate.parameter.name", ((JSParameterInfo)item.parameter).getName());
      }
    }

    for(int i=0;i<items.size();++i) {
      final JSParameterTableModelItem item = items.get(i);
      if (!LanguageNamesValidation.INSTANCE.forLanguage(myMethod.getMethod().getContainingFile().getLanguage()).isIdentifier(((JSParameterInfo)item.parameter).getName(),myProject)) {
        return JSBundle.message("invalid.identifier.value.0", ((JSParameterInfo)item.parameter).getName());
      }
      if (item.isEllipsisType() && i != items.size() - 1) {
        return JSBundle.message("changeSignature.vararg.not.last");
      }
      String initializer = item.initializerCodeFragment.getText();
      // Only new parameters (old index below zero) need a default value for callers. Once a new
      // parameter relies on its initializer or on a missing column, every later new parameter must
      // also omit a default. Example: new p1 with empty default and initializer "1", then new p2
      // with default "x": p2 fails with default-value-not-allowed.
      if (((JSParameterInfo)item.parameter).getOldIndex() < 0) { // new parameter
        String defaultValueText = item.defaultValueCodeFragment.getText().trim();
        if (!item.isEllipsisType()) {
          if (StringUtil.isEmpty(defaultValueText)) {
            if (getDefaultValueColumnTitle() != null && StringUtil.isEmpty(initializer)) {
              return JSBundle.message("changeSignature.no.default.value", ((JSParameterInfo)item.parameter).getName());
            }
            initializerUsed = true;
          }
          else {
            if (initializerUsed) {
              return JSBundle.message("changeSignature.default.value.not.allowed", ((JSParameterInfo)item.parameter).getName());
            }
            try {
              // Parsed only to surface a syntax error; the exception message becomes the dialog's
              // error text.
              JSChangeUtil.createJSTreeFromText(myProject, defaultValueText, JavaScriptSupportLoader.ECMA_SCRIPT_L4);
            }
            catch (IncorrectOperationException e) {
              return e.getMessage();
            }
          }
        }
        ((JSParameterInfo)item.parameter).setDefaultValue(defaultValueText);
      }
      // Initializers must form a trailing run. For a, b=1, c the third item fails because b
      // already set initializerFound. A rest parameter after an optional one is exempt.
      if (StringUtil.isNotEmpty(initializer)) {
        initializerFound = true;
      }
      else if (initializerFound && !item.isEllipsisType()) {
        return JSBundle.message("required.parameters.are.not.permitted.after.optional.parameters");
      }

      if (!item.isEllipsisType()) {
        final String typeText = item.typeCodeFragment.getText();
        if (typeText.length() > 0) {
          if (JSRefactoringUtil.createTypeElement(myProject, typeText) == null) {
            return JSBundle.message("invalid.parameter.type.expression", typeText);
          }
        }
      }
      ((JSParameterInfo)item.parameter).setInitializer(initializer);
    }

    if (myMethod.canChangeReturnType() == MethodDescriptor.ReadWriteOption.ReadWrite) {
      String returnTypeText = myReturnTypeCodeFragment.getText();
      // Unresolved types are not errors; the user confirms in a yes/no dialog. Any answer other
      // than yes returns an empty string, which is non-null but carries no message text.
      if(!JSRefactoringUtil.isResolvableType(returnTypeText, myMethod.getMethod(),true, false)) {
        final int result = Messages.showYesNoDialog(
          myProject,
          JSBundle.message("return.type.is.not.resolved", returnTypeText),
          RefactoringBundle.message("changeSignature.refactoring.name"),
          Messages.getQuestionIcon()
        );
        if (result != Messages.YES) return "";
      }
    }

    // Only ActionScript shows a type column, so only there are types confirmed when empty or
    // unresolved and then written back to each parameter.
    if (isShowTypeColumn()) {
      for (ParameterTableModelItemBase<JSParameterInfo> item : items) {
        String typeText = item.typeCodeFragment.getText();
        if (StringUtil.isEmpty(typeText)) {
          final int result = Messages.showYesNoDialog(
            myProject,
            JSBundle.message("parameter.type.is.not.specified", ((JSParameterInfo)item.parameter).getName()),
            RefactoringBundle.message("changeSignature.refactoring.name"),
            Messages.getQuestionIcon()
          );
          if (result != Messages.YES) return "";
        }
        else if (!JSRefactoringUtil.isResolvableType(typeText, myMethod.getMethod(), false, true)) {
          final int result = Messages.showYesNoDialog(
            myProject,
            RefactoringBundle.message("changeSignature.cannot.resolve.parameter.type", typeText, ((JSParameterInfo)item.parameter).getName()),
            RefactoringBundle.message("changeSignature.refactoring.name"),
            Messages.getQuestionIcon()
          );
          if (result != Messages.YES) return "";
        }
        ((JSParameterInfo)item.parameter).setTypeText(item.typeCodeFragment.getText());
      }
    }

    return null;
  }

  @Override
  protected VisibilityPanelBase<String> createVisibilityControl() {
    // Constructors offer only public and internal. Each panel stores AccessType names while
    // showing the keywords in the second array.
    if (myMethod.isConstructor()) {
      return new ComboBoxVisibilityPanel<>(
        new String[]{JSAttributeList.AccessType.PUBLIC.name(), JSAttributeList.AccessType.PACKAGE_LOCAL.name()},
        new String[]{"public", "internal"});
    }
    else {
      return new ComboBoxVisibilityPanel<>(
        new String[]{JSAttributeList.AccessType.PRIVATE.name(),
          JSAttributeList.AccessType.PACKAGE_LOCAL.name(),
          JSAttributeList.AccessType.PROTECTED.name(),
          JSAttributeList.AccessType.PUBLIC.name()},
        new String[]{"private", "internal", "protected", "public"});
    }
  }

  @Override
  protected String calculateSignature() {
    // Copies the current cell text into the parameter objects first, so the preview reflects
    // unsaved edits.
    List<JSParameterTableModelItem> items = myParametersTableModel.getItems();
    for (JSParameterTableModelItem item : items) {
      item.parameter.setTypeText(item.typeCodeFragment.getText());
      item.parameter.setInitializer(item.initializerCodeFragment.getText());
    }

    IElementType arrow;
    // ECMAScript 6 arrow functions get an assignment-style preview. For example, with a
    // JSVarStatement grandparent whose first child reads "let", name f and one parameter x, the
    // result is "let f = (\n    x\n) => ". Any arrow token other than EQGT ends in " -> " instead.
    if (myMethod.isEcmaScript6() && (arrow = JSPsiImplUtils.isArrowFunction(myMethod.getMethod())) != null) {
      final StringBuilder buffer = new StringBuilder();
      final PsiElement parent = myMethod.getMethod().getParent();
      if (parent instanceof JSVariable) {
        final PsiElement grandParent = parent.getParent();
        if (grandParent instanceof JSVarStatement) {
          buffer.append(grandParent.getFirstChild().getText());
        }
      }
      final String methodName = getMethodName();
      if (StringUtil.isNotEmpty(methodName)) {
        if (buffer.length() > 0) {
          buffer.append(" ");
        }
        buffer.append(methodName);
      }
      buffer.append(" = ");
      buildParameterListText(getParameters(), buffer, true);
      buffer.append(arrow == JSTokenTypes.EQGT ? " =" : " -").append("> ");
      return buffer.toString();
    }

    String modifiers = calculateModifiers();
    final StringBuilder buffer = new StringBuilder();
    buffer.append(modifiers);
    // A space is added only when the modifiers do not already end in a space or line break, so
    // "static" becomes "static function" but "static " is not doubled.
    if (modifiers.length() > 0 &&
        !StringUtil.endsWithChar(modifiers, '\n') &&
        !StringUtil.endsWithChar(modifiers, '\r') &&
        !StringUtil.endsWithChar(modifiers, ' ')
      ) {
      buffer.append(" ");
    }

    buffer.append("function");

    // Getters and setters keep their get or set keyword between "function" and the name.
    if (myMethod.getMethod().isGetProperty()) {
      buffer.append(" get");
    } else if (myMethod.getMethod().isSetProperty()) {
      buffer.append(" set");
    }
    final String methodName = getMethodName();
    if (StringUtil.isNotEmpty(methodName)) {
      buffer.append(" ").append(methodName);
    }

    buildParameterListText(getParameters(), buffer, true);

    // The return type is appended as ": type" only when the fragment has text.
    if (myReturnTypeCodeFragment != null && myReturnTypeCodeFragment.getText().length() > 0) {
      buffer.append(": ");
      buffer.append(myReturnTypeCodeFragment.getText());
    }

    return buffer.toString();
  }

  /**
   * Rewrites the existing attribute text in place instead of rebuilding it. Example: old text
   * "private static" with PUBLIC chosen replaces the "private" at index 0, giving "public static".
   */
  protected String calculateModifiers() {
    final JSAttributeList modifierList = myMethod.getMethod().getAttributeList();
    String modifiers = modifierList != null ? modifierList.getText() : "";
    String oldModifier = modifierList != null ? JSVisibilityUtil.getVisibilityKeyword(modifierList.getAccessType()) : "";
    final JSAttributeList.AccessType newAccessType = JSAttributeList.AccessType.valueOf((String)getVisibility());

    final String newModifier;
    // An internal constructor, or a method whose visibility cannot change, gets no visibility
    // keyword at all.
    if (newAccessType == JSAttributeList.AccessType.PACKAGE_LOCAL && myMethod.isConstructor() || !myMethod.canChangeVisibility()) {
      newModifier = "";
    }
    else {
      newModifier = JSVisibilityUtil.getVisibilityKeyword(newAccessType);
    }

    if (!newModifier.equals(oldModifier)) {
      final int index = modifiers.indexOf(oldModifier);
      if (index >= 0) {
        StringBuilder buf = new StringBuilder(modifiers);
        // When the new keyword is empty, one extra character after the old keyword is also
        // removed, so "private static" becomes "static" rather than " static".
        buf.replace(index, index + oldModifier.length() + ("".equals(newModifier) ? 1 : 0), newModifier);
        modifiers = buf.toString();
      }
      else {
        // If the old keyword is absent from the text, the new one is prepended with a trailing
        // space: "static" with PUBLIC gives "public static".
        modifiers = (!"".equals(newModifier) ? newModifier + " " : newModifier) + modifiers;
      }
    }
    return modifiers;
  }

  /**
   * Each parameter goes on its own line with a four-space indent, and a closing line break follows
   * only a non-empty list. For example, a of type int with initializer 1, then a rest parameter
   * args, gives "(\n    a: int=1,\n    <rest type>args\n)". An empty list gives "()".
   */
  public static void buildParameterListText(List<JSParameterInfo> items, StringBuilder buffer, boolean addTypes) {
    buffer.append("(");

    String indent = "    ";
    for(int i=0;i<items.size();++i) {
      JSParameterInfo item = items.get(i);

      if (i > 0) buffer.append(",");
      buffer.append("\n");
      buffer.append(indent);
      final String type = item.getTypeText();

      // A rest parameter writes its type text directly before its name with no separator, and
      // never gets an initializer.
      if (JSRefactoringUtil.isEllipsisType(type)) {
        buffer.append(type);
        buffer.append(item.getName());
      }
      else {
        buffer.append(item.getName());
        // Callers pass addTypes to drop the ": type" part; empty type text is omitted either way.
        if (addTypes && StringUtil.isNotEmpty(type)) {
          buffer.append(": ");
          buffer.append(type);
        }

        final String initializer = item.getInitializer();
        if (StringUtil.isNotEmpty(initializer)) {
          buffer.append("=").append(initializer);
        }
      }
    }

    if (items.size() > 0) buffer.append("\n");

    buffer.append(")");
  }

  @Override
  protected JComponent createCenterPanel() {
    JPanel panel = new JPanel(new BorderLayout());
    // Wraps the base content so the warning label can sit below it. The propagate-parameters
    // button is made visible for JavaScript.
    panel.add(super.createCenterPanel(), BorderLayout.CENTER);
    myWarningLabel = new JLabel();
    myWarningLabel.setIcon(UIUtil.getBalloonWarningIcon());
    myWarningLabel.setVisible(false);
    panel.add(myWarningLabel, BorderLayout.SOUTH);
    myPropagateParamChangesButton.setVisible(true);
    return panel;
  }

  private void setWarningText(final String text) {
    if (text != null) {
      myWarningLabel.setText(text);
      myWarningLabel.setVisible(true);
    }
    else {
      myWarningLabel.setVisible(false);
    }
  }

  @Override
  protected String getHelpId() {
    // The help topic is chosen by dialect: one for ActionScript and one for all other JavaScript.
    return myMethod.isActionScript()
           ? "Change_Signature_Dialog_for_ActionScript"
           : "Change_Signature_Dialog_for_JavaScript";
  }

  @Override
  protected MethodSignatureComponent createSignaturePreviewComponent() {
    return new MethodSignatureComponent(calculateSignature(), getProject(), JavaScriptSupportLoader.JAVASCRIPT) {
      @Override
      protected String getFileName() {
        // The preview file name takes the extension of the method file's language: a
        // JSLanguageDialect supplies its own, and any other language uses its file type's default
        // extension.
        final Language language = myMethod.getMethod().getContainingFile().getLanguage();
        final String extension = language instanceof JSLanguageDialect
                                 ? ((JSLanguageDialect)language).getFileExtension()
                                 : language.getAssociatedFileType().getDefaultExtension();
        return "dummy." + extension;
      }
    };
  }
}
