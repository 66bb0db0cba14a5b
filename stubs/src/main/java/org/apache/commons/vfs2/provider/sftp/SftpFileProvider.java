package org.apache.commons.vfs2.provider.sftp;

import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.provider.AbstractFileName;
import org.apache.commons.vfs2.provider.AbstractFileProvider;
import org.apache.commons.vfs2.provider.AbstractFileSystem;

/** Stand-in (see stubs/README.md): "sftp://" file systems. */
public class SftpFileProvider extends AbstractFileProvider {
  public SftpFileProvider() {
    super(22);
  }

  protected AbstractFileSystem createFileSystem(AbstractFileName rootName, String host, int port, String user, String password,
                                                FileSystemOptions options) throws FileSystemException {
    return new SftpFileSystem(rootName, host, port, user, password, options);
  }
}
