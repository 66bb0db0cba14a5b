// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.internal.statistic;

/** Stand-in for com.intellij.internal.statistic.CollectUsagesException: only what this project calls, see stubs/README.md. */
public class CollectUsagesException extends RuntimeException {
}
