// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.include;

/** Stand-in for com.intellij.psi.impl.include.FileIncludeManager: only what this project calls, see stubs/README.md. */
public class FileIncludeManager {
}
