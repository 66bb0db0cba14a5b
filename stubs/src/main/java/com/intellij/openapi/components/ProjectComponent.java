package com.intellij.openapi.components;

/** Stand-in for com.intellij.openapi.components.ProjectComponent: only what this project calls, see stubs/README.md. */
public interface ProjectComponent {
  default void projectOpened() { }
  default void projectClosed() { }
  default void expire() { }
  default boolean isExpired() { return false; }
}
