// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.changeSignature;

/** Stand-in for com.intellij.refactoring.changeSignature.ChangeSignatureHandler: only what this project calls, see stubs/README.md. */
public interface ChangeSignatureHandler {
  Object JSBundle = null;
  default String message(String p0) { return null; }
}
