/*
 * Turns chosen local files and folders into downloads. For each file it finds the nearest mapping
 * and the matching remote item, then walks the remote tree recursively. Each remote file gives a
 * copy to its local counterpart, and an empty folder gives a create-folder operation when the
 * options ask for it. Unmapped, missing and excluded items go into the errors and exclusions
 * instead.
 */
package com.jetbrains.plugins.webDeployment.actions;

import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.ExecutionContext;
import com.jetbrains.plugins.webDeployment.TransferOperation;
import com.jetbrains.plugins.webDeployment.TransferTask;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileType;

/** Downloads: each local file or folder gets what its mapped path on the server holds. */
public class DownloadAction {
  /**
   * Operations come out in the order of the input files, each file's tree depth-first.
   */
  public static TransferTask.ListBased.ResultWithErrors scanFiles(ExecutionContext context, Collection<VirtualFile> files)
    throws FileSystemException {
    List<TransferOperation> operations = new ArrayList<TransferOperation>();
    DeploymentPathUtils.ErrorsAndExclusions errors = new DeploymentPathUtils.ErrorsAndExclusions();
    PublishConfig config = context.getConfig();
    WebServerConfig server = context.getServer();
    for (VirtualFile file : files) {
      DeploymentPathMapping mapping = config.getNearestMappingForLocal(file.getPath(), false, true, false, server).getFirst();
      // A file with no mapping is an error, and the loop moves on to the next file.
      if (mapping == null) {
        errors.getErrors().add(WDBundle.message("no.mapping.for.0", file.getPath()));
        continue;
      }
      // The remote lookup refreshes upward first, so a stale parent listing doesn't hide the item.
      FileObject remote = context.findRemoteFile(mapping.mapToDeployPath(file.getPath(), server), true);
      // The local side is resolved as a FileObject so both trees can be walked the same way.
      collectDownloads(remote, DeploymentPathUtils.getLocalFile(file.getPath()), context, operations, errors);
    }
    return new TransferTask.ListBased.ResultWithErrors(operations, errors);
  }

  private static void collectDownloads(FileObject remote, FileObject local, ExecutionContext context, List<TransferOperation> operations,
                                       DeploymentPathUtils.ErrorsAndExclusions errors) throws FileSystemException {
    PublishConfig config = context.getConfig();
    WebServerConfig server = context.getServer();
    String presentable = server.getPresentablePath(remote);
    // A missing remote item is an error for that item only; its siblings are still collected.
    if (!remote.exists()) {
      errors.getErrors().add(WDBundle.message("remote.item.not.found", presentable));
      return;
    }
    // An item excluded by name, remote path or local path is listed as excluded, and its children
    // are never visited.
    if (config.isExcludedByName(remote.getName().getBaseName()) || PublishConfig.isRemotePathExcluded(server.getRemotePath(remote), server, config) ||
        PublishConfig.isLocalPathExcluded(DeploymentPathUtils.getLocalPath(local), server, config)) {
      errors.getExcluded().add(presentable);
      return;
    }
    if (remote.getType() == FileType.FOLDER) {
      FileObject[] children = remote.getChildren();
      // A folder with children gets no folder operation of its own. An empty one gets a folder
      // operation only when the options say so: a folder holding a.txt and an empty sub gives one
      // copy, plus a create for sub when the option is on.
      if (children.length == 0 && config.isCreateEmptyDirectories()) {
        operations.add(new TransferOperation.CreateFolder(local));
      }
      for (FileObject child : children) {
        // A child's local counterpart is the same base name under this folder's local counterpart.
        collectDownloads(child, local.resolveFile(child.getName().getBaseName()), context, operations, errors);
      }
    }
    else {
      operations.add(new TransferOperation.Copy(remote, local));
    }
  }
}
