// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.coverage;

import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface RubyCoverageDeserializationProvider {
  Object EP_NAME = null;
  default String getFormatName() { return null; }
  default String getReportGeneratorGemName() { return null; }
  default boolean acceptsFormat(String p0, String p1) { return false; }
  default List<RCovRawFileData> deserialize(String p0) { return null; }
}
