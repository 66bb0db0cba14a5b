package com.intellij.openapi.vcs.history;

/** Stand-in for com.intellij.openapi.vcs.history.VcsRevisionNumber: only what this project calls, see stubs/README.md. */
public interface VcsRevisionNumber {
  String asString();
}
