/*
 * Offers and applies a fix for a new-expression whose class has no constructor. createIfApplicable
 * resolves the called name, checks the class, and records the argument count. applyFix later
 * writes a public constructor with that many parameters of the any type and adds it to the class.
 * The count is fixed when the fix is made, so later edits to the call are not reflected.
 */
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** For "new C(args)" where class C has no constructor: writes a public constructor of C taking that many arguments. */
public class CreateConstructorFix implements LocalQuickFix {
  private final JSClass myClass;
  private final int myArgumentCount;

  /**
   * Private, so instances come only from createIfApplicable after its checks have passed.
   */
  private CreateConstructorFix(JSClass clazz, int argumentCount) {
    myClass = clazz;
    myArgumentCount = argumentCount;
  }

  /** The fix for a new-expression whose class (one that is no interface and can be written) has no constructor; else null. */
  public static LocalQuickFix createIfApplicable(JSCallExpression node) {
    if (!(node instanceof JSNewExpression)) return null;
    JSExpression methodExpression = node.getMethodExpression();
    // Only a plain reference is resolved; a call on any other kind of expression gets no fix.
    if (!(methodExpression instanceof JSReferenceExpression)) return null;
    PsiElement resolved = ((JSReferenceExpression)methodExpression).resolve();
    if (!(resolved instanceof JSClass)) return null;
    JSClass clazz = (JSClass)resolved;
    // An existing constructor, a class that cannot be written, or a missing name gives no fix; the
    // name is needed because the constructor text uses it.
    if (clazz.isInterface() || clazz.getConstructor() != null || !clazz.isWritable() || clazz.getName() == null) return null;
    JSArgumentList argumentList = node.getArgumentList();
    // A missing argument list, as in new Foo, counts as zero arguments.
    JSExpression[] arguments = argumentList != null ? argumentList.getArguments() : null;
    return new CreateConstructorFix(clazz, arguments != null ? arguments.length : 0);
  }

  @Override
  public String getName() {
    return "Create constructor '" + myClass.getName() + "'";
  }

  @Override
  public String getFamilyName() {
    return "Create constructor";
  }

  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) {
    StringBuilder text = new StringBuilder("public function ").append(myClass.getName()).append("(");
    for (int i = 0; i < myArgumentCount; i++) {
      if (i > 0) text.append(", ");
      // Parameters are named p1, p2 and so on; two arguments give public function Foo(p1:*, p2:*)
      // with an empty body.
      text.append("p").append(i + 1).append(":*");
    }
    text.append(") {\n}");
    ASTNode node = JSChangeUtil.createJSTreeFromText(project, text.toString(), JavaScriptSupportLoader.ECMA_SCRIPT_L4);
    // When the text does not parse into a tree, nothing is added.
    if (node != null) myClass.add(node.getPsi());
  }
}
