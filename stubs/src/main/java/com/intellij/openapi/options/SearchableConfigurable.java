package com.intellij.openapi.options;

import javax.swing.JComponent;

/** Stand-in for com.intellij.openapi.options.SearchableConfigurable: only what this project calls, see stubs/README.md. */
public interface SearchableConfigurable extends Configurable {
  default String getHelpTopic() { return null; }
  /**
   * Null here, though the IDE requires every searchable page to give a non-null id.
   */
  default String getId() { return null; }
  default Runnable enableSearch(String p0) { return null; }
  default String getDisplayName() { return null; }
  default JComponent createComponent() { return null; }
  default boolean isModified() { return false; }
  default void apply() throws ConfigurationException { }
  default void reset() { }
  default void disposeUIResources() { }
  /** A page with child pages (the host's settings dialog shows them under it). */
  public interface Parent extends SearchableConfigurable, Configurable.Composite {
    default String getNamespacePrefix() { return null; }
    /** Its child pages, built once on first use. */
    public abstract static class Abstract implements Parent {
      private Configurable[] myKids;

      public Configurable[] getConfigurables() {
        if (myKids == null) myKids = buildConfigurables();
        return myKids;
      }

      protected abstract Configurable[] buildConfigurables();
    }
  }
}
