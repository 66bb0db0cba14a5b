// Stand-in for the host's com.intellij.util.download.DownloadableFileSetDescription: a named, versioned set of downloadable files.
package com.intellij.util.download;

import java.util.List;

public interface DownloadableFileSetDescription {
  String getName();
  String getVersionString();
  List<? extends DownloadableFileDescription> getFiles();
}
