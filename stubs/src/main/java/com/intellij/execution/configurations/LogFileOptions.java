// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.configurations;

/** Stand-in for com.intellij.execution.configurations.LogFileOptions: only what this project calls, see stubs/README.md. */
public class LogFileOptions {
}
