package org.jetbrains.plugins.ruby.ruby.lang.psi.visitors;

import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.heredocs.RHeredocId;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.heredocs.RHeredocValue;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RBreakStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCaseStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RForStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RIfStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RNextStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RRedoStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RRetryStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RReturnStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUnlessStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUntilStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RWhileStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RBodyStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RIfModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RRescueModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RUnlessModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RUntilModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RWhileModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBinaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RSelfAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RTernaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.controlStructures.RLambda;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RClassVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;

/** Written from its callers in this project: only the members that they use. */
public class RubySystemCallVisitor extends PsiElementVisitor {
  public void visitElement(PsiElement p0) { }
  public void visitRCompoundStatement(RCompoundStatement p0) { }
  public void accept(RubySystemCallVisitor p0) { }
  public void visitRReturnStatement(RReturnStatement p0) { }
  public void visitRBlockCall(RBlockCall p0) { }
  public void visitRCall(RCall p0) { }
  public void visitRAssignmentExpression(RAssignmentExpression p0) { }
  public void visitRSelfAssignmentExpression(RSelfAssignmentExpression p0) { }
  public void visitRBinaryExpression(RBinaryExpression p0) { }
  public void visitRRescueModStatement(RRescueModStatement p0) { }
  public void visitRIdentifier(RIdentifier p0) { }
  public void visitRConstant(RConstant p0) { }
  public void visitRInstanceVariable(RInstanceVariable p0) { }
  public void visitRClassVariable(RClassVariable p0) { }
  public void visitRIfStatement(RIfStatement p0) { }
  public void visitRIfModStatement(RIfModStatement p0) { }
  public void visitRTernaryExpression(RTernaryExpression p0) { }
  public <R> R getCondition() { return null; }
  public void visitRUnlessStatement(RUnlessStatement p0) { }
  public void visitRUnlessModStatement(RUnlessModStatement p0) { }
  public void visitRWhileStatement(RWhileStatement p0) { }
  public void visitRWhileModStatement(RWhileModStatement p0) { }
  public void visitRUntilStatement(RUntilStatement p0) { }
  public void visitRUntilModStatement(RUntilModStatement p0) { }
  public void visitRCaseStatement(RCaseStatement p0) { }
  public void visitRForStatement(RForStatement p0) { }
  public void visitRBreakStatement(RBreakStatement p0) { }
  public void visitRNextStatement(RNextStatement p0) { }
  public void visitRListOfExpressions(NavigatablePsiElement p0) { }
  public void visitRRedoStatement(RRedoStatement p0) { }
  public void visitRRetryStatement(RRetryStatement p0) { }
  public void visitRBodyStatement(RBodyStatement p0) { }
  public void visitRHeredocId(RHeredocId p0) { }
  public void acceptChildren(RubySystemCallVisitor p0) { }
  public void visitRHeredocValue(RHeredocValue p0) { }
  public void visitRLambda(RLambda p0) { }
}
