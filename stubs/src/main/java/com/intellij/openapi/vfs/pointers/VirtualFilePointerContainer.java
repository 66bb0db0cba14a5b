// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vfs.pointers;

/** Stand-in for com.intellij.openapi.vfs.pointers.VirtualFilePointerContainer: only what this project calls, see stubs/README.md. */
public class VirtualFilePointerContainer {
}
