/*
 * Models the built-in named JavaScript/ActionScript types (string, number, boolean, int, uint,
 * Object, Function, Array, null, undefined, RegExp, void) as small nested subclasses of one
 * abstract base. getPrimitiveType maps a type name to a fresh instance. Each subclass fixes its
 * text through getTypeText and widens the shared assignability check with the source types it also
 * accepts. The string, number, boolean and int types keep a primitive flag that chooses between
 * the lower-case and capitalized spellings. The base isDirectlyAssignableType and isEquivalentTo
 * compare primitives by their rendered text.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptEnum;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JSPrimitiveTypeImpl extends JSTypeBaseImpl implements JSType {

  /**
   * Private, so only the nested classes below can extend this type.
   */
  private JSPrimitiveTypeImpl(@Nullable JSTypeSource source) {
    super(source);
  }

  /**
   * Returns a new instance per call, or null when the name matches no branch.
   */
  @Nullable
  static JSType getPrimitiveType(final String typeString, final JSTypeSource source) {
    final String typeStringUnified = JSDocumentationUtils.doCapitalizeCommentTypeIfNeeded(typeString);

    JSPrimitiveTypeImpl primitiveType = null;

    // Lower-case spellings are tested against the raw text and give the primitive form (flag
    // true); capitalized spellings are tested against the doCapitalizeCommentTypeIfNeeded result
    // and give the wrapper form. For example, "bool" yields a primitive JSBooleanType.
    if ("string".equals(typeString)) {
      primitiveType = new JSStringType(true, source);
    }
    else if ("String".equals(typeStringUnified)) {
      primitiveType = new JSStringType(false, source);
    }

    if ("number".equals(typeString)) {
      primitiveType = new JSNumberType(true, source);
    }
    else if ("Number".equals(typeStringUnified)) {
      primitiveType = new JSNumberType(false, source);
    }

    if ("boolean".equals(typeString) || "bool".equals(typeString)) {
      primitiveType = new JSBooleanType(true, source);
    }
    else if ("Boolean".equals(typeStringUnified)) {
      primitiveType = new JSBooleanType(false, source);
    }

    // "int" and "Integer" are both compared with the raw text, never the unified one.
    if ("int".equals(typeString)) {
      primitiveType = new JSIntType(true, source);
    }

    if ("Integer".equals(typeString)) {
      primitiveType = new JSIntType(false, source);
    }

    if ("Object".equals(typeStringUnified)) {
      primitiveType = new JSObjectType(source);
    }

    if ("Function".equals(typeStringUnified)) {
      primitiveType = new JSFunctionType(source);
    }

    if ("uint".equals(typeStringUnified)) {
      primitiveType = new JSUintType(source);
    }

    if ("Array".equals(typeStringUnified)) {
      primitiveType = new JSArrayType(source);
    }

    if ("null".equals(typeStringUnified)) {
      primitiveType = new JSNullType(source);
    }

    if ("undefined".equals(typeStringUnified)) {
      primitiveType = new JSUndefinedType(source);
    }

    if ("RegExp".equals(typeStringUnified)) {
      primitiveType = new JSRegexpType(source);
    }

    if ("void".equals(typeStringUnified)) {
      primitiveType = new JSVoidType(source);
    }
    // Each test compares against a different literal, so a later branch only overwrites the
    // variable if an earlier one also matched.
    return primitiveType;
  }

  /**
   * Case-insensitive, so "STRING" matches a string type whose text is "String".
   */
  public boolean isMatchedByTypeText(final String typeText) {
    return getTypeText().equalsIgnoreCase(typeText);
  }

  /**
   * Looks up the capitalized resolved text in this type's scope and returns null when the lookup
   * finds nothing or finds something that is not a JSClass.
   */
  public JSClass resolveClass() {
    PsiElement clazz = JSResolveUtil.findType(JSDocumentationUtils.doCapitalizeCommentTypeIfNeeded(getResolvedTypeText()),
                                              getScope(), true);
    return clazz instanceof JSClass ? (JSClass)clazz:null;
  }

  /**
   * Shared base for the types that have both a primitive and a wrapper spelling.
   */
  public abstract static class JSPrimitiveTypeBase extends JSPrimitiveTypeImpl {
    /**
     * True for the lower-case form produced by getPrimitiveType, such as "number" rather than
     * "Number".
     */
    private boolean primitive;

    private JSPrimitiveTypeBase(boolean primitive, @Nullable  JSTypeSource source) {
      super(source);
      this.primitive = primitive;
    }

    public boolean isPrimitive() {
      return primitive;
    }
  }

  public static final class JSBooleanType extends JSPrimitiveTypeBase {
    JSBooleanType(final boolean primitive, final JSTypeSource source) {
      super(primitive, source);
    }

    @NotNull
    public String getTypeText(final TypeTextFormat format) {
      // The lower-case text is used only for a primitive outside ECMA mode and when the RESOLVED
      // format is not requested; otherwise the text is "Boolean".
      return isPrimitive() && !isEcma() && format != TypeTextFormat.RESOLVED ? "boolean" : "Boolean";
    }

    @Override
    public boolean isDirectlyAssignableType(final JSType elementType, ProcessingContext processingContext) {
      // With Java precedence this reads (isEcma && not void) || boolean || base check, so in ECMA
      // mode every source type except void is accepted.
      return isEcma() &&
             !(elementType instanceof JSVoidType) ||
             elementType instanceof JSBooleanType ||
             super.isDirectlyAssignableType(elementType, processingContext);
    }
  }

  public static class JSStringType extends JSPrimitiveTypeBase {
    JSStringType(final boolean primitive, final JSTypeSource source) {
      super(primitive, source);
    }

    public boolean isDirectlyAssignableType(final JSType elementType, ProcessingContext processingContext) {
      // Besides null and other string types, accepts named types whose text is exactly "XML" or
      // "XMLList".
      return elementType instanceof JSNullType ||
             elementType instanceof JSTypeImpl &&
             ("XML".equals(elementType.getTypeText()) || "XMLList".equals(elementType.getTypeText())) ||
             elementType instanceof JSStringType ||
             super.isDirectlyAssignableType(elementType, processingContext);
    }

    public String getTypeText(TypeTextFormat format) {
      return isPrimitive() && !isEcma() && format != TypeTextFormat.RESOLVED ? "string" : "String";
    }
  }

  public static final class JSNumberType extends JSPrimitiveTypeBase {
    JSNumberType(final boolean primitive, final JSTypeSource source) {
      super(primitive, source);
    }

    public String getTypeText(TypeTextFormat format) {
      // Same spelling rule as boolean: "number" only for a primitive outside ECMA mode and when
      // the format is not RESOLVED.
      return isPrimitive() && !isEcma() && format != TypeTextFormat.RESOLVED ? "number" : "Number";
    }

    public boolean isDirectlyAssignableType(final JSType elementType, ProcessingContext processingContext) {
      // Accepts null, int, uint and number types, plus named types that resolve to a
      // TypeScriptEnum, so enum values count as numbers.
      return elementType instanceof JSNullType ||
             elementType instanceof JSIntType ||
             elementType instanceof JSUintType ||
             elementType instanceof JSNumberType ||
             (elementType instanceof JSTypeImpl && elementType.resolveClass() instanceof TypeScriptEnum) ||
             super.isDirectlyAssignableType(elementType, processingContext);
    }
  }

  public static final class JSIntType extends JSPrimitiveTypeBase {
    JSIntType(final boolean primitive, final JSTypeSource source) {
      super(primitive, source);
    }

    public String getTypeText(TypeTextFormat format) {
      // Ignores both the format and ECMA mode, unlike string, number and boolean.
      return isPrimitive() ? "int" : "Integer";
    }

    public boolean isDirectlyAssignableType(final JSType elementType, ProcessingContext processingContext) {
      return elementType instanceof JSNumberType ||
             elementType instanceof JSUintType ||
             super.isDirectlyAssignableType(elementType, processingContext);
    }
  }

  public static final class JSObjectType extends JSPrimitiveTypeImpl {

    JSObjectType(final JSTypeSource source) {
      super(source);
    }

    public String getTypeText(TypeTextFormat format) {
      return "Object";
    }

    public boolean isDirectlyAssignableType(final JSType elementType, ProcessingContext processingContext) {
      // Accepts any source in ECMA mode, any named or record type, and the primitive types without
      // a primitive flag (Object, Function, uint, Array, null, RegExp, void) except undefined. The
      // flagged types (string, number, boolean, int) and undefined fall through to the base check.
      if (isEcma() ||
          elementType instanceof JSTypeImpl ||
          elementType instanceof JSRecordTypeImpl ||
          elementType instanceof JSPrimitiveTypeImpl &&
          !(elementType instanceof JSPrimitiveTypeBase) &&
          !(elementType instanceof JSUndefinedType)) {
        return true;
      }

      return super.isDirectlyAssignableType(elementType, processingContext);
    }
  }

  public static final class JSUintType extends JSPrimitiveTypeImpl {

    JSUintType(final JSTypeSource source) {
      super(source);
    }

    public String getTypeText(TypeTextFormat format) {
      return "uint";
    }

    /**
     * Number and int sources are accepted in addition to what the base check allows.
     */
    public boolean isDirectlyAssignableType(final JSType elementType, ProcessingContext processingContext) {
      return elementType instanceof JSNumberType ||
             elementType instanceof JSIntType ||
             super.isDirectlyAssignableType(elementType, processingContext);
    }
  }

  public static final class JSFunctionType extends JSPrimitiveTypeImpl {

    JSFunctionType(final JSTypeSource source) {
      super(source);
    }

    public String getTypeText(TypeTextFormat format) {
      return "Function";
    }

    public boolean isDirectlyAssignableType(final JSType elementType, ProcessingContext processingContext) {
      // Accepts null and any JSFunctionTypeImpl signature in addition to the base check.
      return elementType instanceof JSNullType || elementType instanceof JSFunctionTypeImpl ||
             super.isDirectlyAssignableType(elementType, processingContext);
    }
  }

  public static final class JSArrayType extends JSPrimitiveTypeImpl {

    JSArrayType(final JSTypeSource source) {
      super(source);
    }

    public String getTypeText(TypeTextFormat format) {
      return "Array";
    }

    public boolean isDirectlyAssignableType(final JSType elementType, ProcessingContext processingContext) {
      // The base check runs first; after it, null, array and rest types, generics whose base type
      // is Array, and named types with Array among their parents are accepted.
      return
        super.isDirectlyAssignableType(elementType, processingContext) ||
        elementType instanceof JSNullType ||
        elementType instanceof JSArrayTypeImpl ||
        elementType instanceof JSRestTypeImpl ||
        (elementType instanceof JSGenericTypeImpl && ((JSGenericTypeImpl)elementType).getType() instanceof JSArrayType) ||
        (elementType instanceof JSTypeImpl &&
         JSTypeCastUtil.isParentInTypeHierarchy("Array", elementType.getResolvedTypeText(), ((JSTypeImpl)elementType).getScope()))
        ;
    }
  }

  public static final class JSNullType extends JSPrimitiveTypeImpl {
    JSNullType(JSTypeSource source) {
      super(source);
    }

    public String getTypeText(TypeTextFormat format) {
      return "null";
    }

    /**
     * A decorated source marked NULLABLE is assignable to null; everything else goes through the
     * base check.
     */
    public boolean isDirectlyAssignableType(JSType type, ProcessingContext processingContext) {
      if (type instanceof JSDecoratedTypeImpl) {
        JSDecoratedTypeImpl decoratedType = (JSDecoratedTypeImpl)type;
        if (decoratedType.getDecorations().contains(JSTypeVisitor.TypeDecoration.NULLABLE)) return true;
      }
      return super.isDirectlyAssignableType(type, processingContext);
    }
  }

  public static final class JSUndefinedType extends JSPrimitiveTypeImpl {
    public JSUndefinedType(final JSTypeSource source) {
      super(source);
    }

    public String getTypeText(final TypeTextFormat format) {
      return "undefined";
    }

    @Override
    public boolean isDirectlyAssignableType(final JSType elementType, ProcessingContext processingContext) {
      return super.isDirectlyAssignableType(elementType, processingContext);
    }
  }

  public static final class JSRegexpType extends JSPrimitiveTypeImpl
  {
    JSRegexpType(final JSTypeSource source) {
      super(source);
    }

    public String getTypeText(TypeTextFormat format) {
      return "RegExp";
    }

    @Override
    public boolean isDirectlyAssignableType(final JSType elementType, ProcessingContext processingContext) {
      return super.isDirectlyAssignableType(elementType, processingContext);
    }
  }

  public static final class JSVoidType extends JSPrimitiveTypeImpl {

    JSVoidType(final JSTypeSource source) {
      super(source);
    }

    public String getTypeText(TypeTextFormat format) {
      return "void";
    }

    @Override
    public boolean isDirectlyAssignableType(JSType type, ProcessingContext processingContext) {
      return true;
    }
  }


  /**
   * ANY is accepted unconditionally. A primitive source must render to the same text, or be
   * undefined when in ECMA or TypeScript mode. Non-primitive sources go through JSTypeCastUtil.
   */
  public boolean isDirectlyAssignableType(final JSType elementType, ProcessingContext processingContext) {
    if (elementType == ANY) return true;
    if (elementType instanceof JSPrimitiveTypeImpl) {
      return isEquivalentTo(elementType, processingContext) ||
      (isEcma() || isTypeScript())  && (elementType instanceof JSUndefinedType)
        ;
    }
    else
      return JSTypeCastUtil.isDirectlyAssignableTypeCommon(this, elementType, processingContext).isAssignable();
  }

  /**
   * Compares the plain text, so a primitive "string" and a wrapper "String" count as different
   * whenever they render differently.
   */
  public boolean isEquivalentTo(final JSType jsType, ProcessingContext processingContext) {
    return (jsType instanceof JSPrimitiveTypeImpl) &&
           getTypeText().equals(jsType.getTypeText());
  }
}
