// Stand-in for the host's com.intellij.util.download.DownloadableFileDescription: one file that can be downloaded.
package com.intellij.util.download;

public interface DownloadableFileDescription {
  String getDownloadUrl();
  String getPresentableFileName();
  String getDefaultFileName();
}
