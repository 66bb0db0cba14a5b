// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.fileTypes.ex;

/** Stand-in for com.intellij.openapi.fileTypes.ex.FileTypeManagerEx: only what this project calls, see stubs/README.md. */
public class FileTypeManagerEx {
}
