/*
 * Describes one excluded path of a server and decides whether other paths fall under it. Local
 * entries are compared with the local file system's case rules and remote ones with the server's.
 * Remote entries are first turned into server paths, joined onto the mounted folder when access is
 * not protocol based.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.util.SystemInfo;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Tag;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;

import org.apache.commons.vfs2.FileName;

/** A path of a server that is not transferred: a local one (under the project) or a remote one (under the server's root). */
@Tag("excludedPath")
public class ExcludedPath implements Cloneable {
  private String myPath;
  private boolean myLocal;

  public ExcludedPath() {
  }

  public ExcludedPath(String path, boolean local) {
    myPath = path;
    myLocal = local;
  }

  @Attribute("path")
  public String getPath() {
    return myPath;
  }

  public void setPath(String path) {
    myPath = path;
  }

  @Attribute("local")
  public boolean isLocal() {
    return myLocal;
  }

  public void setLocal(boolean local) {
    myLocal = local;
  }

  /** Whether this path holds other (or is it), both of the same side. */
  public boolean isParent(ExcludedPath other, WebServerConfig server) {
    // Entries of different sides never hold each other, whatever their strings are.
    boolean caseSensitive = myLocal ? SystemInfo.isFileSystemCaseSensitive : server.isCaseSensitive();
    return myLocal == other.myLocal && DeploymentPathUtils.isAncestor(myPath, other.myPath, caseSensitive);
  }

  /** A remote path is under the server's root, or under the mounted folder. */
  private String getServerPath(WebServerConfig server) {
    FileTransferConfig config = server.getFileTransferConfig();
    return config.getAccessType().isProtocolBased() ? myPath : DeploymentPathUtils.join(config.getMountedFolder(), myPath);
  }

  public boolean isParentForRemotePath(WebServerConfig.RemotePath path, WebServerConfig server) {
    // A local entry never matches a remote path.
    return !myLocal && DeploymentPathUtils.isAncestor(getServerPath(server), path.path, server.isCaseSensitive());
  }

  /** With strict, only the path itself counts. */
  public boolean isParentForRemotePath(FileName name, boolean strict, WebServerConfig server) {
    // Here strict keeps only a remainder of "", that is the excluded path itself. Without strict,
    // anything under it or the path itself matches, and a local entry always gives false.
    String remainder = myLocal ? null : DeploymentPathUtils.getPathRemainder(getServerPath(server), server.getRemotePath(name).path, server.isCaseSensitive());
    return remainder != null && !(strict && !remainder.isEmpty());
  }

  @Override
  public ExcludedPath clone() {
    return new ExcludedPath(myPath, myLocal);
  }
}
