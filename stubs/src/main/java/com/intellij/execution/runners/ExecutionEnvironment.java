// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.runners;

/** Stand-in for com.intellij.execution.runners.ExecutionEnvironment: only what this project calls, see stubs/README.md. */
public class ExecutionEnvironment {
}
