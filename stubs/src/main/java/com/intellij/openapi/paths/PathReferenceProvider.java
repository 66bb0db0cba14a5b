// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.paths;

/** Stand-in for com.intellij.openapi.paths.PathReferenceProvider: only what this project calls, see stubs/README.md. */
public class PathReferenceProvider {
}
