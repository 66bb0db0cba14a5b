// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.coverage;

import com.intellij.openapi.util.JDOMExternalizable;

/** Stand-in for com.intellij.coverage.CoverageRunnerData: only what this project calls, see stubs/README.md. */
public class CoverageRunnerData extends JDOMExternalizable {
}
