// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.fileEditor.impl;

/** Stand-in for com.intellij.openapi.fileEditor.impl.FileEditorManagerImpl: only what this project calls, see stubs/README.md. */
public class FileEditorManagerImpl {
}
