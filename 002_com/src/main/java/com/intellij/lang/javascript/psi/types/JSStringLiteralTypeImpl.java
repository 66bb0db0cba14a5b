/*
 * Models a string literal type that keeps its literal text, so two literal types match only when
 * their text is equal, while other types fall back to the string rules of the parent type.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;

/**
* TypeScript String Literal Type
*/
public class JSStringLiteralTypeImpl extends JSPrimitiveTypeImpl.JSStringType implements JSType {
  private String myLiteral;

  public JSStringLiteralTypeImpl(@NotNull String literal, JSTypeSource source) {
    super(true, source);
    myLiteral = literal;
  }

  /**
   * Non-ECMA sources show the quoted literal, except in the presentable form, which shows string;
   * for literal foo the simple form is "foo" with the quotes. ECMA sources and the resolved form
   * always yield String.
   */
  public String getTypeText(TypeTextFormat format) {
    return !isEcma() && format != TypeTextFormat.RESOLVED ? format == TypeTextFormat.PRESENTABLE ? "string" : "\"" + myLiteral+
                            "\"" : "String";
  }
  public boolean isMatchedByTypeText(String typeText) {
    return getTypeText().equals(typeText);
  }
  public boolean isDirectlyAssignableType(JSType elementType, ProcessingContext processingContext) {
    if (elementType instanceof JSStringLiteralTypeImpl) {
      return myLiteral.equals(((JSStringLiteralTypeImpl)elementType).myLiteral);
    }
    return super.isDirectlyAssignableType(elementType, processingContext);
  }

  /**
   * A general named type counts as equivalent through the shared helper, which compares resolved
   * type texts.
   */
  public boolean isEquivalentTo(JSType type, ProcessingContext processingContext) {
    return type instanceof JSStringLiteralTypeImpl && myLiteral.equals(((JSStringLiteralTypeImpl)type).myLiteral)
           ||
           type instanceof JSTypeImpl && JSTypeCastUtil.isEquivalentCommon(this, type, processingContext);
  }

}
