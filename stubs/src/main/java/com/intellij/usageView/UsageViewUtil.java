// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.usageView;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.usageView.UsageViewUtil: only what this project calls, see stubs/README.md. */
public class UsageViewUtil {
  public static <R> R getLongName(PsiElement p0) { return null; }
  public static <R> R removeDuplicatedUsages(UsageInfo[] p0) { return null; }
  public static <R> R getDescriptiveName(Object p0) { return null; }
}
