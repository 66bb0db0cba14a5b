// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.rename.inplace;

/** Stand-in for com.intellij.refactoring.rename.inplace.VariableInplaceRenamer: only what this project calls, see stubs/README.md. */
public class VariableInplaceRenamer {
}
