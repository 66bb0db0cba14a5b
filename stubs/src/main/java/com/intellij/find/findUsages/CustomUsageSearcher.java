// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.find.findUsages;

import com.intellij.psi.PsiElement;
import com.intellij.usages.impl.rules.UsageType;

/** Stand-in for com.intellij.find.findUsages.CustomUsageSearcher: only what this project calls, see stubs/README.md. */
public class CustomUsageSearcher {
  public UsageType getUsageType(PsiElement p0) { return null; }
}
