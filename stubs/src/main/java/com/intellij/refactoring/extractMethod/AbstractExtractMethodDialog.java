// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.extractMethod;

/** Stand-in for com.intellij.refactoring.extractMethod.AbstractExtractMethodDialog: only what this project calls, see stubs/README.md. */
public class AbstractExtractMethodDialog {
}
