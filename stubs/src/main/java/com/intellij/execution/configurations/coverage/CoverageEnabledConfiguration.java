// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.configurations.coverage;

import com.intellij.execution.configurations.ModuleBasedConfiguration;
import com.intellij.execution.configurations.RunConfiguration;
import org.jdom.Element;

/** Stand-in for com.intellij.execution.configurations.coverage.CoverageEnabledConfiguration: only what this project calls, see stubs/README.md. */
public class CoverageEnabledConfiguration {
  public CoverageEnabledConfiguration() {}
  public CoverageEnabledConfiguration(RunConfiguration p0) {}
  public <R> R getConfiguration() { return null; }
  public static CoverageEnabledConfiguration getOrCreate(ModuleBasedConfiguration p0) { return null; }
  public void writeExternal(Element p0) { }
  public void readExternal(Element p0) { }
  public <R> R isTrackTestFolders() { return null; }
  public <R> R isTrackPerTestCoverage() { return null; }
}
