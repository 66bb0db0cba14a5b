// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.dupLocator.resultUI;

/** Stand-in for com.intellij.dupLocator.resultUI.CodeFragmentType: only what this project calls, see stubs/README.md. */
public class CodeFragmentType {
}
