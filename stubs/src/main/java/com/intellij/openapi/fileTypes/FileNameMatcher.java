// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.fileTypes;

/** Stand-in for com.intellij.openapi.fileTypes.FileNameMatcher: only what this project calls, see stubs/README.md. */
public class FileNameMatcher {
}
