/*
 * Represents a rest-parameter type that wraps one element type, which is never null because a null
 * argument becomes JSType.ANY. Its text is "Array" in ECMA mode and "..." plus the element text
 * otherwise; it resolves to the Array class, and assignability and equivalence are decided by
 * comparing element types.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSRestTypeImpl extends JSTypeBaseImpl implements JSType {
  @NotNull private JSType myType;

  public JSRestTypeImpl(@Nullable JSType type, JSTypeSource source) {
    super(source);
    // Substituting ANY keeps every later call on myType free of null checks.
    myType = type != null ? type : JSType.ANY;
  }

  @Nullable
  public String getTypeText(TypeTextFormat format) {
    // For example, an element type rendered as "number" gives "...number" outside ECMA mode.
    return isEcma() ? "Array" : "..." + myType.getTypeText(format);
  }

  public boolean isMatchedByTypeText(String typeText) {
    // Never matches any text, including "Array" or its own rendered text.
    return false;
  }

  @Nullable
  public JSClass resolveClass() {
    PsiElement clazz = JSResolveUtil.findType("Array", getScope(), true);
    return clazz instanceof JSClass ? (JSClass)clazz :null;
  }

  /**
   * A rest source is unwrapped so element types are compared; any other source is compared
   * directly against the element type.
   */
  public boolean isDirectlyAssignableType(final JSType elementType, ProcessingContext processingContext) {
    if (elementType instanceof JSRestTypeImpl) {
      return myType.isDirectlyAssignableType(((JSRestTypeImpl) elementType).myType, processingContext);
    }
    return myType.isDirectlyAssignableType(elementType, processingContext);
  }

  public boolean isEquivalentTo(@Nullable JSType type, @Nullable ProcessingContext processingContext) {
    // Only another rest type can be equivalent, and only when the element types are equivalent.
    return type instanceof JSRestTypeImpl && myType.isEquivalentTo(((JSRestTypeImpl)type).getType(), processingContext);
  }

  public void acceptChildren(JSRecursiveTypeVisitor visitor) {
    myType.accept(visitor);
  }

  @NotNull
  public JSType getType() {
    return myType;
  }
}
