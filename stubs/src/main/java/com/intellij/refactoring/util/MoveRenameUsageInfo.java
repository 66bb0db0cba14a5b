// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.util;

import com.intellij.psi.PsiElement;
import com.intellij.usageView.UsageInfo;

/** Stand-in for com.intellij.refactoring.util.MoveRenameUsageInfo: only what this project calls, see stubs/README.md. */
public class MoveRenameUsageInfo extends UsageInfo {
  /**
   * Null, unlike IntelliJ's stored referenced element.
   */
  public PsiElement getReferencedElement() { return null; }
}
