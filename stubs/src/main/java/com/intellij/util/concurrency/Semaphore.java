// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.concurrency;

/** Stand-in for com.intellij.util.concurrency.Semaphore: only what this project calls, see stubs/README.md. */
public class Semaphore {
}
