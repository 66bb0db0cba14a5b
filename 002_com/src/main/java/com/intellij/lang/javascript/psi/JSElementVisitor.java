// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

/** Written from its callers in this project: only the members that they use. */
public class JSElementVisitor extends PsiElementVisitor {
  public Object PRIVATE;
  public void visitJSCallExpression(JSCallExpression p0) { }
  public String getText() { return null; }
  public void visitJSArrayLiteralExpression(JSArrayLiteralExpression p0) { }
  public void visitJSObjectLiteralExpression(JSObjectLiteralExpression p0) { }
  public void visitJSVarStatement(JSVarStatement p0) { }
  public <R> R getArgumentList() { return null; }
  public void visitJSNewExpression(JSNewExpression p0) { }
  public JSExpression getMethodExpression() { return null; }
  public <R> R getArguments() { return null; }
  public void visitJSAssignmentExpression(JSAssignmentExpression p0) { }
  public void visitJSForInStatement(JSForInStatement p0) { }
  public void visitJSEmptyStatement(JSEmptyStatement p0) { }
  public void visitElement(PsiElement p0) { }
  public void visitJSElement(JSElement p0) { }
  public void visitJSClass(JSClass p0) { }
  public void visitJSVariable(JSVariable p0) { }
  public void visitJSReferenceExpression(JSReferenceExpression p0) { }
  public void visitJSFunctionDeclaration(JSFunction p0) { }
  public <R> R getLanguage() { return null; }
}
