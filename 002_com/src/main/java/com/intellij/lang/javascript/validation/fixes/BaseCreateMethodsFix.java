/*
 * Lists the type names spelled out in a function's signature, for fixes that write methods after
 * existing ones.
 */
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import java.util.ArrayList;
import java.util.List;

/** Base of the fixes that write methods after existing ones: what a method's signature names. */
public class BaseCreateMethodsFix {
  /** The type names a function's signature spells out: its return type, then each parameter's type, as written. */
  public static List<String> getFunctionTypes(JSFunction function) {
    // The return type comes first, then the parameters in declaration order; a name that appears
    // twice is listed twice.
    List<String> types = new ArrayList<String>();
    addIfPresent(types, function.getReturnTypeString());
    JSParameter[] parameters = function.getParameters();
    if (parameters != null) {
      for (JSParameter parameter : parameters) addIfPresent(types, parameter.getTypeString());
    }
    return types;
  }

  private static void addIfPresent(List<String> types, String type) {
    // Null and empty strings are skipped. For function(a:int, b):String the list is [String, int],
    // because the untyped b adds nothing.
    if (type != null && type.length() > 0) types.add(type);
  }
}
