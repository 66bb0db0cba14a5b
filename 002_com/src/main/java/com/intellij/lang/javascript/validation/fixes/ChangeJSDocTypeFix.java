/*
 * A quick fix offering to change the JSDoc type of a named element; it keeps the element, its doc
 * comment and the new type.
 */
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.psi.PsiComment;

/** Written from its callers in this project: only the members that they use. */
public class ChangeJSDocTypeFix implements com.intellij.codeInspection.LocalQuickFix {
  private final com.intellij.lang.javascript.psi.JSNamedElement myElement;
  private final PsiComment myDocComment;
  private final com.intellij.lang.javascript.psi.JSType myType;

  public ChangeJSDocTypeFix(com.intellij.lang.javascript.psi.JSNamedElement element, PsiComment docComment, com.intellij.lang.javascript.psi.JSType type) {
    myElement = element;
    myDocComment = docComment;
    myType = type;
  }

  @Override
  public String getName() {
    // A null type passes an empty string as the second bundle argument, so the message still
    // formats. The element's name is the first argument.
    return com.intellij.lang.javascript.JSBundle.message("javascript.fix.change.jsdoc.type", myElement.getName(), myType == null ? "" : myType.getTypeText());
  }

  @Override
  public String getFamilyName() {
    return getName();
  }
}
