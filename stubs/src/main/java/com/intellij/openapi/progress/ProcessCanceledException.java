// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.progress;

/** Stand-in for com.intellij.openapi.progress.ProcessCanceledException: only what this project calls, see stubs/README.md. */
public class ProcessCanceledException {
}
