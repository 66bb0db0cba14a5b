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
  JSClass[] EMPTY_ARRAY = new JSClass[0];
  default boolean isInterface() { return false; }
  default JSClass[] getSupers() { return null; }
  default String getQualifiedName() { return null; }
  default JSFunction[] getFunctions() { return null; }
  default JSFunction getConstructor() { return null; }
  default JSClass[] getSuperClasses() { return null; }
  default JSVariable findFieldByName(String p0) { return null; }
  default JSFunction findFunctionByName(String p0) { return null; }
  default JSReferenceList getExtendsList() { return null; }
  default JSReferenceList getImplementsList() { return null; }
  default JSVariable[] getFields() { return null; }
  default JSFunction findFunctionByNameAndKind(String p0, JSFunction.FunctionKind p1) { return null; }
}
