// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagnostic;

/** Stand-in for com.intellij.diagnostic.LogMessageEx: only what this project calls, see stubs/README.md. */
public class LogMessageEx {
}
