/*
 * Gives access to the connection and the project that server-side synchronisation elements read
 * through.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.project.Project;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;

/** An element of the server's side of a synchronisation: the connection it reads through. */
public interface RemoteDiffElement {
  RemoteConnection getConnection();

  Project getProject();
}
