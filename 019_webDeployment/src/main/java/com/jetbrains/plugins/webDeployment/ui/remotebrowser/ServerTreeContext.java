/*
 * Holds the state shared by every node of one server browser tree: the server config, optional
 * publish config, view options, origin, folders-only flag and the project or component. It also
 * owns at most one remote connection at a time, kept in an atomic reference. getConnection opens
 * that connection lazily and installs it with compare-and-set, so concurrent callers end up
 * sharing one connection. releaseConnection swaps in a disposed sentinel, and from then on
 * getConnection and getOpenConnection hand back that sentinel instead of opening a new connection.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.util.ThrowableComputable;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager;

import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.vfs2.FileName;
import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ServerTreeContext {
  final boolean myFoldersOnly;
  final FileTransferConfig.Origin myOrigin;
  final WebServerConfig myServer;
  @Nullable final PublishConfig myPublishConfig;
  @NotNull final ServerTreeViewOptions myViewOptions;
  private final AtomicReference<RemoteConnection> myConnection = new AtomicReference<>();
  @NotNull public final Object myProjectOrComponent;

  /**
   * Sentinel installed by releaseConnection: release does nothing, server operations run directly
   * on the calling thread, and clone returns the same instance.
   */
  private static final RemoteConnection DISPOSED = new RemoteConnection(null, null) {
    @Override
    public void release() {}

    @Override
    public <T> T executeServerOperation(ThrowableComputable<T, FileSystemException> computation, @Nullable ProgressIndicator pi) throws FileSystemException {
      return computation.compute();
    }

    @Override
    public RemoteConnection clone() {
      return this;
    }
  };

  public ServerTreeContext(boolean foldersOnly, WebServerConfig server, @Nullable PublishConfig publishConfig, ServerTreeViewOptions viewOptions, FileTransferConfig.Origin origin, Object projectOrComponent) {
    myFoldersOnly = foldersOnly;
    myServer = server;
    myPublishConfig = publishConfig;
    myViewOptions = viewOptions;
    myOrigin = origin;
    myProjectOrComponent = projectOrComponent;
  }

  public boolean isUnderMapping(WebServerConfig.RemotePath path) {
    // False when there is no publish config; otherwise true only when the nearest deploy-to-local
    // mapping lookup yields a non-null first element.
    return myPublishConfig != null && myPublishConfig.getNearestMappingDeploy2Local(path, false, myServer).getFirst() != null;
  }

  @Nullable
  public RemoteConnection getConnection() throws FileSystemException {
    RemoteConnection connection = getOpenConnection();
    if (connection != null) {
      return connection;
    }

    final RemoteConnection newConnection = RemoteConnectionManager.getInstance()
      .openConnection(myProjectOrComponent, WDBundle.message("browse.server", myServer.getName()), myServer, myOrigin, null, null);
    // If another thread installed a connection, or releaseConnection installed the sentinel,
    // between the check and the open, the fresh connection is released and null is returned so the
    // installed one is never replaced.
    if (myConnection.compareAndSet(null, newConnection)) {
      return newConnection;
    }
    else {
      newConnection.release();
      return null;
    }
  }

  public void releaseConnection() {
    // getAndSet makes the previous connection get released exactly once, even when several threads
    // call this concurrently.
    final RemoteConnection old = myConnection.getAndSet(DISPOSED);
    if (old != null) {
      old.release();
    }
  }

  @Nullable
  public RemoteConnection getOpenConnection() {
    return myConnection.get();
  }

  public boolean isHidden(FileName fileName) {
    return myViewOptions.isHidden(fileName);
  }
}
