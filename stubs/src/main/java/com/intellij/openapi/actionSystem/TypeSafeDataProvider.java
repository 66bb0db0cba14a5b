package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.TypeSafeDataProvider: only what this project calls, see stubs/README.md. */
public interface TypeSafeDataProvider {
  default void dispose() { }
  /**
   * No-op here; abstract in the platform.
   */
  default void calcData(DataKey p0, DataSink p1) { }
}
