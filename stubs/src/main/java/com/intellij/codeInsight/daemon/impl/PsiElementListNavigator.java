// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.daemon.impl;

/** Stand-in for com.intellij.codeInsight.daemon.impl.PsiElementListNavigator: only what this project calls, see stubs/README.md. */
public class PsiElementListNavigator {
}
