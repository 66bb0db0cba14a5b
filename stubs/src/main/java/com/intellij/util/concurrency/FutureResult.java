// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.concurrency;

/** Stand-in for com.intellij.util.concurrency.FutureResult: only what this project calls, see stubs/README.md. */
public class FutureResult<T> {
}
