// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.fileTypes.ex;

/** Stand-in for com.intellij.openapi.fileTypes.ex.FakeFileType: only what this project calls, see stubs/README.md. */
public class FakeFileType {
}
