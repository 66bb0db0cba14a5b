/*
 * Concatenates the rest marker, the name, the type, and then either the initializer or the
 * optional marker.
 */
package com.intellij.javascript;

import com.intellij.lang.javascript.psi.JSParameter;

/**
 * Text of parameters as parameter info and completion show them, e.g. "...args:Array" or "x:int = 0".
 */
public class JSParameterInfoHandler {
  public static String getSignatureForParameter(JSParameter parameter) {
    StringBuilder result = new StringBuilder();
    if (parameter.isRest()) {
      result.append("...");
    }
    String name = parameter.getName();
    // A missing name adds nothing, so an unnamed int parameter shows as :int.
    result.append(name != null ? name : "");
    String type = parameter.getTypeString();
    if (type != null) {
      result.append(':').append(type);
    }
    String initializer = parameter.getInitializerText();
    // An initializer takes precedence over the optional flag, so a parameter with both shows x:int
    // = 0, never x:int?.
    if (initializer != null) {
      result.append(" = ").append(initializer);
    }
    else if (parameter.isOptional()) {
      result.append('?');
    }
    return result.toString();
  }
}
