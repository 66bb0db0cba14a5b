package com.intellij.dupLocator;

/** Stand-in for com.intellij.dupLocator.DuplocatorSettingsEditor: a language's page of duplicate search settings. */
public interface DuplocatorSettingsEditor {
  javax.swing.JComponent getComponent();
  void apply();
}
