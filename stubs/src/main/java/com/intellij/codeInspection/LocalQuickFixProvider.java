package com.intellij.codeInspection;

/** Stand-in for com.intellij.codeInspection.LocalQuickFixProvider: offers the quick fixes of an unresolved reference. */
public interface LocalQuickFixProvider {
  LocalQuickFix[] getQuickFixes();
}
