package com.intellij.openapi.vcs.changes;

import java.util.Collection;

/** Stand-in for com.intellij.openapi.vcs.changes.ChangeList: only what this project calls, see stubs/README.md. */
public interface ChangeList {
  Collection<Change> getChanges();
  String getName();
}
