package com.intellij.openapi.roots.ui.configuration;

/** Stand-in for com.intellij.openapi.roots.ui.configuration.PlatformContentEntriesConfigurable: the page of a module's content roots (the stand-in edits nothing). */
public class PlatformContentEntriesConfigurable implements com.intellij.openapi.options.Configurable {
  private final com.intellij.openapi.module.Module myModule;
  /**
   * Flags are ignored and the panel is empty; IntelliJ's page edits the module's content roots.
   */
  public PlatformContentEntriesConfigurable(com.intellij.openapi.module.Module module, boolean canMarkSources, boolean canMarkTestSources) {
    myModule = module;
  }
  public String getDisplayName() { return "Project Structure"; }
  public javax.swing.JComponent createComponent() { return new javax.swing.JPanel(); }
}
