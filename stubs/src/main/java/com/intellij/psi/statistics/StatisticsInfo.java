// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.statistics;

/** Stand-in for com.intellij.psi.statistics.StatisticsInfo: only what this project calls, see stubs/README.md. */
public class StatisticsInfo {
}
