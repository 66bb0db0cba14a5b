package com.intellij.psi.codeStyle;

/** Stand-in for com.intellij.psi.codeStyle.DisplayPriority: where a settings page is listed. */
public enum DisplayPriority {
  KEY_LANGUAGE_SETTINGS, LANGUAGE_SETTINGS, COMMON_SETTINGS, CODE_SETTINGS, OTHER_SETTINGS
}
