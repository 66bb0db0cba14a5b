package com.intellij.openapi.options;

import javax.swing.JComponent;

/** Stand-in for com.intellij.openapi.options.Configurable: only what this project calls, see stubs/README.md. */
public interface Configurable {
  default String getDisplayName() { return null; }
  default String getHelpTopic() { return null; }
  default JComponent createComponent() { return null; }
  default boolean isModified() { return false; }
  default void apply() throws ConfigurationException { }
  default void reset() { }
  default void disposeUIResources() { }
  default void dispose() { }
  public interface NoScroll {
  }
  /** A page with child pages, which the host's settings dialog shows under it. */
  public interface Composite {
    Configurable[] getConfigurables();
  }
}
