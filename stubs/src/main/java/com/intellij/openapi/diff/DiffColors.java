// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff;

/** Stand-in for com.intellij.openapi.diff.DiffColors: only what this project calls, see stubs/README.md. */
public class DiffColors {
}
