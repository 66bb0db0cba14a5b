/*
 * Writes the source text of method implementations for a class from existing function signatures.
 * buildFunctionText adds the modifiers, any accessor prefix, the parameters and the return type,
 * and fills the body with a return of defaultValueOfType. Each type name passes through typeText,
 * which qualifies it only when its short name is ambiguous. The class given to the constructor
 * decides whether override is written.
 */
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.containers.MultiMap;
import java.util.Collection;

/** Writes, into a class, implementations of the methods of the interfaces it implements. */
public class ImplementMethodsFix {
  private final JSClass myClass;

  public ImplementMethodsFix(JSClass clazz) {
    myClass = clazz;
  }

  /** The value a variable of the type holds when nothing is given: 0 for numbers, false for booleans, else null. */
  public static String defaultValueOfType(String typeText) {
    // No type, an empty type or the any type * yields undefined rather than null.
    if (typeText == null || typeText.length() == 0 || "*".equals(typeText)) return "undefined";
    // Matching is by exact text, so a qualified or differently cased name falls through to null.
    if ("int".equals(typeText) || "uint".equals(typeText) || "Number".equals(typeText)) return "0";
    if ("Boolean".equals(typeText)) return "false";
    return "null";
  }

  /**
   * The text of a public method of the class (overriding, when function is from a class) with the signature of function and a body returning the default
   * value of its return type. A type whose short name the types map gives more than one qualified name for is
   * written qualified; other types are written as the function writes them.
   */
  public String buildFunctionText(JSFunction function, MultiMap<String, String> types) {
    StringBuilder text = new StringBuilder("public ");
    // A method taken from a super class (not an interface) is overridden in the class.
    JSClass owner = PsiTreeUtil.getParentOfType(function, JSClass.class);
    // A function declared in this class itself, in an interface, or outside any class gets no
    // override.
    if (owner != null && owner != myClass && !owner.isInterface()) text.append("override ");
    text.append("function ");
    JSFunction.FunctionKind kind = function.getKind();
    // The accessor word follows function, as in function get size().
    if (kind == JSFunction.FunctionKind.GETTER) text.append("get ");
    else if (kind == JSFunction.FunctionKind.SETTER) text.append("set ");
    text.append(function.getName()).append("(");
    JSParameter[] parameters = function.getParameters();
    if (parameters != null) {
      for (int i = 0; i < parameters.length; i++) {
        JSParameter parameter = parameters[i];
        if (i > 0) text.append(", ");
        // A rest parameter gets ... before its name and never a type, as in ...args.
        if (parameter.isRest()) text.append("...");
        text.append(parameter.getName());
        String type = parameter.getTypeString();
        if (type != null && type.length() > 0 && !parameter.isRest()) text.append(":").append(typeText(type, types));
        String initializer = parameter.getInitializerText();
        // A default value is copied exactly as written, as in p:int = 0.
        if (initializer != null && initializer.length() > 0) text.append(" = ").append(initializer);
      }
    }
    text.append(")");
    String returnType = function.getReturnTypeString();
    if (returnType != null && returnType.length() > 0) text.append(":").append(typeText(returnType, types));
    text.append(" {\n");
    // No return is written for a missing or void return type or for a setter; a getter of type
    // Boolean gets return false;.
    if (returnType != null && returnType.length() > 0 && !"void".equals(returnType) && kind != JSFunction.FunctionKind.SETTER) {
      text.append("return ").append(defaultValueOfType(returnType)).append(";\n");
    }
    return text.append("}").toString();
  }

  private static String typeText(String type, MultiMap<String, String> types) {
    if (types == null) return type;
    // Example: for a.Foo, with types mapping Foo to a.Foo and b.Foo, the short name is Foo, two
    // qualified names exist, and a.Foo is returned.
    int dot = type.lastIndexOf('.');
    String shortName = dot >= 0 ? type.substring(dot + 1) : type;
    Collection<String> qualifiedNames = types.get(shortName);
    // With one or no known qualified name the short name is unambiguous, so the type stays as
    // written.
    if (qualifiedNames != null && qualifiedNames.size() > 1) {
      for (String qualifiedName : qualifiedNames) {
        // A type written short, such as Foo, matches the first qualified name ending in .Foo, so
        // the map's order decides among several.
        if (qualifiedName.equals(type) || qualifiedName.endsWith("." + type)) return qualifiedName;
      }
    }
    // Also reached when several qualified names exist but none of them matches.
    return type;
  }
}
