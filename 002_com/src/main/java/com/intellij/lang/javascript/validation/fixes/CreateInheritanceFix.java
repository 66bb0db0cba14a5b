/*
 * A quick fix that offers to make a class extend a class or implement an interface, named by the
 * super type's name.
 */
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.psi.PsiElement;

/** Makes a class extend (or implement) the type that was expected where it is used. */
public class CreateInheritanceFix implements LocalQuickFix {
  private final PsiElement myClass;
  private final String mySuperName;
  private final boolean myImplementsInterface;

  public CreateInheritanceFix(PsiElement aClass, String superName, boolean implementsInterface) {
    myClass = aClass;
    mySuperName = superName;
    myImplementsInterface = implementsInterface;
  }

  @Override
  public String getName() {
    // The flag picks the bundle key: true gives the implement-interface message and false the
    // extend-class one. Each is given the super type's name.
    return JSBundle.message(myImplementsInterface ? "javascript.fix.implement.interface" : "javascript.fix.extend.class", mySuperName);
  }

  @Override
  public String getFamilyName() {
    return getName();
  }
}
