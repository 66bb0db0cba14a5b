// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vfs.ex.temp;

/** Stand-in for com.intellij.openapi.vfs.ex.temp.TempFileSystem: only what this project calls, see stubs/README.md. */
public class TempFileSystem {
}
