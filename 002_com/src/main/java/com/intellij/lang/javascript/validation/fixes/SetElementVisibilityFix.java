/*
 * Quick fix that changes the visibility of a class, function or variable, either to a standard
 * access type or to a namespace name. The constructors set exactly one of the two targets, leaving
 * the other null. getText builds the user-visible label from the element kind and the new
 * visibility, and invoke rewrites the element's attribute list through a wrapper.
 */
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.codeInsight.CodeInsightUtilBase;
import com.intellij.codeInspection.LocalQuickFixAndIntentionActionOnPsiElement;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.ui.JSFormatUtil;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

public class SetElementVisibilityFix extends LocalQuickFixAndIntentionActionOnPsiElement {
  /**
   * Non-null only when the fix was built with an access type; otherwise myNamespace holds the
   * target.
   */
  private final JSAttributeList.AccessType myVisibility;
  private final String myNamespace;

  public SetElementVisibilityFix(final JSAttributeListOwner method, @NotNull final JSAttributeList.AccessType visibility) {
    super(method);
    myVisibility = visibility;
    myNamespace = null;
  }
  
  
  public SetElementVisibilityFix(final JSAttributeListOwner method, @NotNull final String namespace) {
    super(method);
    myVisibility = null;
    myNamespace = namespace;
  }

  @NotNull
  public String getText() {
    // The start element can be gone by the time the label is requested, in which case the label is
    // empty.
    JSAttributeListOwner myClassOrMethod = (JSAttributeListOwner)getStartElement();
    if (myClassOrMethod == null) return "";

    String type;
    // The kind description is chosen from the most specific shape: interface or class, then
    // constructor, getter, setter or method, then constant or field. Other owners get an empty
    // description.
    if (myClassOrMethod instanceof JSClass) {
      type = JSBundle.message(((JSClass)myClassOrMethod).isInterface() ? "interface.description" : "class.description", myClassOrMethod.getName());
    } else if (myClassOrMethod instanceof JSFunction) {
      if (((JSFunction)myClassOrMethod).isConstructor()) {
        type = JSBundle.message("constructor.description", myClassOrMethod.getName());
      } else if (((JSFunction)myClassOrMethod).isGetProperty()) {
        type = JSBundle.message("getter.description", myClassOrMethod.getName());
      } else if (((JSFunction)myClassOrMethod).isSetProperty()) {
        type = JSBundle.message("setter.description", myClassOrMethod.getName());
      } else {
        type = JSBundle.message("method.description", myClassOrMethod.getName());
      }
    } else if (myClassOrMethod instanceof JSVariable) {
      type = JSBundle.message(((JSVariable)myClassOrMethod).isConst() ? "constant.description" : "field.description", myClassOrMethod.getName());
    } else {
      type = "";
    }

    // An access type is turned into display text, while a namespace is shown as given.
    String newVisibility = myVisibility != null ? JSFormatUtil.formatVisibility(myVisibility) : myNamespace;
    final String s = JSBundle.message("javascript.fix.set.element.visibility", type, newVisibility);
    return s;
  }

  @NotNull
  public String getFamilyName() {
    return getText();
  }

  public void invoke(@NotNull final Project project, @NotNull final PsiFile file, Editor editor, @NotNull final PsiElement startElement, @NotNull final PsiElement endElement) {
    // Stops without changes if the element cannot be made writable.
    if (!CodeInsightUtilBase.preparePsiElementForWrite(startElement)) return;

    // The wrapper collects the change and writes it back to the element only in applyTo, which
    // must come after the override.
    final JSAttributeListWrapper wrapper = new JSAttributeListWrapper(((JSAttributeListOwner)startElement).getAttributeList());
    if (myVisibility != null) {
      wrapper.overrideAccessType(myVisibility);
    } else {
      wrapper.overrideNamespace(myNamespace);
    }
    wrapper.applyTo(((JSAttributeListOwner)startElement));
  }

  /**
   * Returning true makes the platform run invoke inside a write action, which the attribute list
   * edit needs.
   */
  public boolean startInWriteAction() {
    return true;
  }
}
