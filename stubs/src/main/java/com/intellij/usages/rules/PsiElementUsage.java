package com.intellij.usages.rules;

/** Stand-in for com.intellij.usages.rules.PsiElementUsage: only what this project calls, see stubs/README.md. */
public interface PsiElementUsage extends com.intellij.usages.Usage {
}
