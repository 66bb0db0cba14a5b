package org.jetbrains.plugins.ruby.coverage;

import com.intellij.coverage.SimpleCoverageAnnotator;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ruby coverage engine specific coverage annotator. For a file without coverage data it reports the number of
 * source code lines as the total line count.
 */
public class RubyCoverageAnnotator extends SimpleCoverageAnnotator {

  public RubyCoverageAnnotator(Project project) {
    super(project);
  }

  public static RubyCoverageAnnotator getInstance(Project project) {
    return ServiceManager.getService(project, RubyCoverageAnnotator.class);
  }

  @Nullable
  @Override
  protected FileCoverageInfo fillInfoForUncoveredFile(@NotNull File file) {
    boolean[] srcCodeLines = RubyCoverageUtil.determineSrcCodeLines(file);
    if (srcCodeLines == null) {
      return null;
    }
    int srcCodeLinesNumber = 0;
    for (boolean sourceCodeLine : srcCodeLines) {
      if (sourceCodeLine) {
        srcCodeLinesNumber++;
      }
    }
    FileCoverageInfo info = new FileCoverageInfo();
    info.totalLineCount = srcCodeLinesNumber;
    return info;
  }
}
