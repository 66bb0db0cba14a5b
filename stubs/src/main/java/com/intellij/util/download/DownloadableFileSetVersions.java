// Stand-in for the host's com.intellij.util.download.DownloadableFileSetVersions: the versions of a file set, fetched on request.
package com.intellij.util.download;

import java.util.List;

public interface DownloadableFileSetVersions<F extends DownloadableFileSetDescription> {
  void fetchVersions(FileSetVersionsCallback<F> callback);

  abstract class FileSetVersionsCallback<F extends DownloadableFileSetDescription> {
    public abstract void onSuccess(List<? extends F> versions);
    public void onError(String errorMessage) { }
  }
}
