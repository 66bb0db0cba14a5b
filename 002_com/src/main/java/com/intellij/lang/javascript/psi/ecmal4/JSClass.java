// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class JSClass extends JSElement implements PsiElement, JSAttributeListOwner {
  public static final JSClass[] EMPTY_ARRAY = null;
  public JSFunction[] isInterface() { return null; }
  public List<JSClass> getSupers() { return null; }
  public String getQualifiedName() { return null; }
  public List<JSFunction> getFunctions() { return null; }
  public JSFunction getConstructor() { return null; }
  public boolean processDeclarations(PsiScopeProcessor p0, ResolveState p1, PsiElement p2, PsiElement p3) { return false; }
  public boolean isEquivalentTo(JSClass p0) { return false; }
  public List<JSClass> getSuperClasses() { return null; }
  public JSVariable findFieldByName(String p0) { return null; }
  public JSFunction findFunctionByName(String p0) { return null; }
  public <R> R getExtendsList() { return null; }
  public <R> R getImplementsList() { return null; }
  public List<JSVariable> getFields() { return null; }
  public <R> R getNameIdentifier() { return null; }
  public <R> R add(Object p0) { return null; }
  public <R> R findFunctionByNameAndKind(Object p0, JSFunction.FunctionKind p1) { return null; }
}
