/*
 * A quick fix describing a change to an element's declared type, with its message taken from a
 * bundle key the caller chooses.
 */
package com.intellij.lang.javascript.validation.fixes;

/** Written from its callers in this project: only the members that they use. */
public class ChangeTypeFix implements com.intellij.codeInspection.LocalQuickFix {
  private final com.intellij.lang.javascript.psi.JSNamedElement myElement;
  private final String myType;
  private final String myMessageKey;

  public ChangeTypeFix(com.intellij.lang.javascript.psi.JSNamedElement element, String type, String messageKey) {
    myElement = element;
    myType = type;
    myMessageKey = messageKey;
  }

  @Override
  public String getName() {
    // The key's message gets the element's name as its first argument and the new type text as its
    // second.
    return com.intellij.lang.javascript.JSBundle.message(myMessageKey, myElement.getName(), myType);
  }

  @Override
  public String getFamilyName() {
    return getName();
  }

  /**
   * Returns the target type text exactly as it was given.
   */
  public String getType() {
    return myType;
  }
}
