package org.apache.commons.vfs2.provider.ftps;

import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.provider.AbstractFileName;
import org.apache.commons.vfs2.provider.AbstractFileProvider;
import org.apache.commons.vfs2.provider.AbstractFileSystem;
import org.apache.commons.vfs2.provider.ftp.FtpFileSystem;

/** Stand-in (see stubs/README.md): "ftps://" file systems, FTP over TLS. */
public class FtpsFileProvider extends AbstractFileProvider {
  public FtpsFileProvider() {
    super(21);
  }

  protected AbstractFileSystem createFileSystem(AbstractFileName rootName, String host, int port, String user, String password,
                                                FileSystemOptions options) throws FileSystemException {
    return new FtpFileSystem(rootName, host, port, user, password, options, true);
  }
}
