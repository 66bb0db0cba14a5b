/*
 * Models an array type by wrapping one element type and derives its text, visiting, assignability
 * and equivalence from that element type. The class it resolves to is always looked up by the name
 * Array in the type's scope through the resolve helper, whatever the element type is.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

/** An array of elements of one type: T[]. */
public class JSArrayTypeImpl extends JSTypeBaseImpl {
  private final JSType myType;

  public JSArrayTypeImpl(JSType type, JSTypeSource source) {
    super(source);
    myType = type;
  }

  public JSType getType() {
    return myType;
  }

  @Override
  public String getTypeText(TypeTextFormat format) {
    // Element types whose text holds operators get parentheses so the suffix binds to the whole
    // type: a union A|B prints as (A|B)[], not A|B[], which would read as A or an array of B.
    boolean parenthesize = myType instanceof JSCompositeTypeImpl || myType instanceof JSFunctionTypeImpl || myType instanceof JSDecoratedTypeImpl;
    String text = myType.getTypeText(format);
    return (parenthesize ? "(" + text + ")" : text) + "[]";
  }

  @Override
  public boolean isMatchedByTypeText(String typeText) {
    return "Array".equals(typeText) || getTypeText().equals(typeText);
  }

  @Override
  public JSClass resolveClass() {
    PsiElement type = JSResolveUtil.findType("Array", getScope(), true);
    return type instanceof JSClass ? (JSClass)type : null;
  }

  @Override
  public void acceptChildren(JSRecursiveTypeVisitor visitor) {
    myType.accept(visitor);
  }

  @Override
  public boolean isDirectlyAssignableType(JSType elementType, ProcessingContext processingContext) {
    // Array to array assignment is decided by the element types alone; any other value fits only
    // if it is ANY or matches the type text Array.
    if (elementType instanceof JSArrayTypeImpl) {
      return myType.isDirectlyAssignableType(((JSArrayTypeImpl)elementType).myType, processingContext);
    }
    return elementType == ANY || elementType != null && elementType.isMatchedByTypeText("Array");
  }

  @Override
  public boolean isEquivalentTo(JSType type, ProcessingContext processingContext) {
    return type instanceof JSArrayTypeImpl && myType.isEquivalentTo(((JSArrayTypeImpl)type).myType, processingContext);
  }
}
