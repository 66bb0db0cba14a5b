// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.coverage.view;

/** Stand-in for com.intellij.coverage.view.DirectoryCoverageViewExtension: only what this project calls, see stubs/README.md. */
public class DirectoryCoverageViewExtension {
}
