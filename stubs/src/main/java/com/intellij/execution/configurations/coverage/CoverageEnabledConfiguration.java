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

  private static final java.util.Map<RunConfiguration, CoverageEnabledConfiguration> ourSettings =
    java.util.Collections.synchronizedMap(new java.util.WeakHashMap<RunConfiguration, CoverageEnabledConfiguration>());

  /** The coverage settings of the configuration, made once by the first registered coverage engine that applies to it. */
  public static CoverageEnabledConfiguration getOrCreate(ModuleBasedConfiguration p0) {
    CoverageEnabledConfiguration settings = ourSettings.get(p0);
    if (settings != null) return settings;
    for (com.intellij.openapi.extensions.Extensions.Entry entry : com.intellij.openapi.extensions.Extensions.getEntries("com.intellij.coverageEngine")) {
      if (!(entry.instance instanceof com.intellij.coverage.CoverageEngine) || !((com.intellij.coverage.CoverageEngine)entry.instance).isApplicableTo(p0)) continue;
      settings = ((com.intellij.coverage.CoverageEngine)entry.instance).createCoverageEnabledConfiguration(p0);
      if (settings != null) ourSettings.put(p0, settings);
      return settings;
    }
    return null;
  }

  /**
   * Both are empty in this stub, so no coverage setting is saved or restored, unlike IntelliJ,
   * whose versions write and read the runner id and the tracking flags.
   */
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
