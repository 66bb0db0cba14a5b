package org.apache.commons.vfs2.provider.http;

import org.apache.commons.vfs2.FileSystemConfigBuilder;
import org.apache.commons.vfs2.FileSystemOptions;

/** Stand-in for the file system library's HTTP options (see stubs/README.md), read by {@link HttpFileSystem}. */
public class HttpFileSystemConfigBuilder extends FileSystemConfigBuilder {
  private static final HttpFileSystemConfigBuilder INSTANCE = new HttpFileSystemConfigBuilder();

  public static HttpFileSystemConfigBuilder getInstance() {
    return INSTANCE;
  }

  public void setSocketTimeout(FileSystemOptions options, int timeout) {
    options.setOption(HttpFileSystemConfigBuilder.class, "socketTimeout", timeout);
  }
}
