// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.speedSearch;

/** Stand-in for com.intellij.ui.speedSearch.SpeedSearchUtil: only what this project calls, see stubs/README.md. */
public class SpeedSearchUtil {
}
