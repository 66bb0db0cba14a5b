// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.projectRoots.impl;

/** Stand-in for com.intellij.openapi.projectRoots.impl.ProjectJdkImpl: only what this project calls, see stubs/README.md. */
public class ProjectJdkImpl {
}
