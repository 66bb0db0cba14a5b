// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.util.QueryExecutor: only what this project calls, see stubs/README.md. */
public interface QueryExecutor<T0, T1> {
  /**
   * Does nothing and gives false by default in this stub, whereas IntelliJ leaves execute
   * abstract.
   */
  default boolean execute(T1 p0, Processor<T0> p1) { return false; }
  default Project getProject() { return null; }
}
