// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.puppet.psi;

/** Written from its callers in this project: only the members that they use. */
public interface PuppetImportStatement {
  default PuppetRegExp getRegExp() { return null; }
  default <R> R findChildByClass(Class p0) { return null; }
}
