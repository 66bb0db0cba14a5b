// Generated from this project's calls; remove this line before editing by hand.
package com.intellij;

/** Stand-in for com.intellij.ProjectTopics: only what this project calls, see stubs/README.md. */
public class ProjectTopics {
}
