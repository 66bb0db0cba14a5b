// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vcs.versionBrowser;

/** Stand-in for com.intellij.openapi.vcs.versionBrowser.CommittedChangeList: only what this project calls, see stubs/README.md. */
public class CommittedChangeList {
}
