package com.intellij.openapi.vfs.newvfs;

/** Stand-in for com.intellij.openapi.vfs.newvfs.NewVirtualFileSystem: only what this project calls, see stubs/README.md. */
public class NewVirtualFileSystem extends com.intellij.openapi.vfs.VirtualFileSystem {
}
