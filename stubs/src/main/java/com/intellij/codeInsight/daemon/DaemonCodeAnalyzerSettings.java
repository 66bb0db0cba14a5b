// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.daemon;

/** Stand-in for com.intellij.codeInsight.daemon.DaemonCodeAnalyzerSettings: only what this project calls, see stubs/README.md. */
public class DaemonCodeAnalyzerSettings {
  private static final DaemonCodeAnalyzerSettings INSTANCE = new DaemonCodeAnalyzerSettings();
  public boolean SHOW_METHOD_SEPARATORS = false;
  public static DaemonCodeAnalyzerSettings getInstance() { return INSTANCE; }
}
