// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.projectView;

/** Stand-in for com.intellij.ide.projectView.PresentationData: only what this project calls, see stubs/README.md. */
public class PresentationData {
}
