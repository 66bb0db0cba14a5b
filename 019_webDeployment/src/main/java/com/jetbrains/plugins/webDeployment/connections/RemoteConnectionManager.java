/*
 * Opens a connection for a server's transfer settings. A protocol-based access type is resolved as
 * a URL through the publish manager with options built for the caller, and any other access type
 * uses the local mounted folder. Either way the root is wrapped in a new connection with one user.
 */
package com.jetbrains.plugins.webDeployment.connections;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.util.EventDispatcher;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.PublishUtils;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.EventListener;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.Nullable;

/** Opens connections to deployment servers: by the server's protocol, or to its mounted folder. */
public class RemoteConnectionManager {
  /** Told to close the sockets of a connection at once (a cancelled test, a closed dialog). */
  public interface ForceDisconnectListener extends EventListener {
    /**
     * This is fired through the dispatcher passed to openConnection, which hands it to the
     * server's connection options.
     */
    void forceDisconnect();
  }

  public static RemoteConnectionManager getInstance() {
    return ServiceManager.getService(RemoteConnectionManager.class);
  }

  public RemoteConnection openConnection(Object projectOrComponent, String title, WebServerConfig server, FileTransferConfig.Origin origin,
                                         @Nullable EventDispatcher<ForceDisconnectListener> disconnectTrigger,
                                         @Nullable ProgressIndicator pi) throws FileSystemException {
    FileTransferConfig config = server.getFileTransferConfig();
    FileObject root;
    if (config.getAccessType().isProtocolBased()) {
      String url = config.getAccessType().getScheme() + "://" + config.getHost() + ":" + config.getPort() + "/";
      // The user name, password, the caller for dialogs and the cancel hooks travel in the
      // connection options, not in the URL.
      root = PublishUtils.getManager().resolveFile(url, server.getConnectionOptions(projectOrComponent, title, origin, disconnectTrigger, pi));
    }
    else {
      // Mounted access opens no socket; the connection is just the local folder.
      root = DeploymentPathUtils.getLocalFile(config.getMountedFolder());
    }
    return new RemoteConnection(server, root);
  }
}
