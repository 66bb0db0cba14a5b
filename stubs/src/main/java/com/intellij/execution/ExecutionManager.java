// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution;

/** Stand-in for com.intellij.execution.ExecutionManager: only what this project calls, see stubs/README.md. */
public class ExecutionManager {
}
