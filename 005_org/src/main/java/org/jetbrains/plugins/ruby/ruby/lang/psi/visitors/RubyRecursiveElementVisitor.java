// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.psi.visitors;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import java.util.HashSet;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RAliasStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RConditionalStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RIfStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RYieldStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElsifBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RRescueBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RSuperClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBinaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RSelfAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBraceCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RColonReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RDotReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RFid;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RPseudoConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RClassVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;

/** Written from its callers in this project: only the members that they use. */
public class RubyRecursiveElementVisitor {
  public Object RBundle;
  public void visitRBlockCall(RExpression p0) { }
  public void visitRCall(RCall p0) { }
  public void visitRClass(RClass p0) { }
  public <R> R getFullName() { return null; }
  public <R> R getCompoundStatement() { return null; }
  public void visitRModule(RModule p0) { }
  public void visitRObjectClass(RObjectClass p0) { }
  public void visitRMethod(RMethod p0) { }
  public void visitElement(PsiElement p0) { }
  public void visitRCompoundStatement(RCompoundStatement p0) { }
  public <R> R getParent() { return null; }
  public void visitRSuperClass(RSuperClass p0) { }
  public void visitRSingletonMethod(RSingletonMethod p0) { }
  public void visitRIfStatement(RIfStatement p0) { }
  public void visitRElsifBlock(RElsifBlock p0) { }
  public void visitRRescueBlock(RRescueBlock p0) { }
  public void visitRAliasStatement(RAliasStatement p0) { }
  public void visitRYieldStatement(RYieldStatement p0) { }
  public void visitRConditionalStatement(RConditionalStatement p0) { }
  public void visitRAssignmentExpression(RAssignmentExpression p0) { }
  public void visitRSelfAssignmentExpression(RSelfAssignmentExpression p0) { }
  public void visitRBinaryExpression(RBinaryExpression p0) { }
  public void visitRDoBlockCall(RDoBlockCall p0) { }
  public void visitRBraceCodeBlock(RBraceCodeBlock p0) { }
  public void visitRColonReference(RColonReference p0) { }
  public void visitRDotReference(RDotReference p0) { }
  public void visitRClassVariable(RClassVariable p0) { }
  public void visitRInstanceVariable(RInstanceVariable p0) { }
  public void visitRGlobalVariable(RGlobalVariable p0) { }
  public void visitRReference(RReference p0) { }
  public void accept(RubyRecursiveElementVisitor p0) { }
  public void visitRConstant(RConstant p0) { }
  public void visitRIdentifier(RIdentifier p0) { }
  public void visitRPseudoConstant(RPseudoConstant p0) { }
  public void visitRFid(RFid p0) { }
  public PsiReference getReference() { return null; }
  public <R> R getText() { return null; }
  public void visitRSymbol(RSymbol p0) { }
  public void process(Object p0, HashSet p1) { }
}
