// Stand-in for the host's com.intellij.execution.configurations.coverage.CoverageEnabledConfiguration.
package com.intellij.execution.configurations.coverage;

import com.intellij.coverage.CoverageRunner;
import com.intellij.execution.configurations.ModuleBasedConfiguration;
import com.intellij.execution.configurations.RunConfiguration;
import org.jdom.Element;

/** Stand-in for com.intellij.execution.configurations.coverage.CoverageEnabledConfiguration: the coverage settings of a run configuration. */
public class CoverageEnabledConfiguration {
  private final RunConfiguration myConfiguration;
  private CoverageRunner myCoverageRunner;
  private String myRunnerId;
  private boolean myTrackPerTestCoverage = true;
  private boolean myTrackTestFolders = false;
  protected String myCoverageFilePath;

  public CoverageEnabledConfiguration() {
    this(null);
  }

  public CoverageEnabledConfiguration(RunConfiguration configuration) {
    myConfiguration = configuration;
  }

  public RunConfiguration getConfiguration() { return myConfiguration; }

  /** The stand-in host keeps no coverage settings per configuration. */
  public static CoverageEnabledConfiguration getOrCreate(ModuleBasedConfiguration p0) { return null; }

  public void writeExternal(Element p0) { }
  public void readExternal(Element p0) { }

  public boolean isTrackTestFolders() { return myTrackTestFolders; }
  public void setTrackTestFolders(boolean trackTestFolders) { myTrackTestFolders = trackTestFolders; }
  public boolean isTrackPerTestCoverage() { return myTrackPerTestCoverage; }

  public CoverageRunner getCoverageRunner() { return myCoverageRunner; }
  public void setCoverageRunner(CoverageRunner coverageRunner) {
    myCoverageRunner = coverageRunner;
    myRunnerId = coverageRunner == null ? null : coverageRunner.getId();
    myCoverageFilePath = null;
  }
  public String getRunnerId() { return myRunnerId; }

  /** Where the coverage data of the next run goes: made from the configuration name and the separator. */
  public String getCoverageFilePath() {
    if (myCoverageFilePath == null && myConfiguration != null) {
      myCoverageFilePath = System.getProperty("java.io.tmpdir") + java.io.File.separator + myConfiguration.getName().replace('/', '_')
                           + coverageFileNameSeparator() + "coverage" + (myCoverageRunner == null ? "" : "." + myCoverageRunner.getDataFileExtension());
    }
    return myCoverageFilePath;
  }

  protected String coverageFileNameSeparator() {
    return ".";
  }
}
