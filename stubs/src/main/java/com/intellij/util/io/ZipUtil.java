// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.io;

/** Stand-in for com.intellij.util.io.ZipUtil: only what this project calls, see stubs/README.md. */
public class ZipUtil {
}
