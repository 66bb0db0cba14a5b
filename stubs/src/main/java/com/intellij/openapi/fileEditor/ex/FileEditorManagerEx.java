// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.fileEditor.ex;

/** Stand-in for com.intellij.openapi.fileEditor.ex.FileEditorManagerEx: only what this project calls, see stubs/README.md. */
public class FileEditorManagerEx {
}
