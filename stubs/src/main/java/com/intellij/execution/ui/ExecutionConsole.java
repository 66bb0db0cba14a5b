// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.ui;

/** Stand-in for com.intellij.execution.ui.ExecutionConsole: only what this project calls, see stubs/README.md. */
public class ExecutionConsole {
}
