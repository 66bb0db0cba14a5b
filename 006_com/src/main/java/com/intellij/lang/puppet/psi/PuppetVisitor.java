/*
 * Every visit method here only forwards, so the class is stateless routing: a concrete node's
 * callback reaches visitPsiCompositeElement and then PsiElementVisitor.visitElement. A subclass
 * that overrides only visitPsiCompositeElement therefore sees every Puppet node kind, while one
 * that overrides visitElement also receives elements that dispatch straight to it. Overriding a
 * specific callback without calling super cuts that node off from both fallbacks. With no fields,
 * one instance can serve many visits unless a subclass adds state.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * Visitor over the Puppet PSI: one callback per node kind. Each one falls back to
 * {@link #visitPsiCompositeElement}, which falls back to the generic element visit, so a subclass
 * overrides only the kinds it cares about.
 */
public class PuppetVisitor extends PsiElementVisitor {

  /**
   * A new node kind needs a method of this same shape that forwards to visitPsiCompositeElement,
   * so the fallback chain stays intact.
   */
  public void visitAppendStatement(@NotNull PuppetAppendStatement o) {
    visitPsiCompositeElement(o);
  }

  public void visitArray(@NotNull PuppetArray o) {
    visitPsiCompositeElement(o);
  }

  public void visitAssignment(@NotNull PuppetAssignment o) {
    visitPsiCompositeElement(o);
  }

  public void visitBlock(@NotNull PuppetBlock o) {
    visitPsiCompositeElement(o);
  }

  public void visitBooleanValue(@NotNull PuppetBooleanValue o) {
    visitPsiCompositeElement(o);
  }

  public void visitCaseStatement(@NotNull PuppetCaseStatement o) {
    visitPsiCompositeElement(o);
  }

  public void visitCaseStatementBody(@NotNull PuppetCaseStatementBody o) {
    visitPsiCompositeElement(o);
  }

  public void visitClassArgument(@NotNull PuppetClassArgument o) {
    visitPsiCompositeElement(o);
  }

  /**
   * One callback covers classes, defines and resource-like class declarations. An override tells
   * them apart by which children are set, for instance getResourceBody.
   */
  public void visitClassDeclaration(@NotNull PuppetClassDeclaration o) {
    visitPsiCompositeElement(o);
  }

  public void visitClassName(@NotNull PuppetClassName o) {
    visitPsiCompositeElement(o);
  }

  public void visitCollection(@NotNull PuppetCollection o) {
    visitPsiCompositeElement(o);
  }

  public void visitCollectionBody(@NotNull PuppetCollectionBody o) {
    visitPsiCompositeElement(o);
  }

  public void visitCollectionHand(@NotNull PuppetCollectionHand o) {
    visitPsiCompositeElement(o);
  }

  public void visitComment(@NotNull PuppetComment o) {
    visitPsiCompositeElement(o);
  }

  /**
   * Default branches arrive here and not through visitOptionalCase, so code that handles every
   * case branch overrides both.
   */
  public void visitDefaultCase(@NotNull PuppetDefaultCase o) {
    visitPsiCompositeElement(o);
  }

  public void visitEdge(@NotNull PuppetEdge o) {
    visitPsiCompositeElement(o);
  }

  /**
   * Elsif and else nodes have their own callbacks. Overriding only visitIfStatement does not
   * handle them unless it walks getElseIfStatementList and getElseStatement.
   */
  public void visitElseIfStatement(@NotNull PuppetElseIfStatement o) {
    visitPsiCompositeElement(o);
  }

  public void visitElseStatement(@NotNull PuppetElseStatement o) {
    visitPsiCompositeElement(o);
  }

  /**
   * Operands of an operator expression are expressions too, so a subclass that descends from here
   * comes back to this method for each operand.
   */
  public void visitExpression(@NotNull PuppetExpression o) {
    visitPsiCompositeElement(o);
  }

  /**
   * Calls appear both as statements and inside expressions, and both reach this same callback.
   */
  public void visitFunctionStatement(@NotNull PuppetFunctionStatement o) {
    visitPsiCompositeElement(o);
  }

