// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.impl;

/** Stand-in for com.intellij.execution.impl.ConsoleViewImpl: only what this project calls, see stubs/README.md. */
public class ConsoleViewImpl {
}
