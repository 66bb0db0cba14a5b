// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.projectRoots;

/** Stand-in for com.intellij.openapi.projectRoots.JdkUtil: only what this project calls, see stubs/README.md. */
public class JdkUtil {
}
