// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

/** Stand-in for com.intellij.psi.impl.source.resolve.reference.impl.providers.FileInfoManager: only what this project calls, see stubs/README.md. */
public class FileInfoManager {
}
