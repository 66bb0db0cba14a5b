/*
 * Class or interface declaration with supertypes, fields and functions. Lookups default to null,
 * except isInterface, which checks the node for the interface keyword, and
 * findFunctionByNameAndKind, which scans getFunctions.
 */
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
  /**
   * Shared zero-length array returned where no classes are found.
   */
  JSClass[] EMPTY_ARRAY = new JSClass[0];
  /** Whether it is declared with the interface keyword. */
  default boolean isInterface() { return getNode() != null && getNode().findChildByType(com.intellij.lang.javascript.JSTokenTypes.INTERFACE_KEYWORD) != null; }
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
  /** Its method of that name and kind (plain, getter or setter). */
  default JSFunction findFunctionByNameAndKind(String name, JSFunction.FunctionKind kind) {
    // Relies on getFunctions; with its null default no match is possible and null is returned.
    JSFunction[] functions = getFunctions();
    if (functions != null) for (JSFunction function : functions) {
      // Both name and kind must match, so a getter and a setter of the same name are told apart; a
      // null name throws here.
      if (name.equals(function.getName()) && kind == function.getKind()) return function;
    }
    return null;
  }
}
