package com.intellij.psi.util;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiType;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the host's bean property helper: properties by getter/setter name (getX, isX, setX). */
public class PropertyUtil {
  public static String getPropertyName(PsiMethod method) {
    String name = method.getName();
    if (name == null) return null;
    int params = method.getParameterList().getParameters().length;
    String rest = null;
    // Return types go unchecked here, so isX is a getter whatever it returns; the host wants a
    // boolean.
    if (name.startsWith("get") && params == 0) rest = name.substring(3);
    else if (name.startsWith("is") && params == 0) rest = name.substring(2);
    else if (name.startsWith("set") && params == 1) rest = name.substring(3);
    if (rest == null || rest.isEmpty() || !Character.isUpperCase(rest.charAt(0))) return null;
    return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
  }

  public static PsiType getPropertyType(PsiMethod method) {
    if (method.getParameterList().getParameters().length == 1) return method.getParameterList().getParameters()[0].getType();
    return method.getReturnType();
  }

  public static PsiMethod findPropertyGetter(PsiClass aClass, String name, boolean isStatic, boolean checkSuperClasses) {
    // checkSuperClasses, like includeSuperClass below, is ignored: only the class's own methods
    // are seen, where the host also searches superclasses.
    return find(aClass, name, isStatic, false);
  }

  public static PsiMethod findPropertySetter(PsiClass aClass, String name, boolean isStatic, boolean checkSuperClasses) {
    return find(aClass, name, isStatic, true);
  }

  private static PsiMethod find(PsiClass aClass, String name, boolean isStatic, boolean setter) {
    if (aClass == null || name == null) return null;
    for (PsiMethod method : aClass.getMethods()) {
      if (name.equals(getPropertyName(method)) && method.hasModifierProperty(PsiModifier.STATIC) == isStatic
          && method.getName().startsWith("set") == setter) {
        return method;
      }
    }
    return null;
  }

  /** Property name to its accessor (getter first) of the class. */
  public static Map<String, PsiMethod> getAllProperties(PsiClass aClass, boolean acceptSetters, boolean acceptGetters, boolean includeSuperClass) {
    Map<String, PsiMethod> result = new LinkedHashMap<String, PsiMethod>();
    for (PsiMethod method : aClass.getMethods()) {
      String name = getPropertyName(method);
      if (name == null) continue;
      boolean setter = method.getName().startsWith("set");
      if (setter ? acceptSetters && !result.containsKey(name) : acceptGetters) result.put(name, method);
    }
    return result;
  }

  /** The field of the accessor's property: a field of the containing class with the property's name. */
  public static PsiField findPropertyFieldByMember(PsiMethod method) {
    String name = getPropertyName(method);
    PsiClass aClass = method.getContainingClass();
    if (name == null || aClass == null) return null;
    for (PsiField field : aClass.getFields()) {
      if (name.equals(field.getName())) return field;
    }
    return null;
  }
}
