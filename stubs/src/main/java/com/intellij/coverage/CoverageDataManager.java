package com.intellij.coverage;

import com.intellij.execution.configurations.ModuleBasedConfiguration;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.execution.configurations.coverage.CoverageEnabledConfiguration;
import com.intellij.openapi.project.Project;
import java.io.File;

/**
 * Stand-in for com.intellij.coverage.CoverageDataManager: the coverage a run gathered, loaded by its configuration's
 * coverage runner into the suite of the coverage engine that applies to it, becomes the current bundle (what the host's
 * coverage view shows).
 */
public class CoverageDataManager {
  private static final CoverageDataManager ourInstance = new CoverageDataManager();
  private volatile CoverageSuitesBundle myCurrent;

  /**
   * One instance for every project here, unlike the platform's per-project service.
   */
  public static CoverageDataManager getInstance(Project project) { return ourInstance; }

  public CoverageSuitesBundle getCurrentSuitesBundle() { return myCurrent; }

  public void processGatheredCoverage(RunConfiguration configuration) {
    if (!(configuration instanceof ModuleBasedConfiguration)) return;
    CoverageEnabledConfiguration settings = CoverageEnabledConfiguration.getOrCreate((ModuleBasedConfiguration)configuration);
    CoverageRunner runner = settings == null ? null : settings.getCoverageRunner();
    if (runner == null) return;
    for (com.intellij.openapi.extensions.Extensions.Entry entry : com.intellij.openapi.extensions.Extensions.getEntries("com.intellij.coverageEngine")) {
      if (!(entry.instance instanceof CoverageEngine) || !((CoverageEngine)entry.instance).isApplicableTo((RunConfigurationBase)configuration)) continue;
      CoverageSuite suite = ((CoverageEngine)entry.instance).createCoverageSuite(runner, configuration.getName(), new CoverageFileProvider(settings.getCoverageFilePath()), settings);
      myCurrent = new CoverageSuitesBundle(suite, runner.loadCoverageData(new File(settings.getCoverageFilePath()), suite));
      return;
    }
  }
}
