// Stand-in for the host's com.intellij.coverage.view.CoverageViewExtension.
package com.intellij.coverage.view;

import com.intellij.coverage.CoverageAnnotator;
import com.intellij.coverage.CoverageSuitesBundle;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.coverage.view.CoverageViewExtension: how the coverage view shows an engine's data. */
public class CoverageViewExtension {
  protected final Project myProject;
  protected final CoverageSuitesBundle mySuitesBundle;
  protected final CoverageViewManager.StateBean myStateBean;

  public CoverageViewExtension() {
    this(null, null, null);
  }

  public CoverageViewExtension(Project project, CoverageSuitesBundle suitesBundle, CoverageViewManager.StateBean stateBean) {
    myProject = project;
    mySuitesBundle = suitesBundle;
    myStateBean = stateBean;
  }
}
