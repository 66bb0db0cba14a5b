// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.InvalidVirtualFileAccessException: only what this project calls, see stubs/README.md. */
public class InvalidVirtualFileAccessException extends RuntimeException {
}
