/*
 * Maps paths between a local folder and a server for one mapping entry. getServerDeployPath turns
 * the stored deploy path into the server's full path: as it is over a protocol, or joined onto the
 * mounted folder otherwise. Both directions of mapping cut the matching prefix off with
 * DeploymentPathUtils.getPathRemainder and join the rest onto the other side's base. The setters
 * turn null into an empty string, so paths set through them or loaded by PublishConfig are never
 * null.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Tag;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.WDBundle;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.Nullable;

/**
 * A local folder of the project and where it goes on a server: its deploy path (under the server's root, or under
 * the mounted folder) and its web path (under the server's URL). Local paths are kept system independent.
 */
@Tag("mapping")
public class DeploymentPathMapping implements Cloneable {
  private String myLocalPath = "";
  private String myDeployPath = "";
  private String myWebPath = "";

  public DeploymentPathMapping() {
  }

  public DeploymentPathMapping(String localPath, String deployPath, String webPath) {
    myLocalPath = localPath;
    myDeployPath = deployPath;
    myWebPath = webPath;
  }

  @Attribute("local")
  public String getLocalPath() {
    return myLocalPath;
  }

  public void setLocalPath(String localPath) {
    // Null becomes empty, which isLocalPathValid rejects. Separators are normalized to '/' so
    // prefix matching against other system-independent paths sees one form.
    myLocalPath = localPath == null ? "" : FileUtil.toSystemIndependentName(localPath);
  }

  @Attribute("deploy")
  public String getDeployPath() {
    return myDeployPath;
  }

  public void setDeployPath(String deployPath) {
    myDeployPath = deployPath == null ? "" : deployPath;
  }

  @Attribute("web")
  public String getWebPath() {
    return myWebPath;
  }

  public void setWebPath(String webPath) {
    myWebPath = webPath == null ? "" : webPath;
  }

  public String getPresentableLocalPath() {
    return FileUtil.toSystemDependentName(myLocalPath);
  }

  /**
   * A blank local path (empty or only spaces) marks an unfinished mapping, and PublishConfig's
   * nearest-mapping searches skip such mappings.
   */
  public boolean isLocalPathValid() {
    return !StringUtil.isEmptyOrSpaces(myLocalPath);
  }

  public boolean isDeployPathValid(boolean protocolBased) {
    return validateDeployPath(myDeployPath, protocolBased) == null;
  }

  /** Why the deploy path is not valid, or null: it must be given, and over a protocol be absolute (start with '/'). */
  @Nullable
  public static String validateDeployPath(String deployPath, boolean protocolBased) {
    // A blank path fails first, so the second check never sees an empty string. For example, "www"
    // is rejected over a protocol but accepted for a mounted folder, where it is joined onto that
    // folder.
    if (StringUtil.isEmptyOrSpaces(deployPath)) {
      return WDBundle.message("deploy.path.is.empty");
    }
    if (protocolBased && !deployPath.startsWith("/")) {
      return WDBundle.message("deploy.path.is.invalid", deployPath);
    }
    return null;
  }

  /** The server's full path of the deploy path: under the root over a protocol, under the mounted folder otherwise. */
  private String getServerDeployPath(WebServerConfig server) {
    FileTransferConfig config = server.getFileTransferConfig();
    return config.getAccessType().isProtocolBased() ? myDeployPath
                                                    : DeploymentPathUtils.join(config.getMountedFolder(), FileUtil.toSystemIndependentName(myDeployPath));
  }

  /** With strict, the deploy path itself does not count. */
  public boolean isParentForDeployPath(WebServerConfig.RemotePath path, boolean strict, WebServerConfig server) {
    // A remainder of "" means the remote path is the deploy path itself, which strict rejects;
    // null means it lies outside this mapping.
    String remainder = DeploymentPathUtils.getPathRemainder(getServerDeployPath(server), path.path, server.isCaseSensitive());
    return remainder != null && !(strict && remainder.isEmpty());
  }

  /** The part of the server path under parentPath ("" for parentPath itself), null where it is not under it. */
  public static String getPathRemainderForRemotePath(WebServerConfig.RemotePath path, WebServerConfig server, String parentPath) {
    return DeploymentPathUtils.getPathRemainder(parentPath, path.path, server.isCaseSensitive());
  }

  /**
   * Compares the stored deploy paths, not the server paths built by getServerDeployPath. The
   * nearest-mapping search uses this to keep the deeper of two matching mappings.
   */
  public boolean isParentByDeployPath(DeploymentPathMapping other, boolean caseSensitive) {
    return DeploymentPathUtils.isAncestor(myDeployPath, other.myDeployPath, caseSensitive);
  }

  public String mapToLocalPath(WebServerConfig.RemotePath path, WebServerConfig server) {
    // Example over a protocol: local /p, deploy /www and remote /www/css/a.css give the part under
    // /www (css/a.css) joined onto /p, returned with the platform's separators. A remote path
    // outside /www gives null.
    String remainder = DeploymentPathUtils.getPathRemainder(getServerDeployPath(server), path.path, server.isCaseSensitive());
    return remainder == null ? null : FileUtil.toSystemDependentName(DeploymentPathUtils.join(myLocalPath, remainder));
  }

  public String mapToLocalPath(FileObject remoteFile, WebServerConfig server) {
    return mapToLocalPath(server.getRemotePath(remoteFile), server);
  }

  /**
   * Null when the file is outside this mapping; otherwise the local path is resolved to a
   * FileObject, which can throw FileSystemException.
   */
  public FileObject mapToLocalFile(FileObject remoteFile, WebServerConfig server) throws FileSystemException {
    String localPath = mapToLocalPath(remoteFile, server);
    return localPath == null ? null : DeploymentPathUtils.getLocalFile(localPath);
  }

  public WebServerConfig.RemotePath mapToDeployPath(String localPath, WebServerConfig server) {
    // The local side is matched with the local file system's case rules, while mapToLocalPath uses
    // the server's, so the two directions can treat case differently.
    String remainder = DeploymentPathUtils.getPathRemainder(myLocalPath, localPath, SystemInfo.isFileSystemCaseSensitive);
    if (remainder == null) return null;
    String path = DeploymentPathUtils.join(getServerDeployPath(server), remainder);
    // A mounted folder is a path on this machine, so the result gets the platform's separators;
    // over a protocol it keeps the joined form.
    return new WebServerConfig.RemotePath(server.getFileTransferConfig().getAccessType().isProtocolBased() ? path
                                                                                                           : FileUtil.toSystemDependentName(path));
  }

  @Override
  public DeploymentPathMapping clone() {
    return new DeploymentPathMapping(myLocalPath, myDeployPath, myWebPath);
  }
}
