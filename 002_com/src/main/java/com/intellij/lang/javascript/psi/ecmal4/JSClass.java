package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface JSClass extends JSQualifiedNamedElement, JSAttributeListOwner {
  JSClass[] EMPTY_ARRAY = null;
  default JSFunction[] isInterface() { return null; }
  default List<JSClass> getSupers() { return null; }
  default String getQualifiedName() { return null; }
  default List<JSFunction> getFunctions() { return null; }
  default JSFunction getConstructor() { return null; }
  default boolean processDeclarations(PsiScopeProcessor p0, ResolveState p1, PsiElement p2, PsiElement p3) { return false; }
  default boolean isEquivalentTo(JSClass p0) { return false; }
  default List<JSClass> getSuperClasses() { return null; }
  default JSVariable findFieldByName(String p0) { return null; }
  default JSFunction findFunctionByName(String p0) { return null; }
  default <R> R getExtendsList() { return null; }
  default <R> R getImplementsList() { return null; }
  default List<JSVariable> getFields() { return null; }
  default <R> R findFunctionByNameAndKind(Object p0, JSFunction.FunctionKind p1) { return null; }
}
