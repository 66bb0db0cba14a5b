/*
 * Declares a factory from a named element to a kind object, together with a per-kind key for
 * display text.
 */
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.JSNamedElement;

/** Written from its callers in this project: only the members that they use. */
public class JSNamedElementKind {
  public static JSNamedElementKind kind(JSNamedElement p0) { return null; }
  public String humanReadableKey() { return null; }
}
