/*
 * Holds the short name that identifies the function-signature inspection.
 */
package com.intellij.lang.javascript.inspections;

/** Written from its callers in this project: only the members that they use. */
public class JSCheckFunctionSignaturesInspection {
  public static final String SHORT_NAME = "JSCheckFunctionSignatures";
}
