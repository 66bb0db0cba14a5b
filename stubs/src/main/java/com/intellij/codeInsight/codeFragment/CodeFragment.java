// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.codeFragment;

/** Stand-in for com.intellij.codeInsight.codeFragment.CodeFragment: only what this project calls, see stubs/README.md. */
public class CodeFragment {
}
