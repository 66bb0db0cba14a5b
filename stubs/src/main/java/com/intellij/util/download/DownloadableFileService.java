// Stand-in for the host's com.intellij.util.download.DownloadableFileService: makes file set version lists and downloaders.
package com.intellij.util.download;

import com.intellij.openapi.project.Project;

import java.net.URL;
import java.util.Collections;
import javax.swing.JComponent;

public class DownloadableFileService {
  private static final DownloadableFileService ourInstance = new DownloadableFileService();

  public static DownloadableFileService getInstance() { return ourInstance; }

  /** The stand-in host fetches no versions: the callback hears of none. */
  public <F extends DownloadableFileSetDescription> DownloadableFileSetVersions<F> createFileSetVersions(String groupId, URL... localUrls) {
    return new DownloadableFileSetVersions<F>() {
      public void fetchVersions(FileSetVersionsCallback<F> callback) { callback.onSuccess(Collections.<F>emptyList()); }
    };
  }

  /**
   * Ignores all three arguments; the returned downloader downloads nothing, unlike the host's,
   * which fetches the description's files.
   */
  public FileDownloader createDownloader(DownloadableFileSetDescription description, Project project, JComponent parent) {
    return new FileDownloader();
  }
}
