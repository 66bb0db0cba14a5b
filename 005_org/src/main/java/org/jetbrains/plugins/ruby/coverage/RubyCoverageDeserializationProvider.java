/*
 * The extension point for coverage report formats. A provider names its format and the gem that
 * writes it, decides from a path and the file's content whether a report is in its format, and
 * turns such a report into one raw record per covered file.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.intellij.openapi.extensions.ExtensionPointName;

import java.util.List;

/** Reads the coverage data of one report format (a coverage gem's output) into per-file line data. */
public interface RubyCoverageDeserializationProvider {
  ExtensionPointName<RubyCoverageDeserializationProvider> EP_NAME =
    ExtensionPointName.create("org.jetbrains.plugins.ruby.coverageDeserializationProvider");

  /** The name of the format, which the providers are registered by. */
  String getFormatName();

  /** The gem that writes reports of this format. */
  String getReportGeneratorGemName();

  /** Whether the file at path, with the given content, is a report of this format. */
  boolean acceptsFormat(String path, String content);

  /** The coverage of each file in the report at path. */
  List<RCovRawFileData> deserialize(String path);
}
