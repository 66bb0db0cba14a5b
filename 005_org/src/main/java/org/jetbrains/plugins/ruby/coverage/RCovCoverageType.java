package org.jetbrains.plugins.ruby.coverage;

/**
 * Describes coverage type possible for one line of *.rb source file.
 */
public enum RCovCoverageType {
  /**
   * RCovRunner maps only NOT_COVERED to no coverage. INFERRED counts as fully covered.
   */
  COVERED, INFERRED, NOT_COVERED
}
