// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vcs;

/** Stand-in for com.intellij.openapi.vcs.VcsException: only what this project calls, see stubs/README.md. */
public class VcsException {
}
