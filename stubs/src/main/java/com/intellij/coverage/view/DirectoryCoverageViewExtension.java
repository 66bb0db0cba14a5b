// Stand-in for the host's com.intellij.coverage.view.DirectoryCoverageViewExtension.
package com.intellij.coverage.view;

import com.intellij.coverage.CoverageAnnotator;
import com.intellij.coverage.CoverageSuitesBundle;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.coverage.view.DirectoryCoverageViewExtension: the coverage view by directories and files. */
public class DirectoryCoverageViewExtension extends CoverageViewExtension {
  protected final CoverageAnnotator myAnnotator;

  public DirectoryCoverageViewExtension(Project project, CoverageAnnotator annotator, CoverageSuitesBundle suitesBundle,
                                        CoverageViewManager.StateBean stateBean) {
    super(project, suitesBundle, stateBean);
    myAnnotator = annotator;
  }
}
