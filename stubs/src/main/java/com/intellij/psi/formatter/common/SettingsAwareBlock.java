package com.intellij.psi.formatter.common;

import com.intellij.psi.codeStyle.CodeStyleSettings;

/** Stand-in for com.intellij.psi.formatter.common.SettingsAwareBlock: a block that knows the code style settings it formats with. */
public interface SettingsAwareBlock {
  CodeStyleSettings getSettings();
}
