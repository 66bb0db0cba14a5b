// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vfs.newvfs;

/** Stand-in for com.intellij.openapi.vfs.newvfs.NewVirtualFileSystem: only what this project calls, see stubs/README.md. */
public class NewVirtualFileSystem {
}
