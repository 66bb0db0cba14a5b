// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.download;

/** Stand-in for com.intellij.util.download.DownloadableFileDescription: only what this project calls, see stubs/README.md. */
public class DownloadableFileDescription {
}