  public void visitHashPair(@NotNull PuppetHashPair o) {
    visitPsiCompositeElement(o);
  }

  public void visitHashStatement(@NotNull PuppetHashStatement o) {
    visitPsiCompositeElement(o);
  }

  public void visitIfStatement(@NotNull PuppetIfStatement o) {
    visitPsiCompositeElement(o);
  }

  public void visitImportStatement(@NotNull PuppetImportStatement o) {
    visitPsiCompositeElement(o);
  }

  public void visitInheritsStatement(@NotNull PuppetInheritsStatement o) {
    visitPsiCompositeElement(o);
  }

  public void visitKey(@NotNull PuppetKey o) {
    visitPsiCompositeElement(o);
  }

  public void visitKeyword(@NotNull PuppetKeyword o) {
    visitPsiCompositeElement(o);
  }

  public void visitNodeDeclaration(@NotNull PuppetNodeDeclaration o) {
    visitPsiCompositeElement(o);
  }

  /**
   * The operator node holds only the operator; its operands are reached through the parent
   * expression's getExpressionList.
   */
  public void visitOperator(@NotNull PuppetOperator o) {
    visitPsiCompositeElement(o);
  }

  public void visitOptionalCase(@NotNull PuppetOptionalCase o) {
    visitPsiCompositeElement(o);
  }

  public void visitParameterName(@NotNull PuppetParameterName o) {
    visitPsiCompositeElement(o);
  }

  public void visitParameterValue(@NotNull PuppetParameterValue o) {
    visitPsiCompositeElement(o);
  }

  /**
   * Regexp children stand for node names, import patterns and inherits patterns alike, so an
   * override here meets all of them.
   */
  public void visitRegExp(@NotNull PuppetRegExp o) {
    visitPsiCompositeElement(o);
  }

  public void visitRelationship(@NotNull PuppetRelationship o) {
    visitPsiCompositeElement(o);
  }

  public void visitRelationshipLeftSide(@NotNull PuppetRelationshipLeftSide o) {
    visitPsiCompositeElement(o);
  }

  public void visitRelationshipRightSide(@NotNull PuppetRelationshipRightSide o) {
    visitPsiCompositeElement(o);
  }

  public void visitResource(@NotNull PuppetResource o) {
    visitPsiCompositeElement(o);
  }

  public void visitResourceBody(@NotNull PuppetResourceBody o) {
    visitPsiCompositeElement(o);
  }

  public void visitResourceInstance(@NotNull PuppetResourceInstance o) {
    visitPsiCompositeElement(o);
  }

  public void visitResourceName(@NotNull PuppetResourceName o) {
    visitPsiCompositeElement(o);
  }

  public void visitResourceParameter(@NotNull PuppetResourceParameter o) {
    visitPsiCompositeElement(o);
  }

  public void visitResourceReference(@NotNull PuppetResourceReference o) {
    visitPsiCompositeElement(o);
  }

  public void visitSelector(@NotNull PuppetSelector o) {
    visitPsiCompositeElement(o);
  }

  public void visitSelectorHand(@NotNull PuppetSelectorHand o) {
    visitPsiCompositeElement(o);
  }

  public void visitSelectorValue(@NotNull PuppetSelectorValue o) {
    visitPsiCompositeElement(o);
  }

  public void visitUnlessStatement(@NotNull PuppetUnlessStatement o) {
    visitPsiCompositeElement(o);
  }

  public void visitValue(@NotNull PuppetValue o) {
    visitPsiCompositeElement(o);
  }

  public void visitVirtualResourceDeclaration(@NotNull PuppetVirtualResourceDeclaration o) {
    visitPsiCompositeElement(o);
  }

  /**
   * This is the single shared fallback; overriding it and calling super keeps the generic handling
   * in visitElement.
   */
  public void visitPsiCompositeElement(@NotNull PuppetPsiCompositeElement o) {
    visitElement(o);
  }

}
