/*
 * Guesses which lines of a Ruby file are real source code, so coverage views can tell code apart
 * from comments, blank lines and trailing data. A line-by-line state machine skips blank lines, #
 * comment lines, =begin/=end block comments, and every line from __END__ on. A line that coverage
 * marks as covered counts as code without further checks, unless an __END__ line has already been
 * seen. One entry point works from a file's text alone; the other also takes per-line coverage.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RubyCoverageUtil {
  private static final Logger LOG = Logger.getInstance(RubyCoverageUtil.class.getName());

  /**
   * States of the line scan: ordinary code, inside an =begin/=end block, or past __END__, after
   * which no line is code.
   */
  private static enum SrcLineState {
    CODE, COMMENT, FILE_END_DATA;
  }

  private static final Pattern BEGIN_PATTERN = Pattern.compile("^=begin\\b");
  private static final Pattern END_PATTERN = Pattern.compile("^=end\\b");
  private static final Pattern END_DATA_PATTERN = Pattern.compile("^__END__\\b");
  private static final Pattern BLANK_OR_COMMENT_PATTERN = Pattern.compile("^\\s*(#|$)");

  private RubyCoverageUtil() {
  }

  /**
   * Determine if line is source code line or possible noise
   *
   * @return true - if line 'looks' like source code. false - otherwise.
   */
  public static boolean[] determineSrcCodeLines(final String[] lines, @Nullable final List<RCovCoverageType> fileCoverage) {
    SrcLineState currentLineState = SrcLineState.CODE;

    boolean[] result = new boolean[lines.length];

    for (int i = 0, linesLength = lines.length; i < linesLength; i++) {
      result[i] = false;

      // This check comes before isCovered, so once the scan is past __END__ even covered lines
      // stay false.
      if (currentLineState == SrcLineState.FILE_END_DATA) {
        // everything else in file doesn't look like source
        continue;
      }

      // Covered lines skip the state checks below, so they never switch the state, even if their
      // text starts with =begin or __END__.
      if (isCovered(i, fileCoverage)) {
        result[i] = true;
        continue;
      }

      final String line = lines[i];
      // Blank lines and # lines are never code and never change the state, both in CODE and inside
      // a block comment.
      if (BLANK_OR_COMMENT_PATTERN.matcher(line).find()) {
        continue;
      }

      switch (currentLineState) {
        case CODE:
          if (BEGIN_PATTERN.matcher(line).find()) {
            currentLineState = SrcLineState.COMMENT;
            continue;
          }

          if (END_DATA_PATTERN.matcher(line).find()) {
            currentLineState = SrcLineState.FILE_END_DATA;
            continue;
          }

          // looks like code
          result[i] = true;
          break;

        // Inside a block every line stays false until a line starting with =end returns the scan
        // to CODE; the =end line is false as well. For example, with no coverage, the lines x=1,
        // =begin, note, =end, y, __END__, z give true, false, false, false, true, false, false.
        case COMMENT:
          if (END_PATTERN.matcher(line).find()) {
            currentLineState = SrcLineState.CODE;
            continue;
          }
      }
    }

    return result;
  }

  private static boolean isCovered(final int lineIdx, final List<RCovCoverageType> fileCoverage) {
    // No coverage list, or an index past its end, counts as not covered.
    return fileCoverage != null && lineIdx < fileCoverage.size() ? fileCoverage.get(lineIdx) == RCovCoverageType.COVERED : false;
  }

  @Nullable
  public static boolean[] determineSrcCodeLines(@NotNull final File fullFileName) {
    String content;
    try {
      content = FileUtil.loadFile(fullFileName);
    }
    catch (IOException ex) {
      content = null;
      LOG.warn("Unable to read content of : " + fullFileName.getPath());
    }

    // null is returned only when the file could not be read, so callers can tell this apart from a
    // file with no code lines.
    if (content == null) {
      return null;
    }

    List<String> lines = StringUtil.split(content, "\n", false);
    // Passing null coverage makes the result rest on the text alone.
    return determineSrcCodeLines(lines.toArray(new String[lines.size()]), null);
  }

  /**
   * True for a line the scan judged not to be code while coverage still calls it uncovered or
   * inferred, that is, a likely false miss. A covered line never qualifies.
   */
  public static boolean isMostLikelyNonSrcCode(final int index, final RCovRawFileData data) {
    RCovCoverageType cct = data.getCoverage(index);
    return !data.isSourceCode(index) && (cct == RCovCoverageType.INFERRED || cct == RCovCoverageType.NOT_COVERED);
  }
}
