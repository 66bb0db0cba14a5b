/*
 * Builds editor notification panels that report the state of a file's copy on a server. Each
 * subclass holds what its message needs and fills a message key with the file's name, or the
 * remote path, and the server's name. All of them share the plain panel made by the protected
 * helper.
 */
package com.jetbrains.plugins.webDeployment.conflicts;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.EditorNotificationPanel;
import com.jetbrains.plugins.webDeployment.DeploymentRevisionTracker;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import org.apache.commons.vfs2.FileObject;
import org.jetbrains.annotations.Nullable;

/** Makes the bar shown above the editors of a local file whose copy on the default server is not what was uploaded. */
public abstract class RemoteChangeNotificationPanelCreator {
  /**
   * These are the local file, the server checked and the project, shared by every kind of
   * notification.
   */
  protected final VirtualFile myFile;
  protected final WebServerConfig myServer;
  protected final Project myProject;

  protected RemoteChangeNotificationPanelCreator(VirtualFile file, WebServerConfig server, Project project) {
    myFile = file;
    myServer = server;
    myProject = project;
  }

  /**
   * This is called once per editor of the file, so each editor gets its own panel instance.
   */
  public abstract EditorNotificationPanel createPanel(FileEditor editor);

  /**
   * It makes a panel showing only the text, with no actions added.
   */
  protected EditorNotificationPanel createPanel(String text) {
    EditorNotificationPanel panel = new EditorNotificationPanel();
    panel.setText(text);
    return panel;
  }

  /** The check was cancelled: whether the server's copy changed is not known. */
  public static class Cancel extends RemoteChangeNotificationPanelCreator {
    private final PublishConfig myConfig;

    public Cancel(VirtualFile file, Project project, PublishConfig config, WebServerConfig server) {
      super(file, server, project);
      myConfig = config;
    }

    public EditorNotificationPanel createPanel(FileEditor editor) {
      // The message arguments are the local file's base name, then the server's display name.
      return createPanel(WDBundle.message("remote.check.cancelled", myFile.getName(), myServer.getName()));
    }
  }

  /** The file is gone from the server. */
  public static class Delete extends RemoteChangeNotificationPanelCreator {
    public Delete(VirtualFile file, WebServerConfig server, Project project) {
      super(file, server, project);
    }

    public EditorNotificationPanel createPanel(FileEditor editor) {
      return createPanel(WDBundle.message("remote.file.deleted", myFile.getName(), myServer.getName()));
    }
  }

  /** The server's copy is too large to be compared. */
  public static class TooLargeFile extends RemoteChangeNotificationPanelCreator {
    /**
     * The remote file is kept because its message names the server-side path rather than the local
     * file name.
     */
    private final FileObject myRemoteFile;

    public TooLargeFile(VirtualFile file, WebServerConfig server, Project project, FileObject remoteFile) {
      super(file, server, project);
      myRemoteFile = remoteFile;
    }

    public EditorNotificationPanel createPanel(FileEditor editor) {
      // The message's first argument is the remote path in the server's presentable form, not the
      // local name.
      return createPanel(WDBundle.message("remote.file.too.large", myServer.getPresentablePath(myRemoteFile), myServer.getName()));
    }
  }

  /** The server's copy changed since it was last uploaded or downloaded (the base revision). */
  public static class Update extends RemoteChangeNotificationPanelCreator {
    private final PublishConfig myConfig;
    /**
     * This may be null when no base revision is known. The message below does not use it.
     */
    @Nullable private final DeploymentRevisionTracker.Revision myRevision;

    public Update(VirtualFile file, WebServerConfig server, PublishConfig config, @Nullable DeploymentRevisionTracker.Revision revision,
                  Project project) {
      super(file, server, project);
      myConfig = config;
      myRevision = revision;
    }

    public EditorNotificationPanel createPanel(FileEditor editor) {
      return createPanel(WDBundle.message("remote.file.changed", myFile.getName(), myServer.getName()));
    }
  }
}
