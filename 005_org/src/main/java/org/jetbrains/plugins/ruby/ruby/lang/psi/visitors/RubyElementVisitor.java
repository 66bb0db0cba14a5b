/*
 * Dispatches Ruby PSI elements to one visit method per element kind. Each default passes the
 * element up to visitRubyElement, which hands it to PsiElementVisitor.visitElement, so overriding
 * visitRubyElement catches every kind whose own method is not overridden. Only brace and do block
 * calls take an extra step, through visitRBlockCall, and only visitRElseBlock checks for null.
 * Nothing here visits children: a subclass that walks a tree must descend itself, and an override
 * that still wants the fallback has to call super.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.visitors;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RExpressionSubstitution;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RWords;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.heredocs.RHeredocId;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.heredocs.RHeredocValue;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RAliasStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RBreakStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCaseStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RConditionalStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RDefinedStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RForStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RIfStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RNextStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RRedoStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RRetryStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RReturnStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUnlessStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUntilStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RWhenCase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RWhileStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RYieldStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RBodyStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElsifBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RRescueBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RNamedArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RIfModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RRescueModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RUnlessModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RUntilModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RWhileModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RSuperClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArray;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArrayIndexing;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBinaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RSelfAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RTernaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RLBeginStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBraceBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBraceCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RColonReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RDotReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.RAssocKey;
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.controlStructures.RLambda;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RFName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RFid;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RPseudoConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RClassVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;

/**
 * Visitor of Ruby PSI: each element calls the method for its kind, which by default falls back to
 * {@link #visitRubyElement}, and that to {@link #visitElement}.
 */
public class RubyElementVisitor extends PsiElementVisitor {
  /**
   * Every default below funnels into this method; overriding it without calling super keeps
   * visitElement from seeing any element that reaches it.
   */
  public void visitRubyElement(final PsiElement element) {
    visitElement(element);
  }

