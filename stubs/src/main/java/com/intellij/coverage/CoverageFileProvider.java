// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.coverage;

/** Stand-in for com.intellij.coverage.CoverageFileProvider: only what this project calls, see stubs/README.md. */
public class CoverageFileProvider {
}
