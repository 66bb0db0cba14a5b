/*
 * Models a function signature type made of an optional this-type, an optional new-type, an ordered
 * list of parameter types and an optional return type. Instances start empty and are filled
 * through the package-private setters and addParameter; buildFromJSFunction does this from a
 * function declaration. The filled type is then rendered as text, compared for assignability or
 * equivalence against other types, and walked by recursive type visitors. The getters return the
 * stored list and fields directly, so callers see later changes.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSFunctionTypeImpl extends JSTypeBaseImpl implements JSType {
  /**
   * Parameter types in declaration order; a JSRestTypeImpl entry marks a rest parameter and is
   * rendered as ...[T], and addParameter stores ANY in place of null.
   */
  @NotNull private List<JSType> myParameters = new ArrayList<>();
  /**
   * The this, new and return types stay null when unspecified; null parts are left out of the text
   * and skipped in comparisons.
   */
  private JSType myThisType;
  private JSType myNewType;
  private JSType myReturnType;

  public JSFunctionTypeImpl(final JSTypeSource source) {
    super(source);
  }

  public String getTypeText(final TypeTextFormat format) {
    return getTypeText(format, true);
  }

  /**
   * For this-type Object, parameters number and rest of string and return boolean, the result is
   * "function(this:Object, number, ...[string]): boolean". Composite parts are wrapped in
   * parentheses so their inner separators stay apart from the list separators.
   */
  String getTypeText(final TypeTextFormat format, final boolean appendFunctionKeyword) {

    // The resolved form drops the whole signature, so every function type resolves to the same
    // text.
    if (format == TypeTextFormat.RESOLVED) return "Function";

    final StringBuilder builder = new StringBuilder();
    if (appendFunctionKeyword) {
      builder.append("function");
    }
    builder.append("(");
    // The prefix stays empty until the first item is written, so ", " appears only between items.
    String prefix = "";
    if (myThisType != null) {
      builder.append("this:");
      if (myThisType instanceof JSCompositeTypeImpl) builder.append('(');
      builder.append(myThisType.getTypeText(format));
      if (myThisType instanceof JSCompositeTypeImpl) builder.append(')');
      prefix = ", ";
    }

    if (myNewType != null) {
      builder.append(prefix);
      builder.append("new:");
      if (myNewType instanceof JSCompositeTypeImpl) builder.append('(');
      builder.append(myNewType.getTypeText(format));
      if (myNewType instanceof JSCompositeTypeImpl) builder.append(')');
      prefix = ", ";
    }

    for (JSType parameter : myParameters) {
      builder.append(prefix);
      if (parameter instanceof JSRestTypeImpl) {
        builder.append("...[");
        builder.append(((JSRestTypeImpl)parameter).getType().getTypeText(format));
        builder.append("]");
      } else {
        if (parameter instanceof JSCompositeTypeImpl) builder.append('(');
        builder.append(parameter.getTypeText(format));
        if (parameter instanceof JSCompositeTypeImpl) builder.append(')');
      }

      prefix = ", ";
    }
    builder.append(")");
    if (myReturnType != null){
      builder.append(": ");
      if (myReturnType instanceof JSCompositeTypeImpl) builder.append('(');
      builder.append(myReturnType.getTypeText(format));
      if (myReturnType instanceof JSCompositeTypeImpl) builder.append(')');
    }
    return builder.toString();
  }

  public boolean isMatchedByTypeText(String typeText){
    return false;
  }

  @Override
  public JSClass resolveClass() {
    // can't resolve to class
    return null;
  }

  /**
   * Decides whether elementType can be assigned to this type. Another function type must match
   * part by part, a record type needs one matching call signature, the primitive Function type is
   * always accepted, and any other type goes to the shared cast rules.
   */
  public boolean isDirectlyAssignableType(final JSType elementType, final ProcessingContext processingContext) {
    if (elementType instanceof JSFunctionTypeImpl) {
      final JSFunctionTypeImpl that = (JSFunctionTypeImpl)elementType;

      // Each of the this, new and return checks runs only when both sides set that part, so a part
      // missing on either side accepts anything.
      if (myThisType != null && that.myThisType != null && !myThisType.isDirectlyAssignableType(that.myThisType, processingContext))
        return false;
      if (myNewType != null && that.myNewType != null && !myNewType.isDirectlyAssignableType(that.myNewType, processingContext))
        return false;
      if (myReturnType != null && that.myReturnType != null && !myReturnType.isDirectlyAssignableType(that.myReturnType, processingContext))
        return false;

      // The other type's parameters are passed first and this type's second; the last argument is
      // true unless the type is TypeScript.
      return JSTypeUtils.areArgumentsAssignable(that.myParameters, myParameters, processingContext, !isTypeScript());
    } else
    if (elementType instanceof JSRecordTypeImpl) {
      final JSRecordTypeImpl that = (JSRecordTypeImpl)elementType;
      for(JSRecordTypeImpl.TypeMember typeMember:that.getTypeMembers()) {
        if (typeMember instanceof JSRecordTypeImpl.CallSignature) {
           // Signatures flagged hasNew are skipped; the first plain call signature that is
           // assignable ends the loop with true.
           if (!((JSRecordTypeImpl.CallSignature)typeMember).hasNew && isDirectlyAssignableType(((JSRecordTypeImpl.CallSignature)typeMember).functionType, processingContext)) return true;
        }
      }
      return false;
    } else if (elementType instanceof JSPrimitiveTypeImpl.JSFunctionType) {
      return true;
    }

    return JSTypeCastUtil.isDirectlyAssignableTypeCommon(this, elementType, processingContext).isAssignable();
  }

  public boolean isEquivalentTo(final JSType elementType, final ProcessingContext processingContext) {
    if (elementType instanceof JSFunctionTypeImpl) {
      final JSFunctionTypeImpl that = (JSFunctionTypeImpl)elementType;

      // Only parts set on this side are compared; a null part here is not checked against the
      // other side.
      if (myThisType != null && !myThisType.isEquivalentTo(that.getThisType(), processingContext) ||
          myNewType != null && !myNewType.isEquivalentTo(that.getNewType(), processingContext) ||
          myReturnType != null && !myReturnType.isEquivalentTo(that.getReturnType(), processingContext)) return false;

      // Parameters are compared pairwise in order, and the counts must match: (number) against
      // (number, string) fails because the other iterator still has an element at the end.
      final Iterator<JSType> thatParametersIterator = that.getParameters().iterator();

      for(final JSType parameterType: getParameters()) {
        if (!thatParametersIterator.hasNext()) return false;
        if (!parameterType.isEquivalentTo(thatParametersIterator.next(), processingContext)) return false;
      }

      return !thatParametersIterator.hasNext();
    }

    return JSTypeCastUtil.isEquivalentCommon(this, elementType, processingContext);
  }

  void addParameter(@Nullable JSType type) {
    myParameters.add(type != null ? type : JSType.ANY);
  }

  @NotNull
  public List<JSType> getParameters() {
    return myParameters;
  }

  @Nullable
  public JSType getThisType() {
    return myThisType;
  }

  @Nullable
  public JSType getNewType() {
    return myNewType;
  }

  @Nullable
  public JSType getReturnType() {
    return myReturnType;
  }

  void setThisType(JSType type) {
    myThisType = type;
  }

  void setNewType(JSType type) {
    myNewType = type;
  }

  void setReturnType(JSType returnType) {
    myReturnType = returnType;
  }

  public void accept(JSRecursiveTypeVisitor recursiveTypeVisitor) {
    recursiveTypeVisitor.visitJSFunctionType(this);
  }

  /**
   * Visits the new, return and this types first, then every parameter in order.
   */
  public void acceptChildren(JSRecursiveTypeVisitor recursiveTypeVisitor) {
    if (myNewType != null) {
      myNewType.accept(recursiveTypeVisitor);
    }
    if (myReturnType != null) {
      myReturnType.accept(recursiveTypeVisitor);
    }
    if (myThisType != null) {
      myThisType.accept(recursiveTypeVisitor);
    }
    for(JSType paramType: myParameters) {
      paramType.accept(recursiveTypeVisitor);
    }
  }

  /**
   * A NO_TYPE return leaves the return type null, so the text has no ": ..." suffix; a NO_TYPE
   * parameter becomes ANY.
   */
  public static JSFunctionTypeImpl buildFromJSFunction(final JSFunction function, final JSTypeSource source) {
    final JSFunctionTypeImpl type = new JSFunctionTypeImpl(source);
    final JSType returnType = function.getReturnType();
    if (returnType != JSType.NO_TYPE) type.setReturnType(returnType);

    for (final JSParameter parameter : function.getParameters()) {
      final JSType jsType = parameter.getType();
      type.addParameter(jsType != JSType.NO_TYPE ? jsType : JSType.ANY);
    }
    return type;
  }
}
