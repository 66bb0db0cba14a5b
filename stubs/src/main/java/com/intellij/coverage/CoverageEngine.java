// Stand-in for the host's com.intellij.coverage.CoverageEngine.
package com.intellij.coverage;

import com.intellij.codeInspection.export.ExportToHTMLDialog;
import com.intellij.coverage.view.CoverageViewExtension;
import com.intellij.coverage.view.CoverageViewManager;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.coverage.CoverageEngine: only what this project calls, see stubs/README.md. */
public class CoverageEngine {
  public boolean isReportGenerationAvailable(Project p0, DataContext p1, CoverageSuitesBundle p2) { return false; }
  public void generateReport(Project p0, DataContext p1, CoverageSuitesBundle p2) { }
  public ExportToHTMLDialog createGenerateReportDialog(Project p0, DataContext p1, CoverageSuitesBundle p2) { return null; }
  public CoverageViewExtension createCoverageViewExtension(Project p0, CoverageSuitesBundle p1, CoverageViewManager.StateBean p2) { return null; }
  /**
   * Null here; abstract in the platform.
   */
  public String getPresentableText() { return null; }
  /** Whether this engine keeps the coverage settings of the configuration (the host asks each registered engine). */
  public boolean isApplicableTo(com.intellij.execution.configurations.RunConfigurationBase conf) { return false; }
  /**
   * Null here; abstract in the platform, where each engine builds its own configuration.
   */
  public com.intellij.execution.configurations.coverage.CoverageEnabledConfiguration createCoverageEnabledConfiguration(com.intellij.execution.configurations.RunConfigurationBase conf) { return null; }
  public static <R> R getEditorTitle() { return null; }
  /** The suite of a run with the configuration's coverage settings, whose data the runner loads. */
  public CoverageSuite createCoverageSuite(CoverageRunner runner, String name, CoverageFileProvider provider,
                                           com.intellij.execution.configurations.coverage.CoverageEnabledConfiguration config) { return null; }
}
