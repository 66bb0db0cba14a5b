/*
 * The callbacks a transfer operation uses during a run. Through them it reads the server and
 * options, and reports progress through counters, byte totals and the current file's fraction. It
 * also writes to the console or a balloon, asks about overwrites, marks affected roots and looks
 * up remote files. The server-side-modification flag is both read and set through this interface,
 * so it is state shared across the operations of one run.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import java.io.IOException;
import org.apache.commons.vfs2.FileName;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** What a transfer operation sees of the run it is part of: the server, the options, progress and output. */
public interface ExecutionContext {
  PublishConfig getConfig();

  WebServerConfig getServer();

  @Nullable
  Project getProject();

  ProgressIndicator getProgressIndicator();

  void incCounter(String counterTitle);

  void incBytesTransmitted(long bytesNumber);

  void console(String message, ConsoleViewContentType type);

  boolean isMultipleOperations();

  void showBalloon(String message, MessageType type);

  /** Whether the overwrite of target (by source, or by a deletion when source is null) should be asked about. */
  boolean promptForOverwrite(@Nullable FileObject source, @NotNull FileObject target) throws IOException;

  void addAffectedRoot(FileName affectedRoot, boolean isRemote);

  /** True while the operations change the server (upload), false when they change local files (download). */
  boolean isServerSideModification();

  void setServerSideModification(boolean serverSideModification);

  FileObject findRemoteFile(WebServerConfig.RemotePath remotePath, boolean refreshUpRecursively) throws FileSystemException;

  boolean isTolerateSetPermissionsErrors();

  boolean isCancellable();

  @NotNull
  DeploymentMode getDeploymentMode();

  void scheduleForSelection(@Nullable WebServerConfig.RemotePath remotePath, Object requester);

  DeploymentRevisionTracker getRevisionTracker();

  /**
   * FileTransferUtil passes done / size here after each buffer, rising from above 0 to 1.
   */
  void setCurrentFileFraction(double fraction);

  void setIgnoreOverwriting(boolean ignore);
}
