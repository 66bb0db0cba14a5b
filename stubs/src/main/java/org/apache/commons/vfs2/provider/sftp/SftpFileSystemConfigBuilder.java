package org.apache.commons.vfs2.provider.sftp;

import com.jcraft.jsch.SocketFactory;
import com.jcraft.jsch.UserInfo;

import java.io.File;

import org.apache.commons.vfs2.FileSystemConfigBuilder;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;

/** Stand-in for the file system library's SFTP options (see stubs/README.md), read by {@link SftpFileSystem}. */
public class SftpFileSystemConfigBuilder extends FileSystemConfigBuilder {
  private static final SftpFileSystemConfigBuilder INSTANCE = new SftpFileSystemConfigBuilder();

  public static SftpFileSystemConfigBuilder getInstance() {
    return INSTANCE;
  }

  public void setTimeout(FileSystemOptions options, int timeout) {
    setParam(options, "timeout", timeout);
  }

  public void setIdentities(FileSystemOptions options, File[] identities) throws FileSystemException {
    setParam(options, "identities", identities);
  }

  public void setKnownHosts(FileSystemOptions options, File knownHosts) throws FileSystemException {
    setParam(options, "knownHosts", knownHosts);
  }

  /** "ask", "yes" or "no" (the default): how the session checks the server's host key against the known hosts. */
  public void setStrictHostKeyChecking(FileSystemOptions options, String hostKeyChecking) throws FileSystemException {
    setParam(options, "strictHostKeyChecking", hostKeyChecking);
  }

  public void setUserInfo(FileSystemOptions options, UserInfo info) {
    setParam(options, "userInfo", info);
  }

  public void setUserDirIsRoot(FileSystemOptions options, boolean userDirIsRoot) {
    setParam(options, "userDirIsRoot", userDirIsRoot);
  }

  public void setHomeFolderOverride(FileSystemOptions options, String folder) {
    setParam(options, "homeFolderOverride", folder);
  }

  /** A class with a constructor taking the opened channel, wrapped around it (the caller's logging). */
  public void setSftpChannelDecorator(FileSystemOptions options, Class<?> decorator) {
    setParam(options, "sftpChannelDecorator", decorator);
  }

  public void setControlEncoding(FileSystemOptions options, String encoding) {
    setParam(options, "controlEncoding", encoding);
  }

  public void setSocketFactory(FileSystemOptions options, SocketFactory factory) {
    setParam(options, "socketFactory", factory);
  }
}
