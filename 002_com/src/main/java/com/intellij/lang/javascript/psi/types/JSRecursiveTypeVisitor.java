/*
 * Default type visitor: each typed visit method forwards to visitJSTypeBaseImpl, then to
 * visitJSType, which asks the type to visit its children with this visitor. Unless a subclass
 * overrides a method without calling super, every reachable nested type is visited.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;

public class JSRecursiveTypeVisitor {
  public void visitJSTypeImpl(JSTypeImpl type) {
    visitJSTypeBaseImpl(type);
  }

  public void visitJSRecordType(JSRecordTypeImpl type) {
    visitJSTypeBaseImpl(type);
  }

  public void visitJSCompositeType(JSCompositeTypeImpl type) {
    visitJSTypeBaseImpl(type);
  }

  public void visitJSFunctionType(JSFunctionTypeImpl type) {
    visitJSTypeBaseImpl(type);
  }

  public void visitJSDecoratedType(JSDecoratedTypeImpl type) {
    visitJSTypeBaseImpl(type);
  }

  public void visitJSTypeBaseImpl(JSTypeBaseImpl type) {
    visitJSType(type);
  }

  /**
   * An override that skips this call stops the descent below that type.
   */
  public void visitJSType(JSType type) {
    type.acceptChildren(this);
  }
}
