package org.apache.commons.vfs2.impl;

import org.apache.commons.vfs2.FileSystemConfigBuilder;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.UserAuthenticator;

/** Stand-in for the file system library's common options (see stubs/README.md). */
public class DefaultFileSystemConfigBuilder extends FileSystemConfigBuilder {
  private static final DefaultFileSystemConfigBuilder INSTANCE = new DefaultFileSystemConfigBuilder();

  public static DefaultFileSystemConfigBuilder getInstance() {
    return INSTANCE;
  }

  public void setUserAuthenticator(FileSystemOptions options, UserAuthenticator authenticator) throws FileSystemException {
    setParam(options, "userAuthenticator", authenticator);
  }

  public UserAuthenticator getUserAuthenticator(FileSystemOptions options) {
    return (UserAuthenticator)getParam(options, "userAuthenticator");
  }
}
