package org.apache.commons.vfs2.provider.ftp;

import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.provider.AbstractFileName;
import org.apache.commons.vfs2.provider.AbstractFileProvider;
import org.apache.commons.vfs2.provider.AbstractFileSystem;

/** Stand-in (see stubs/README.md): "ftp://" file systems. */
public class FtpFileProvider extends AbstractFileProvider {
  public FtpFileProvider() {
    super(21);
  }

  protected AbstractFileSystem createFileSystem(AbstractFileName rootName, String host, int port, String user, String password,
                                                FileSystemOptions options) throws FileSystemException {
    return new FtpFileSystem(rootName, host, port, user, password, options, false);
  }
}
