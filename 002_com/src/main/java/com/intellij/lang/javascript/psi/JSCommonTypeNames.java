/*
 * Lists built-in type names as plain strings.
 */
package com.intellij.lang.javascript.psi;

/** The names of the built-in JavaScript and ActionScript types. */
public class JSCommonTypeNames {
  /**
   * JavaScript globals come first, then ActionScript types, ending with "*", the ActionScript
   * untyped type.
   */
  public static final String[] ALL = {
    "Object", "Function", "Array", "String", "Number", "Boolean", "Date", "RegExp", "Error", "Math", "JSON",
    "int", "uint", "void", "Class", "Namespace", "QName", "XML", "XMLList", "Vector", "*"
  };
}
