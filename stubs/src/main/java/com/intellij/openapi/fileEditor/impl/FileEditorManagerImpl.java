package com.intellij.openapi.fileEditor.impl;

import com.intellij.openapi.util.Key;

/** Stand-in for com.intellij.openapi.fileEditor.impl.FileEditorManagerImpl: the host's editor manager. */
public class FileEditorManagerImpl {
  /** Set on a file while it is closed only to be opened again. */
  public static final Key<Boolean> CLOSING_TO_REOPEN = Key.create("CLOSING_TO_REOPEN");
}
