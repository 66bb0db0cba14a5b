package org.apache.commons.vfs2.provider.webdav;

import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.provider.http.HttpFileSystemConfigBuilder;

/** Stand-in for the file system library's WebDAV options (see stubs/README.md): the creator name keeps apart the connections of different owners. */
public class WebdavFileSystemConfigBuilder extends HttpFileSystemConfigBuilder {
  private static final WebdavFileSystemConfigBuilder INSTANCE = new WebdavFileSystemConfigBuilder();

  public static WebdavFileSystemConfigBuilder getInstance() {
    return INSTANCE;
  }

  public void setCreatorName(FileSystemOptions options, String creatorName) {
    setParam(options, "creatorName", creatorName);
  }
}
