// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.facet.ui;

/** Stand-in for com.intellij.facet.ui.FacetValidatorsManager: only what this project calls, see stubs/README.md. */
public class FacetValidatorsManager {
}
