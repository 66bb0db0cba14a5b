/*
 * Describes a function: its signature parts, body, kind and flags. Most of these are defaults
 * yielding null or false unless overridden. Only isConstructor computes an answer, from the parent
 * and the names.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.psi.PsiElement;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface JSFunction extends JSQualifiedNamedElement, JSAttributeListOwner, JSSourceElement, JSExecutionScope {
  JSFunction[] EMPTY_ARRAY = new JSFunction[0];
  default String getReturnTypeString() { return null; }
  default boolean isSetProperty() { return false; }
  default JSParameterList getParameterList() { return null; }
  default boolean isGetProperty() { return false; }
  default JSParameter[] getParameters() { return null; }
  default JSSourceElement[] getBody() { return null; }
  /** Whether it is a class's constructor: its method named "constructor" or after the class. */
  default boolean isConstructor() {
    // True only when the parent is a JSClass and the name is non-null and equals "constructor" or
    // the class's name. For example, method Foo inside class Foo is a constructor, but a top-level
    // function Foo is not. getName is read up to three times.
    return getParent() instanceof com.intellij.lang.javascript.psi.ecmal4.JSClass && getName() != null &&
           (getName().equals("constructor") || getName().equals(((com.intellij.lang.javascript.psi.ecmal4.JSClass)getParent()).getName()));
  }
  default boolean isOverride() { return false; }
  default boolean isReferencesArguments() { return false; }
  default JSType getReturnType() { return null; }
  default JSFunction.FunctionKind getKind() { return null; }
  default PsiElement getReturnTypeElement() { return null; }
  enum FunctionKind { SIMPLE, GETTER, SETTER, CONSTRUCTOR }
}
