/*
 * Adapts an already resolved class to the type interface. Its text in every format is the class's
 * qualified name, and assignability is decided by inheritance alone. It carries no source and no
 * child types, so a visitor sees it as a leaf.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.openapi.util.Key;
import com.intellij.util.ProcessingContext;

import gnu.trove.THashMap;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSTypeBackedByClass implements JSType {
  private final JSClass myClass;

  public JSTypeBackedByClass(@NotNull JSClass aClass) {
    myClass = aClass;
  }

  @Nullable
  @Override
  public JSClass resolveClass() {
    return myClass;
  }

  @Override
  @Nullable
  public JSTypeSource getSource() {
    // No source is kept, and setSource below discards its argument, so scope-based and
    // language-based checks never apply to this type.
    return null;
  }

  @Override
  public void setSource(JSTypeSource typeSource) {

  }

  @Nullable
  @Override
  public String getResolvedTypeText() {
    return myClass.getQualifiedName();
  }

  @Override
  public String getTypeText() {
    return myClass.getQualifiedName();
  }

  @Override
  public String getTypeText(TypeTextFormat format) {
    return getTypeText();
  }

  @Override
  public void accept(JSRecursiveTypeVisitor visitor) {
    visitor.visitJSType(this);
  }

  @Override
  public void acceptChildren(JSRecursiveTypeVisitor visitor) {

  }

  @Override
  public boolean isMatchedByTypeText(String typeText) {
    return getTypeText().equals(typeText);
  }

  /**
   * An element is accepted only when it resolves to a class and the inheritance utility reports
   * this class as its parent; an element that resolves to no class is rejected.
   */
  @Override
  public boolean isDirectlyAssignableType(JSType elementType, ProcessingContext processingContext) {
    Map<Key, Object> cachesMap = (Map<Key, Object>)processingContext.get(this);
    if (cachesMap == null) {
      cachesMap = new THashMap<Key, Object>();
      processingContext.put(this, cachesMap);
    }

    final JSClass thisType = myClass;

    JSClass otherType = elementType.resolveClass();
    if (otherType != null && (thisType == null || JSInheritanceUtil.isParentClass(otherType, thisType, false))) return true;
    return false;
  }

  @Override
  public boolean isEquivalentTo(JSType type, ProcessingContext processingContext) {
    // Equivalence is identity: two wrappers of the same class still differ unless they are the
    // same object.
    return type == this;
  }
}
