package org.apache.commons.vfs2.provider.local;

import java.io.File;

import org.apache.commons.vfs2.FileName;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystem;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.provider.AbstractFileName;
import org.apache.commons.vfs2.provider.AbstractFileProvider;
import org.apache.commons.vfs2.provider.AbstractFileSystem;

/** Stand-in (see stubs/README.md): "file://" URIs and plain paths of this machine. */
public class DefaultLocalFileProvider extends AbstractFileProvider {
  public DefaultLocalFileProvider() {
    super(-1);
  }

  @Override
  public FileObject findFile(String uri, FileSystemOptions options) throws FileSystemException {
    String path = uri.startsWith("file:") ? uri.substring(5).replaceFirst("^//", "") : uri;
    path = new File(path).getAbsolutePath().replace('\\', '/');
    String rootFile = "/";
    if (path.length() > 1 && path.charAt(1) == ':') {
      rootFile = path.substring(0, 2);
      path = path.substring(2);
    }
    // Each call builds a new file system, so lookups under one root share none, unlike Commons
    // VFS, which caches a file system per root.
    FileSystem fs = doCreateFileSystem(new LocalFileName(rootFile, "/"), options);
    return fs.resolveFile(path);
  }

  protected FileSystem doCreateFileSystem(FileName name, FileSystemOptions fileSystemOptions) throws FileSystemException {
    return new LocalFileSystem(name, ((LocalFileName)name).getRootFile(), fileSystemOptions);
  }

  protected AbstractFileSystem createFileSystem(AbstractFileName rootName, String host, int port, String user, String password,
                                                FileSystemOptions options) throws FileSystemException {
    throw new UnsupportedOperationException();
  }
}
