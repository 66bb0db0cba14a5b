// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.pom;

/** Stand-in for com.intellij.pom.PomTarget: only what this project calls, see stubs/README.md. */
public interface PomTarget {
}
