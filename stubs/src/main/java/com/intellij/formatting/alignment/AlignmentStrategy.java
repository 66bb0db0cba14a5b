// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.formatting.alignment;

/** Stand-in for com.intellij.formatting.alignment.AlignmentStrategy: only what this project calls, see stubs/README.md. */
public class AlignmentStrategy {
}
