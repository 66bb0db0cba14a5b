// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.intention;

/** Stand-in for com.intellij.codeInsight.intention.PsiElementBaseIntentionAction: only what this project calls, see stubs/README.md. */
public class PsiElementBaseIntentionAction {
}
