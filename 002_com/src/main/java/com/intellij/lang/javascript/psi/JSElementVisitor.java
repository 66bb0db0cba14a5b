/*
 * Dispatches JavaScript PSI nodes to typed visit methods, each of which forwards to the method for
 * a more general kind. A subclass can override at whatever level it needs and still see every node
 * it does not handle specially. Chains end in visitElement, or in visitFile for files, both
 * inherited from PsiElementVisitor. An override that does not call super cuts the chain and hides
 * the node from the more general handlers.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeNameValuePair;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptImportStatement;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptInterface;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptObjectType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptPropertySignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptSingleType;
import com.intellij.psi.PsiElementVisitor;

/** Visitor of the JavaScript PSI: each visit method falls back to the one of the element's more general kind, down to visitElement. */
public class JSElementVisitor extends PsiElementVisitor {
  public void visitJSElement(JSElement node) {
    // Every chain below except the file one reaches here, so overriding this catches all
    // JavaScript elements in one place.
    visitElement(node);
  }

  public void visitJSFile(JSFile file) {
    // A file goes to PsiElementVisitor.visitFile, not to visitJSElement, so a visitJSElement
    // override never sees it.
    visitFile(file);
  }

  public void visitJSExpression(JSExpression node) {
    visitJSElement(node);
  }

  public void visitJSStatement(JSStatement node) {
    visitJSElement(node);
  }

  public void visitJSArrayLiteralExpression(JSArrayLiteralExpression node) {
    visitJSExpression(node);
  }

  public void visitJSAssignmentExpression(JSAssignmentExpression node) {
    // Assignments pass through visitJSBinaryExpression first, so a binary-expression override sees
    // every assignment too. For example, a = 1 reaches visitJSAssignmentExpression,
    // visitJSBinaryExpression, visitJSExpression and then visitJSElement.
    visitJSBinaryExpression(node);
  }

  public void visitJSCallExpression(JSCallExpression node) {
    visitJSExpression(node);
  }

  public void visitJSDefinitionExpression(JSDefinitionExpression node) {
    visitJSExpression(node);
  }

  public void visitJSIndexedPropertyAccessExpression(JSIndexedPropertyAccessExpression node) {
    visitJSExpression(node);
  }

  public void visitJSNewExpression(JSNewExpression node) {
    // A new expression counts as a call: new Foo() reaches visitJSCallExpression before
    // visitJSExpression.
    visitJSCallExpression(node);
  }

  public void visitJSObjectLiteralExpression(JSObjectLiteralExpression node) {
    visitJSExpression(node);
  }

  public void visitJSPostfixExpression(JSPostfixExpression node) {
    visitJSExpression(node);
  }

  public void visitJSPrefixExpression(JSPrefixExpression node) {
    visitJSExpression(node);
  }

  public void visitJSReferenceExpression(JSReferenceExpression node) {
    visitJSExpression(node);
  }

  public void visitJSThisExpression(JSThisExpression node) {
    visitJSExpression(node);
  }

  public void visitJSBinaryExpression(JSBinaryExpression node) {
    visitJSExpression(node);
  }

  public void visitJSConditionalExpression(JSConditionalExpression node) {
    visitJSExpression(node);
  }

  public void visitJSParenthesizedExpression(JSParenthesizedExpression node) {
    visitJSExpression(node);
  }

  public void visitJSBreakStatement(JSBreakStatement node) {
    visitJSStatement(node);
  }

  public void visitJSContinueStatement(JSContinueStatement node) {
    visitJSStatement(node);
  }

  public void visitJSDoWhileStatement(JSDoWhileStatement node) {
    visitJSStatement(node);
  }

  public void visitJSEmptyStatement(JSEmptyStatement node) {
    visitJSStatement(node);
  }

  public void visitJSForInStatement(JSForInStatement node) {
    visitJSStatement(node);
  }

  public void visitJSForStatement(JSForStatement node) {
    visitJSStatement(node);
  }

  public void visitJSIfStatement(JSIfStatement node) {
    visitJSStatement(node);
  }

  public void visitJSReturnStatement(JSReturnStatement node) {
    visitJSStatement(node);
  }

  public void visitJSSwitchStatement(JSSwitchStatement node) {
    visitJSStatement(node);
  }

  public void visitJSThrowStatement(JSThrowStatement node) {
    visitJSStatement(node);
  }

  public void visitJSTryStatement(JSTryStatement node) {
    visitJSStatement(node);
  }

  public void visitJSVarStatement(JSVarStatement node) {
    visitJSStatement(node);
  }

  public void visitJSWhileStatement(JSWhileStatement node) {
    visitJSStatement(node);
  }

  public void visitJSBlockStatement(JSBlockStatement node) {
    visitJSStatement(node);
  }

  public void visitJSExpressionStatement(JSExpressionStatement node) {
    visitJSStatement(node);
  }

  public void visitJSFunctionDeclaration(JSFunction node) {
    // A function declaration falls straight to visitJSElement and skips visitJSStatement, so
    // statement handlers never see it.
    visitJSElement(node);
  }

  public void visitJSFunctionExpression(JSFunctionExpression node) {
    // A function expression goes to visitJSExpression and does not pass through
    // visitJSFunctionDeclaration, so code meant for all functions must override both.
    visitJSExpression(node);
  }

  public void visitJSVariable(JSVariable node) {
    visitJSElement(node);
  }

  public void visitJSClass(JSClass node) {
    visitJSElement(node);
  }

  public void visitJSProperty(JSProperty node) {
    visitJSElement(node);
  }

  public void visitJSAttributeNameValuePair(JSAttributeNameValuePair node) {
    visitJSElement(node);
  }

  public void visitJSEmbeddedContent(JSEmbeddedContent node) {
    visitJSElement(node);
  }

  public void visitTypeScriptFunctionSignature(TypeScriptFunctionSignature node) {
    // Signatures are treated as function declarations, so a visitJSFunctionDeclaration override
    // also receives them.
    visitJSFunctionDeclaration(node);
  }

  public void visitTypeScriptImportStatement(TypeScriptImportStatement node) {
    visitJSStatement(node);
  }

  public void visitTypeScriptInterface(TypeScriptInterface node) {
    // An interface reaches visitJSClass first, so class handlers see interfaces too.
    visitJSClass(node);
  }

  public void visitTypeScriptModule(TypeScriptModule node) {
    // A module goes through visitJSStatement, not through visitJSClass.
    visitJSStatement(node);
  }

  public void visitTypeScriptObjectType(TypeScriptObjectType node) {
    // Object types, property signatures and single types skip the expression and statement levels
    // and go straight to visitJSElement.
    visitJSElement(node);
  }

  public void visitTypeScriptPropertySignature(TypeScriptPropertySignature node) {
    visitJSElement(node);
  }

  public void visitTypeScriptSingleType(TypeScriptSingleType node) {
    visitJSElement(node);
  }
}
