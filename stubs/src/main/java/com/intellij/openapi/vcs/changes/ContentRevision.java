package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.vcs.FilePath;
import com.intellij.openapi.vcs.VcsException;

/** Stand-in for com.intellij.openapi.vcs.changes.ContentRevision: a file's text in one revision. */
public interface ContentRevision {
  String getContent() throws VcsException;
  FilePath getFile();
}
