/*
 * Shows an information notification about data sources whose JDBC drivers are missing. Clicking a
 * link in it fetches the driver descriptors from the bundled jdbc-drivers.xml resource and opens
 * DbDriversDownloader with the sources from the map. The notification expires only when that
 * dialog is closed with OK, so cancelling leaves it available to try again.
 */
package com.intellij.persistence.database.autoconfig.ui;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.DataSourceInfoProvider.DataSourceInfo;
import com.intellij.util.download.DownloadableFileService;
import com.intellij.util.download.DownloadableFileSetDescription;
import com.intellij.util.download.DownloadableFileSetVersions;

import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.jetbrains.annotations.NotNull;

public class MissingDriversNotification extends Notification {
  private final Map<String, DataSourceInfo> myArtifacts;

  public MissingDriversNotification(final Project project, final Map<String, DataSourceInfo> artifacts, final String groupDisplayId, final String title, final String message) {
    super(groupDisplayId, title, message, NotificationType.INFORMATION, new NotificationListener() {
      public void hyperlinkUpdate(@NotNull final Notification notification, @NotNull final HyperlinkEvent event) {
        // The event itself is not inspected, so any hyperlink in the message starts the same
        // fetch.
        final URL url = MissingDriversNotification.class.getResource("/resources/jdbc-drivers.xml");
        DownloadableFileService.getInstance().createFileSetVersions("jdbc-drivers", url).
          fetchVersions(new DownloadableFileSetVersions.FileSetVersionsCallback<DownloadableFileSetDescription>() {
            public void onSuccess(@NotNull final List<? extends DownloadableFileSetDescription> versions) {
              // The dialog is created and shown through invokeLater so that it runs on the Swing
              // event thread, whatever thread delivers the fetched versions.
              SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                  final DbDriversDownloader downloader = new DbDriversDownloader(project, artifacts.values(), versions);
                  downloader.show();
                  if (downloader.isOK()) {
                    notification.expire();
                  }
                }
              });
            }
          });
      }
    });

    myArtifacts = artifacts;
  }

  /**
   * Returns the same map the notification was built with; its values are the sources handed to the
   * dialog.
   */
  public Map<String, DataSourceInfo> getArtifacts() {
    return myArtifacts;
  }
}
