// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.changeSignature;

/** Stand-in for com.intellij.refactoring.changeSignature.ParameterInfo: only what this project calls, see stubs/README.md. */
public interface ParameterInfo {
  /**
   * Always 0 in this stub, whatever the parameter; in IntelliJ an implementation gives the
   * parameter's old position, or -1 for a newly added one.
   */
  default int getOldIndex() { return 0; }
  default <R> R getName() { return null; }
}
