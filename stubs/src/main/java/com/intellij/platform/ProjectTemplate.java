// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.platform;

/** Stand-in for com.intellij.platform.ProjectTemplate: only what this project calls, see stubs/README.md. */
public class ProjectTemplate {
}
