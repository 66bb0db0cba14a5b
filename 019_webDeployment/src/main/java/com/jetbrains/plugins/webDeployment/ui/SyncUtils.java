/*
 * Decides whether a synchronisation skips an item, checking the item's own side first and then its
 * mapped counterpart on the other side. A local path is tested against name exclusion, the
 * server's local exclusions and the project's excluded folders, and only then mapped to a server
 * path and tested against the remote exclusions. A remote file goes the same way in reverse. Every
 * check stops at the first hit, so the mapping is computed only for items not excluded on their
 * own side. The project comes from the diff settings under PROJECT, so settings without one skip
 * the project-folder check.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.ide.diff.DirDiffSettings;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import org.apache.commons.vfs2.FileObject;

/** What a synchronisation leaves out: an item excluded on its own side or whose counterpart is excluded on the other. */
public class SyncUtils {
  /** Key of the settings' project, whose excluded folders are left out too. */
  public static final String PROJECT = "project";

  public static boolean isExcludedLocalOrCorresponding(String localPath, DeploymentPathMapping mapping, WebServerConfig server,
                                                       PublishConfig config, DirDiffSettings settings) {
    if (config.isExcludedByName(localPath) || PublishConfig.isLocalPathExcluded(localPath, server, config) ||
        isLocalPathExcludedFromProject(localPath, settings)) {
      return true;
    }
    // A path that no mapping covers yields null, and then only the local checks above decide.
    WebServerConfig.RemotePath remotePath = mapping.mapToDeployPath(localPath, server);
    return remotePath != null && PublishConfig.isRemotePathExcluded(remotePath, server, config);
  }

  public static boolean isExcludedRemoteOrCorresponding(FileObject remoteFile, DeploymentPathMapping mapping, WebServerConfig server,
                                                        PublishConfig config, DirDiffSettings settings) {
    if (config.isExcludedByName(server.getPresentablePath(remoteFile)) ||
        PublishConfig.isRemotePathExcluded(server.getRemotePath(remoteFile), server, config)) {
      return true;
    }
    // As on the local side, a null path here means no mapping covers the remote file, so only the
    // remote checks decide.
    String localPath = mapping.mapToLocalPath(remoteFile, server);
    return localPath != null && (PublishConfig.isLocalPathExcluded(localPath, server, config) || isLocalPathExcludedFromProject(localPath, settings));
  }

  /** Whether the path lies in a folder the settings' project excludes. */
  public static boolean isLocalPathExcludedFromProject(String localPath, DirDiffSettings settings) {
    Project project = (Project)settings.customSettings.get(PROJECT);
    if (project == null) return false;
    // A path with no file on disk gives null and counts as not excluded.
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(localPath);
    return file != null && ProjectRootManager.getInstance(project).getFileIndex().isExcluded(file);
  }
}
