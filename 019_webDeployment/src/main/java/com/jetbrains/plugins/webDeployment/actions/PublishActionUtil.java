/*
 * Shared helpers of the upload actions. One builds the upload operations and errors for a set of
 * local files. One maps a file to its path on the project's default server. One settles a server
 * choice as an async result.
 */
package com.jetbrains.plugins.webDeployment.actions;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.AsyncResult;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.ExecutionContext;
import com.jetbrains.plugins.webDeployment.TransferOperation;
import com.jetbrains.plugins.webDeployment.TransferTask;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.Nullable;

/** What the upload actions share: the uploads of the chosen files, where a file goes on the default server. */
public class PublishActionUtil {
  /**
   * Every file appends to one shared list, so the uploads keep the order of the input files; each
   * file's errors and exclusions are merged into one set.
   */
  public static TransferTask.ListBased.ResultWithErrors scanFiles(ExecutionContext context, Collection<VirtualFile> files)
    throws FileSystemException {
    List<TransferOperation> operations = new ArrayList<TransferOperation>();
    DeploymentPathUtils.ErrorsAndExclusions errors = new DeploymentPathUtils.ErrorsAndExclusions();
    for (VirtualFile file : files) {
      errors.addAll(DeploymentPathUtils.processIncoming(DeploymentPathUtils.getLocalFile(file.getPath()), context, operations));
    }
    return new TransferTask.ListBased.ResultWithErrors(operations, errors);
  }

  /** The path of the file on the project's default server, or null where no mapping holds it. */
  @Nullable
  public static WebServerConfig.RemotePath findDeployPathFor(VirtualFile file, Project project, boolean validOnly) {
    // Null file or project, or no default server, gives null rather than an error.
    if (file == null || project == null) return null;
    PublishConfig config = PublishConfig.getInstance(project);
    WebServerConfig server = config.findDefaultServer();
    if (server == null) return null;
    // validOnly is passed through to the mapping lookup unchanged.
    DeploymentPathMapping mapping = config.getNearestMappingForLocal(file.getPath(), false, validOnly, false, server).getFirst();
    return mapping == null ? null : mapping.mapToDeployPath(file.getPath(), server);
  }

  /** The server the user picks as the default one: the chooser's first (default) choice, rejected where there is none. */
  public static AsyncResult<WebServerConfig> chooseServer(PublishConfig config, Collection<WebServerConfig> servers, DataContext dataContext,
                                                         String title) {
    AsyncResult<WebServerConfig> result = new AsyncResult<WebServerConfig>();
    // Settles immediately: rejected for an empty collection, otherwise done with the first server
    // in iteration order.
    return servers.isEmpty() ? result.setRejected() : result.setDone(servers.iterator().next());
  }
}