  /**
   * Each default casts to PsiElement only to match visitRubyElement's parameter; handling for the
   * specific kind is left to overrides.
   */
  public void visitRAliasStatement(RAliasStatement element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Named arguments have their own method, which does not pass through this one, so an override
   * here does not see elements dispatched to visitRNamedArgument.
   */
  public void visitRArgument(RArgument element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRArray(RArray element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Kept apart from visitRArray; neither method calls the other.
   */
  public void visitRArrayIndexing(RArrayIndexing element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Plain assignments and visitRSelfAssignmentExpression are separate paths, and both end in
   * visitRubyElement with no shared assignment step.
   */
  public void visitRAssignmentExpression(RAssignmentExpression element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRAssocKey(RAssocKey element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Not linked to visitRAssocKey, so a visitor that handles both must override both.
   */
  public void visitRAssocList(RAssocList element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRBinaryExpression(RBinaryExpression element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Reached directly and also from visitRBraceBlockCall and visitRDoBlockCall, so an override here
   * sees all three; it does not pass through visitRCall.
   */
  public void visitRBlockCall(RBlockCall element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRBlockVariables(RBlockVariables element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRBodyStatement(RBodyStatement element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Goes through visitRBlockCall rather than straight to visitRubyElement, so an override of
   * visitRBlockCall also sees brace block calls unless this method is overridden too.
   */
  public void visitRBraceBlockCall(RBraceBlockCall element) {
    visitRBlockCall(element);
  }

  /**
   * Unlike block calls, code blocks share no intermediate method: brace and do blocks each go
   * straight to visitRubyElement.
   */
  public void visitRBraceCodeBlock(RBraceCodeBlock element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRBreakStatement(RBreakStatement element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Block calls do not reach this method by default, since visitRBlockCall goes to
   * visitRubyElement directly.
   */
  public void visitRCall(RCall element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRCaseStatement(RCaseStatement element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Independent of visitRObjectClass and visitRModule; a visitor that treats all of them alike
   * must override each one.
   */
  public void visitRClass(RClass element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Class and instance variables share no field-level method here, though both are RField
   * elements.
   */
  public void visitRClassVariable(RClassVariable element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Does not go through visitRReference, so an override of that method alone misses colon
   * references dispatched here; the same holds for visitRDotReference.
   */
  public void visitRColonReference(RColonReference element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRCompoundStatement(RCompoundStatement element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRCondition(RCondition element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Not a common step for the if, unless, while and until methods below; each of those reaches
   * visitRubyElement on its own.
   */
  public void visitRConditionalStatement(RConditionalStatement element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRConstant(RConstant element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Takes the same RStringLiteral type as visitRStringLiteral. Which of the two an element calls
   * is decided by its accept method, and the two share no step before visitRubyElement.
   */
  public void visitRDStringLiteral(RStringLiteral element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Takes the same RWords type as visitRSymbols and, like the string pair, stays separate from it.
   */
  public void visitRDSymbols(RWords element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRDefinedStatement(RDefinedStatement element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Same shape as visitRBraceBlockCall: do block calls pass through visitRBlockCall first.
   */
  public void visitRDoBlockCall(RDoBlockCall element) {
    visitRBlockCall(element);
  }

  public void visitRDoCodeBlock(RDoCodeBlock element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * A dot reference is also an RReference, yet this default skips visitRReference and goes
   * straight to visitRubyElement.
   */
  public void visitRDotReference(RDotReference element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Unlike visitRElseBlock, a null here is passed on to visitRubyElement unchecked.
   */
  public void visitRElsifBlock(RElsifBlock element) {
    visitRubyElement((PsiElement) element);
  }

  /** An if or unless without an else part passes null: there is nothing to visit then. */
  public void visitRElseBlock(org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElseBlock element) {
    if (element != null) visitRubyElement((PsiElement) element);
  }

  /**
   * The string literal methods do not forward to this one.
   */
  public void visitRExpressionSubstitution(RExpressionSubstitution element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Definition names here and ?/! names in visitRFid are separate paths to visitRubyElement.
   */
  public void visitRFName(RFName element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRFid(RFid element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * The file follows the same fallback, so a visitor started on a file sees only the file unless
   * an override descends into it.
   */
  public void visitRFile(RFile element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRForStatement(RForStatement element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRGlobalVariable(RGlobalVariable element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Heredoc ids and heredoc values have separate methods with no common heredoc step.
   */
  public void visitRHeredocId(RHeredocId element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRHeredocValue(RHeredocValue element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Bare names come here whether they act as locals or as calls; nothing forwards them to
   * visitRCall.
   */
  public void visitRIdentifier(RIdentifier element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Modifier forms are separate from visitRIfStatement; the same split holds for unless, while,
   * until and rescue.
   */
  public void visitRIfModStatement(RIfModStatement element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRIfStatement(RIfStatement element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRInstanceVariable(RInstanceVariable element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * The only method typed by an implementation class rather than an interface, so other
   * implementations of that statement cannot be passed here.
   */
  public void visitRLBeginStatement(RLBeginStatementImpl element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Lambdas share no step with the block call or code block methods.
   */
  public void visitRLambda(RLambda element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRListOfExpressions(RListOfExpressions element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Instance methods and visitRSingletonMethod are separate paths; neither passes through the
   * other.
   */
  public void visitRMethod(RMethod element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRModule(RModule element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRName(RName element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRNamedArgument(RNamedArgument element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRNextStatement(RNextStatement element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Independent of visitRClass, so an override of visitRClass alone does not see elements
   * dispatched here.
   */
  public void visitRObjectClass(RObjectClass element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRPseudoConstant(RPseudoConstant element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRRedoStatement(RRedoStatement element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Only elements dispatched here directly reach this method; the dot and colon reference methods
   * bypass it.
   */
  public void visitRReference(RReference element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Rescue blocks and visitRRescueModStatement are separate paths.
   */
  public void visitRRescueBlock(RRescueBlock element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRRescueModStatement(RRescueModStatement element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRRetryStatement(RRetryStatement element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRReturnStatement(RReturnStatement element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRSelfAssignmentExpression(RSelfAssignmentExpression element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRSingletonMethod(RSingletonMethod element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Same parameter type as visitRDStringLiteral, but a separate path.
   */
  public void visitRStringLiteral(RStringLiteral element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRSuperClass(RSuperClass element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * RSymbol elements come here; RWords elements go to visitRSymbols or visitRDSymbols instead.
   */
  public void visitRSymbol(RSymbol element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRSymbols(RWords element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRTernaryExpression(RTernaryExpression element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRUnlessModStatement(RUnlessModStatement element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * unless is not routed through visitRIfStatement.
   */
  public void visitRUnlessStatement(RUnlessStatement element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRUntilModStatement(RUntilModStatement element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * until and while each have their own statement and modifier methods: four paths with no shared
   * loop step.
   */
  public void visitRUntilStatement(RUntilStatement element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * when branches do not forward to visitRCaseStatement.
   */
  public void visitRWhenCase(RWhenCase element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRWhileModStatement(RWhileModStatement element) {
    visitRubyElement((PsiElement) element);
  }

  public void visitRWhileStatement(RWhileStatement element) {
    visitRubyElement((PsiElement) element);
  }

  /**
   * Like return, break, next, redo and retry, yield has its own method that falls straight back to
   * visitRubyElement.
   */
  public void visitRYieldStatement(RYieldStatement element) {
    visitRubyElement((PsiElement) element);
  }
}
