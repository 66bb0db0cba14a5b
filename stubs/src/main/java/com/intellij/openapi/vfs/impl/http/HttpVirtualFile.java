// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vfs.impl.http;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.vfs.impl.http.HttpVirtualFile: only what this project calls, see stubs/README.md. */
public class HttpVirtualFile extends VirtualFile {
}
