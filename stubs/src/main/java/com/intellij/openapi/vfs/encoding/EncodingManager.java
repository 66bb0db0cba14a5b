// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vfs.encoding;

/** Stand-in for com.intellij.openapi.vfs.encoding.EncodingManager: only what this project calls, see stubs/README.md. */
public class EncodingManager {
}
