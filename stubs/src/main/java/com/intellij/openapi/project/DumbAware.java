// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.project;

/** Stand-in for com.intellij.openapi.project.DumbAware: only what this project calls, see stubs/README.md. */
public interface DumbAware {
  default <R> R getTemplatePresentation() { return null; }
  default <R> R getUniqueId() { return null; }
  default <R> R getName() { return null; }
  default void setIcon(Object p0) { }
}
