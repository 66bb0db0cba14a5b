/*
 * Registers rcov as a coverage runner for the Ruby coverage engine and converts deserialized
 * per-file data into the platform's ProjectData. loadCoverageData asks the deserialization service
 * to parse the session file, resolves each file path against the suite's working directory, and
 * builds a one-based LineData array per file in which lines judged non-source stay null.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.intellij.coverage.CoverageEngine;
import com.intellij.coverage.CoverageRunner;
import com.intellij.coverage.CoverageSuite;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.rt.coverage.data.ClassData;
import com.intellij.rt.coverage.data.LineCoverage;
import com.intellij.rt.coverage.data.LineData;
import com.intellij.rt.coverage.data.ProjectData;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static org.jetbrains.plugins.ruby.coverage.RCovBundle.message;

/**
 * This class approves <code>rcov</code> runner in Ruby plugin. 
 * 
 */
public class RCovRunner extends CoverageRunner {

  private static final Logger LOG = Logger.getInstance(RCovRunner.class.getName());

  private static final String NAME      = message("rcov.runner.name");
  private static final String ID        = "rcov";
  private static final String EXTENSION = "rcov";

  @Override
  public ProjectData loadCoverageData(@NotNull final File sessionDataFile, @Nullable CoverageSuite baseCoverageSuite) {
    final ProjectData data = new ProjectData();
    // Any suite that is not a Ruby one, like a parse that returns null below, yields empty project
    // data rather than an error.
    if (!(baseCoverageSuite instanceof RubyCoverageSuite)) {
      LOG.warn("Ruby coverage suite is expected here!");
      return data;
    }
    final List<RCovRawFileData> parsedData = RubyCoverageDeserializationService.getInstance().deserialize(sessionDataFile.getPath());
    if (parsedData == null) {
      return data;
    }
    String workingDirUrl = ((RubyCoverageSuite)baseCoverageSuite).getWorkingDirectory();
    for (RCovRawFileData fileData : parsedData) {
      ClassData classData = data.getOrCreateClassData(normalizePath(fileData.getFilePath(), workingDirUrl));

      int linesNumber = fileData.getLinesNumber();
      // One extra slot because line numbers start at 1: zero-based line i lands in slot i + 1 and
      // slot 0 stays null, e.g. 3 lines fill slots 1 to 3.
      LineData[] lineData = new LineData[linesNumber + 1];
      for (int i = 0; i < linesNumber; i++) {
        // Lines judged to be non-source are left without LineData.
        if (RubyCoverageUtil.isMostLikelyNonSrcCode(i, fileData)) {
          lineData[i + 1] = null;
          continue;
        }
        if (lineData[i + 1] == null) {
          lineData[i + 1] = new LineData(i + 1, "");
        }
        LineData data2Modify = lineData[i + 1]; 
        data2Modify.setStatus(calcStatus(fileData.getCoverage(i)));
        data2Modify.setHits(fileData.getHits(i));
      }
      classData.setLines(lineData);
    }
    return data;
  }
  
  @Nullable
  private static String normalizePath(@NotNull String rawPath, @Nullable String workingDirUrl) {
    if (workingDirUrl == null) {
      return rawPath;
    }
    if (SystemInfo.isUnix) {
      if (!rawPath.startsWith(File.separator)) {
        return workingDirUrl + "/" + rawPath;
      }
    } else if (SystemInfo.isWindows) {
      // Test if given path is a fully-qualified Windows path
      if (rawPath.length() > 3 && Character.isLetter(rawPath.charAt(0)) && rawPath.charAt(1) == ':' && (rawPath.charAt(2) == File.separatorChar || rawPath.charAt(2) == '/')) {
        return rawPath;
      }
      return workingDirUrl + "/" + rawPath;
    }
    return rawPath;
  }

  /**
   * Both COVERED and INFERRED map to full coverage; only NOT_COVERED maps to none.
   */
  private static byte calcStatus(@NotNull RCovCoverageType coverageType) {
    return coverageType == RCovCoverageType.NOT_COVERED ? LineCoverage.NONE : LineCoverage.FULL;
  }

  @Override
  public String getPresentableName() {
    return NAME;
  }

  @Override
  @NonNls
  public String getId() {
    return ID;
  }

  @Override
  @NonNls
  public String getDataFileExtension() {
    return EXTENSION;
  }

  @Override
  public boolean acceptsCoverageEngine(@NotNull CoverageEngine engine) {
    return engine instanceof RubyCoverageEngine;
  }
}
