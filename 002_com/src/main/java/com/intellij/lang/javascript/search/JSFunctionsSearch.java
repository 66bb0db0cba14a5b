package com.intellij.lang.javascript.search;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Query;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Finds the methods below a method: those of the same name and kind in the classes below its class. */
public class JSFunctionsSearch {
  /** The methods of the classes extending the method's class (with checkDeepInheritance, at any depth) that override it. */
  public static Query<JSFunction> searchOverridingFunctions(JSFunction function, boolean checkDeepInheritance) {
    JSClass clazz = containingClass(function);
    if (clazz == null) return new Query<JSFunction>(Collections.<JSFunction>emptyList());
    return new Query<JSFunction>(sameMethods(JSClassSearch.searchClassInheritors(clazz, checkDeepInheritance), function));
  }

  /** The methods of the classes implementing the method's interface (with checkDeepInheritance, at any depth) that implement it. */
  public static Query<JSFunction> searchImplementingFunctions(JSFunction function, boolean checkDeepInheritance) {
    JSClass clazz = containingClass(function);
    if (clazz == null || !clazz.isInterface()) return new Query<JSFunction>(Collections.<JSFunction>emptyList());
    return new Query<JSFunction>(sameMethods(JSClassSearch.searchInterfaceImplementations(clazz, checkDeepInheritance), function));
  }

  private static JSClass containingClass(JSFunction function) {
    if (function == null || function.getName() == null || function.isConstructor()) return null;
    return PsiTreeUtil.getParentOfType(function, JSClass.class);
  }

  private static List<JSFunction> sameMethods(Query<JSClass> classes, JSFunction function) {
    List<JSFunction> result = new ArrayList<JSFunction>();
    for (JSClass clazz : classes) {
      JSFunction.FunctionKind kind = function.getKind();
      JSFunction method = kind != null ? clazz.findFunctionByNameAndKind(function.getName(), kind) : clazz.findFunctionByName(function.getName());
      if (method != null && method != function) result.add(method);
    }
    return result;
  }
}
