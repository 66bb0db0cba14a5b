// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

import com.intellij.execution.configurations.RunConfigurationBase;

/** Stand-in for com.intellij.openapi.util.ModificationTracker: only what this project calls, see stubs/README.md. */
public interface ModificationTracker {
  /**
   * These are not in IntelliJ's ModificationTracker, which declares getModificationCount; here
   * they return null or do nothing.
   */
  default <R> R getActiveConfigurations(Object p0) { return null; }
  default <R> R acquire(Object p0, RunConfigurationBase p1) { return null; }
  default void release(Object p0, RunConfigurationBase p1) { }
}
