/*
 * Class declaration element: its name is the first identifier token, its supertypes come from the
 * extends and implements child lists resolved to classes, and its functions are its function
 * children in source order.
 */
package com.intellij.lang.javascript.psi.ecmal4.impl;
import com.intellij.psi.PsiElement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.psi.stubs.StubElement;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;

/** A class ("class A extends B implements C { ... }"): its name, supertypes and members. */
public class JSClassImpl extends JSStubElementImpl<StubElement> implements JSClass {
  @Override
  public void accept(PsiElementVisitor visitor) {
    // Double dispatch: a JavaScript visitor gets visitJSClass, any other visitor the generic visit
    // from the base.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSClass(this);
    else super.accept(visitor);
  }

  public JSClassImpl(ASTNode node) {
    super(node);
  }
  public static PsiElement findClassFromNamespace(String p0, JSClass p1) { return null; }

  @Override
  public PsiElement getNameIdentifier() {
    // Null when the declaration has no identifier child, and then getName is null too.
    return findChildByType(com.intellij.lang.javascript.JSTokenTypes.IDENTIFIER);
  }

  @Override
  public String getName() {
    PsiElement identifier = getNameIdentifier();
    return identifier == null ? null : identifier.getText();
  }

  @Override
  public PsiElement setName(String name) {
    return com.intellij.lang.javascript.psi.impl.JSPsiImplUtils.setName(this, name);
  }

  /** The name: the classes of a file of plain JavaScript are in no package. */
  @Override
  public String getQualifiedName() {
    return getName();
  }

  @Override
  public com.intellij.lang.javascript.psi.ecmal4.JSReferenceList getExtendsList() {
    // The cast assumes the child of type EXTENDS_LIST is a reference list; null when there is no
    // extends clause.
    return (com.intellij.lang.javascript.psi.ecmal4.JSReferenceList)findChildByType(com.intellij.lang.javascript.JSElementTypes.EXTENDS_LIST);
  }

  @Override
  public com.intellij.lang.javascript.psi.ecmal4.JSReferenceList getImplementsList() {
    return (com.intellij.lang.javascript.psi.ecmal4.JSReferenceList)findChildByType(com.intellij.lang.javascript.JSElementTypes.IMPLEMENTS_LIST);
  }

  @Override
  public JSClass[] getSuperClasses() {
    com.intellij.lang.javascript.psi.ecmal4.JSReferenceList list = getExtendsList();
    // Empty, never null, when there is no extends clause.
    return list == null ? JSClass.EMPTY_ARRAY : list.getReferencedClasses();
  }

  /** The classes it extends, then the interfaces it implements. */
  @Override
  public JSClass[] getSupers() {
    com.intellij.lang.javascript.psi.ecmal4.JSReferenceList list = getImplementsList();
    JSClass[] interfaces = list == null ? JSClass.EMPTY_ARRAY : list.getReferencedClasses();
    JSClass[] classes = getSuperClasses();
    // Example: extends B implements C, D gives classes [B] and interfaces [C, D]; copyOf makes [B,
    // null, null] and arraycopy fills slots 1 and 2, giving [B, C, D].
    JSClass[] supers = java.util.Arrays.copyOf(classes, classes.length + interfaces.length);
    System.arraycopy(interfaces, 0, supers, classes.length, interfaces.length);
    return supers;
  }

  @Override
  public com.intellij.lang.javascript.psi.JSFunction[] getFunctions() {
    // Direct children only, so functions nested in method bodies are not found.
    return findChildrenByClass(com.intellij.lang.javascript.psi.JSFunction.class);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSFunction findFunctionByName(String name) {
    // Returns the first match in source order, whatever its kind; a null name throws.
    for (com.intellij.lang.javascript.psi.JSFunction function : getFunctions()) {
      if (name.equals(function.getName())) return function;
    }
    return null;
  }
}
