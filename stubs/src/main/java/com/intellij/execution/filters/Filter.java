// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.filters;

/** Stand-in for com.intellij.execution.filters.Filter: only what this project calls, see stubs/README.md. */
public interface Filter<T> {
}
