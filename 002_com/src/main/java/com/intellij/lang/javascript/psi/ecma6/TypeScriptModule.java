// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.ecma6;

/** Written from its callers in this project: only the members that they use. */
public interface TypeScriptModule {
  default <R> R getName() { return null; }
}
