// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

/** Written from its callers in this project: only the members that they use. */
public class SqlDmlInstructionImpl {
  public void accept(SqlVisitor p0) { }
  public SqlExpression getTargetExpression() { return null; }
  public SqlDmlInstruction[] getDmlInstructions() { return null; }
  public SqlReferenceExpression[] getTargetColumnReferences() { return null; }
  public boolean processImplicitContextDeclarations(PsiScopeProcessor p0, ResolveState p1, PsiElement p2, PsiElement p3) { return false; }
  public <R> R findChildByClass(Class p0) { return null; }
}
