// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vcs.changes;

/** Stand-in for com.intellij.openapi.vcs.changes.ContentRevision: only what this project calls, see stubs/README.md. */
public class ContentRevision {
}
