package org.jetbrains.plugins.ruby.ruby.lang.psi.visitors;

import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RWords;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RAliasStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RNamedArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RLBeginStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.RAssocKey;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RFName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RClassVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;

/** Written from its callers in this project: only the members that they use. */
public class RubyElementVisitor extends PsiElementVisitor {
  public void visitRStringLiteral(RStringLiteral p0) { }
  public void visitRDStringLiteral(RStringLiteral p0) { }
  public <R> R getCondition() { return null; }
  public void visitRAliasStatement(RAliasStatement p0) { }
  public void visitRCall(RCall p0) { }
  public void visitRClass(RClass p0) { }
  public <R> R getName() { return null; }
  public void visitRModule(RModule p0) { }
  public void visitRObjectClass(RObjectClass p0) { }
  public void visitRMethod(RMethod p0) { }
  public boolean process(SymbolImpl p0) { return false; }
  public void visitRSingletonMethod(RSingletonMethod p0) { }
  public void visitRConstant(RConstant p0) { }
  public void visitRGlobalVariable(RGlobalVariable p0) { }
  public void visitRInstanceVariable(RInstanceVariable p0) { }
  public void visitRClassVariable(RClassVariable p0) { }
  public String getFullName() { return null; }
  public <R> R getFullPath() { return null; }
  public void visitElement(PsiElement p0) { }
  public void visitRLBeginStatement(RLBeginStatementImpl p0) { }
  public void visitRFName(RFName p0) { }
  public void visitRIdentifier(RIdentifier p0) { }
  public void visitRName(RName p0) { }
  public void visitComment(PsiComment p0) { }
  public <R> R getNode() { return null; }
  public <R> R getTextRange() { return null; }
  public PsiElement getParentContainer() { return null; }
  public <R> R getFirstChild() { return null; }
  public void visitRArgument(RArgument p0) { }
  public void visitRAssocKey(RAssocKey p0) { }
  public void visitRNamedArgument(RNamedArgument p0) { }
  public PsiElement[] getChildren() { return null; }
  public void visitRSymbols(RWords p0) { }
  public void visitRDSymbols(RWords p0) { }
}
