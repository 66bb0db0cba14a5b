// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.statistics;

/** Stand-in for com.intellij.psi.statistics.StatisticsInfo: only what this project calls, see stubs/README.md. */
public class StatisticsInfo {
  /** The info of something that is not counted in statistics. */
  public static final StatisticsInfo EMPTY = new StatisticsInfo("empty", "empty");
  private final String myContext;
  private final String myValue;

  public StatisticsInfo(String context, String value) {
    myContext = context;
    myValue = value;
  }

  public String getContext() { return myContext; }
  public String getValue() { return myValue; }
}
