/*
 * Describes a JavaScript function to the change-signature framework: its name, parameters, return
 * type, visibility and which parts may be edited. Every value is computed on demand from the
 * wrapped function and the language of its file. ActionScript files, where the language is a kind
 * of ECMA_SCRIPT_L4, get visibility and return-type editing. Other dialects report package-local
 * visibility and allow neither. A function expression is judged through its parent variable,
 * assignment or property.
 */
package com.intellij.lang.javascript.refactoring.changeSignature;

import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.changeSignature.MethodDescriptor;
import com.intellij.util.Function;

import java.util.ArrayList;
import java.util.List;

public class JSMethodDescriptor implements MethodDescriptor<JSParameterInfo, String> {
  private final JSFunction myMethod;
  /**
   * When set, isConstructor reports true whatever the function itself says.
   */
  private final boolean myForceConstructor;

  public JSMethodDescriptor(final JSFunction method, final boolean forceConstructor) {
    myMethod = method;
    myForceConstructor = forceConstructor;
  }

  public String getName() {
    // An anonymous function yields an empty name rather than null.
    return StringUtil.notNullize(myMethod.getName());
  }

  public List<JSParameterInfo> getParameters() {
    return getParameters(myMethod);
  }

  public String getReturnType() {
    // A function with no declared return type yields "".
    return myMethod.getReturnType() != null ? StringUtil.notNullize(myMethod.getReturnType().getResolvedTypeText()) : "";
  }

  public static List<JSParameterInfo> getParameters(final JSFunction method) {
    return getParameters(method, new DefaultTypeProvider());
  }

  /**
   * Each parameter keeps its position as the index, so parameters (a, b) give indices 0 and 1. The
   * initializer text is carried along, and the default value is cleared to "" for every parameter.
   */
  public static List<JSParameterInfo> getParameters(final JSFunction method, final Function<JSParameter, String> typeProvider) {
    ArrayList<JSParameterInfo> result = new ArrayList<JSParameterInfo>();
    final JSParameter[] parameters = method.getParameterList().getParameters();
    for (int i = 0; i < parameters.length; i++) {
      JSParameter parameter = parameters[i];
      final String typeString = typeProvider.fun(parameter);
      JSParameterInfo info = new JSParameterInfo(parameter.getName(),
                                                 typeString,
                                                 parameter.getInitializerText(), "", i);
      info.setDefaultValue("");
      result.add(info);
    }
    return result;
  }

  public int getParametersCount() {
    return myMethod.getParameterList().getParameters().length;
  }

  public String getVisibility() {
    // Non-ActionScript functions always report PACKAGE_LOCAL.
    if (!isActionScript()) return JSAttributeList.AccessType.PACKAGE_LOCAL.name();
    final JSAttributeListOwner element;

    // For `var f = function(){}` the access attributes sit on the variable, not on the expression.
    if (myMethod instanceof JSFunctionExpression && myMethod.getParent() instanceof JSVariable) {
      element = (JSVariable) myMethod.getParent();
    } else {
      element = myMethod;
    }
    JSAttributeList.AccessType accessType;

    final JSAttributeList attributeList = element.getAttributeList();
    accessType = attributeList != null ? attributeList.getAccessType() : JSAttributeList.AccessType.PACKAGE_LOCAL;

    // A class member whose visibility cannot be changed, such as an interface method with no
    // attribute list, is shown as PUBLIC. A private or protected constructor is likewise shown as
    // PUBLIC.
    if (!canChangeVisibility() &&
        JSUtils.getMemberContainingClass(element) != null &&
        accessType != JSAttributeList.AccessType.PUBLIC) {
      accessType = JSAttributeList.AccessType.PUBLIC;
    } else if (element instanceof JSFunction && ((JSFunction)element).isConstructor() &&
               accessType != JSAttributeList.AccessType.PUBLIC &&
               accessType != JSAttributeList.AccessType.PACKAGE_LOCAL ) {
      accessType = JSAttributeList.AccessType.PUBLIC;
    }

    return accessType.name();
  }

  public boolean isConstructor() {
    return myForceConstructor || myMethod.isConstructor();
  }

  public JSFunction getMethod() {
    return myMethod;
  }

  public boolean canChangeVisibility() {
    if (!isActionScript()) return false;

    // A function expression is located through its parent when finding the containing class.
    final PsiElement element = myMethod instanceof JSFunctionExpression ? myMethod.getParent() : myMethod;
    JSClass clazz = JSUtils.getMemberContainingClass(element);
    return clazz != null && !clazz.isInterface();
  }

  public boolean canChangeParameters() {
    // Getters keep their parameter list fixed.
    return !myMethod.isGetProperty();
  }

  public ReadWriteOption canChangeReturnType() {
    if (!isConstructor() && isActionScript()) {
      // Setters show their return type read-only. Constructors and non-ActionScript functions
      // allow no return-type editing.
      if (myMethod.isSetProperty()) {
        return ReadWriteOption.Read;
      }
      return ReadWriteOption.ReadWrite;
    }
    return ReadWriteOption.None;
  }

  boolean isActionScript() {
    // isKindOf also accepts dialects derived from ECMA_SCRIPT_L4, while isEcmaScript6 below
    // matches one language exactly.
    return myMethod.getContainingFile().getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4);
  }

  boolean isEcmaScript6() {
    return myMethod.getContainingFile().getLanguage().is(JavaScriptSupportLoader.ECMA_SCRIPT_6);
  }

  public boolean canChangeName() {
    // A function expression can be renamed only through an owner that carries the name. Other
    // functions can be renamed unless they count as constructors.
    if (myMethod instanceof JSFunctionExpression) {
      PsiElement parent = myMethod.getParent();
      return parent instanceof JSVariable ||
             parent instanceof JSAssignmentExpression ||
             parent instanceof JSProperty;
    }
    return !isConstructor();
  }

  public static class DefaultTypeProvider implements Function<JSParameter, String> {
    public String fun(final JSParameter parameter) {
      if (parameter.getContainingFile().getLanguage().is(JavaScriptSupportLoader.ECMA_SCRIPT_L4)) {
        // A rest parameter shows "..." as its type. Parameters in non-ActionScript files get no
        // type text.
        return parameter.isRest() ? "..." : parameter.getType() != null ? parameter.getType().getResolvedTypeText() : "";
      }
      return "";
    }
  }
}
