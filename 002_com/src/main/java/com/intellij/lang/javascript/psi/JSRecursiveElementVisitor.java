// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;

/** Written from its callers in this project: only the members that they use. */
public class JSRecursiveElementVisitor {
  public Object myReadUsages;
  public Object Read;
  public boolean Write;
  public void visitJSReturnStatement(JSReturnStatement p0) { }
  public void visitJSThrowStatement(JSThrowStatement p0) { }
  public void visitJSFunctionExpression(JSFunctionExpression p0) { }
  public void visitJSFunctionDeclaration(JSFunction p0) { }
  public void visitJSReferenceExpression(JSReferenceExpression p0) { }
  public void visitJSWhileStatement(JSWhileStatement p0) { }
  public void visitJSForInStatement(JSForInStatement p0) { }
  public void visitJSForStatement(JSForStatement p0) { }
  public void visitJSDoWhileStatement(JSDoWhileStatement p0) { }
  public void visitJSIfStatement(JSIfStatement p0) { }
  public void visitJSStatement(JSStatement p0) { }
  public void visitJSClass(JSClass p0) { }
  public void visitJSCallExpression(JSCallExpression p0) { }
  public void visitJSBreakStatement(JSBreakStatement p0) { }
  public void visitJSContinueStatement(JSContinueStatement p0) { }
  public void visitJSVariable(JSVariable p0) { }
  public void visitJSThisExpression(JSThisExpression p0) { }
  public void visitJSDefinitionExpression(JSDefinitionExpression p0) { }
  public void visitJSSwitchStatement(JSSwitchStatement p0) { }
  public void visitJSPrefixExpression(JSPrefixExpression p0) { }
  public void visitJSPostfixExpression(JSPostfixExpression p0) { }
  public void add(Object p0) { }
}
