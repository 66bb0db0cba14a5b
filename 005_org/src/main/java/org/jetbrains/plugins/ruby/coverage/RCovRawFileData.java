/*
 * Holds the coverage of one source file as parallel zero-based sequences: coverage type, hit count
 * and a flag for lines that hold source code; each accessor indexes straight into them, so an
 * index out of range throws.
 */
package org.jetbrains.plugins.ruby.coverage;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Holds information about one file which we can extract from basic rcov output.
 */
public class RCovRawFileData {

  private final int[] hits;
  private final String filePath;
  private final List<RCovCoverageType> coverages;
  private final boolean[] sourceLines;
  private int linesNumber;

  public RCovRawFileData(@NotNull String filePath, @NotNull List<RCovCoverageType> coverages, @NotNull int[] hits, boolean[] sourceLines) {
    this.filePath = filePath;
    this.coverages = coverages;
    // The usable line count is the shorter of the flags and the coverage list, e.g. 40 flags and
    // 38 coverage entries give 38; the hits array is not part of this minimum.
    linesNumber = Math.min(sourceLines.length, coverages.size());
    this.sourceLines = sourceLines;
    this.hits = hits;
  }

  public int getLinesNumber() {
    return linesNumber;
  }

  public boolean isSourceCode(int i) {
    return sourceLines[i];
  }

  public String getFilePath() {
    return filePath;
  }

  public RCovCoverageType getCoverage(int i) {
    return coverages.get(i);
  }

  public int getHits(int i) {
    return hits[i];
  }
}
