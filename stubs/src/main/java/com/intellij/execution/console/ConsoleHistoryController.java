// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.console;

/** Stand-in for com.intellij.execution.console.ConsoleHistoryController: only what this project calls, see stubs/README.md. */
public class ConsoleHistoryController {
}
