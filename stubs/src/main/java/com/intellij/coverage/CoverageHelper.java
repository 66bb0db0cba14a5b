package com.intellij.coverage;

import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.process.ProcessHandler;
import org.jdom.Element;

/** Stand-in for com.intellij.coverage.CoverageHelper: only what this project calls, see stubs/README.md. */
public class CoverageHelper {
  /** When the process of a coverage run ends, the coverage it gathered is loaded (CoverageDataManager). */
  public static void attachToProcess(final RunConfiguration configuration, ProcessHandler handler, RunnerSettings settings) {
    if (settings == null || !(settings.getData() instanceof CoverageRunnerData)) return;
    handler.addProcessListener(new com.intellij.execution.process.ProcessAdapter() {
      @Override
      public void processTerminated(com.intellij.execution.process.ProcessEvent event) {
        CoverageDataManager.getInstance(configuration.getProject()).processGatheredCoverage(configuration);
      }
    });
  }
  /**
   * Reads nothing here; the platform reads the configuration's coverage settings from the element,
   * and doWriteExternal writes them.
   */
  public static void doReadExternal(RunConfiguration p0, Element p1) { }
  public static void doWriteExternal(RunConfiguration p0, Element p1) { }
}
