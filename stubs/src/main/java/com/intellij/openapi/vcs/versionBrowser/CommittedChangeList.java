package com.intellij.openapi.vcs.versionBrowser;

import com.intellij.openapi.vcs.changes.ChangeList;

/** Stand-in for com.intellij.openapi.vcs.versionBrowser.CommittedChangeList: only what this project calls, see stubs/README.md. */
public interface CommittedChangeList extends ChangeList {
}
