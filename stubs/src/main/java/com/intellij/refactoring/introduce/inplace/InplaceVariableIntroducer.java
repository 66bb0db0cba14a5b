// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.introduce.inplace;

/** Stand-in for com.intellij.refactoring.introduce.inplace.InplaceVariableIntroducer: only what this project calls, see stubs/README.md. */
public class InplaceVariableIntroducer<T> {
}
