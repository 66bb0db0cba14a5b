package com.intellij.openapi.vcs.history;

/** Stand-in for com.intellij.openapi.vcs.history.VcsFileRevision: only what this project calls, see stubs/README.md. */
public interface VcsFileRevision {
  VcsRevisionNumber getRevisionNumber();
}
