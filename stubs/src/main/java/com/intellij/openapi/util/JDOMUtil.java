// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.JDOMUtil: only what this project calls, see stubs/README.md. */
public class JDOMUtil {
  public static <R> R legalizeText(String p0) { return null; }
}
