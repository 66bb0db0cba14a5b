package org.apache.commons.vfs2.provider;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.commons.vfs2.FileName;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystem;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.FileType;

/**
 * Stand-in (see stubs/README.md): one connection to a server (or the local disk). Files are named by their path
 * under the root; the subclass does each operation at the server's path of the file.
 */
public abstract class AbstractFileSystem implements FileSystem {
  /** What a listing or a status request says of one file. */
  public static final class Stat {
    public final FileType type;
    public final long size;
    public final long lastModified;
    public final boolean hidden;
    public final boolean link;

    public Stat(FileType type, long size, long lastModified, boolean hidden) {
      this(type, size, lastModified, hidden, false);
    }

    public Stat(FileType type, long size, long lastModified, boolean hidden, boolean link) {
      this.type = type;
      this.size = size;
      this.lastModified = lastModified;
      this.hidden = hidden;
      this.link = link;
    }
  }

  private final FileName myRootName;
  private final FileSystemOptions myOptions;

  protected AbstractFileSystem(FileName rootName, FileSystemOptions options) {
    myRootName = rootName;
    myOptions = options;
  }

  public FileObject getRoot() throws FileSystemException {
    return resolveFile(myRootName);
  }

  public FileName getRootName() {
    return myRootName;
  }

  public String getRootURI() {
    return myRootName.getRootURI();
  }

  public FileSystemOptions getFileSystemOptions() {
    return myOptions;
  }

  public FileObject resolveFile(FileName name) throws FileSystemException {
    // Each call makes a new file object with its own status, while the library returns the object
    // it has cached for that name.
    return new AbstractFileObject(name, this);
  }

  public FileObject resolveFile(String path) throws FileSystemException {
    return resolveFile(((AbstractFileName)myRootName).createName(path));
  }

  /** The server's path of a file's path under the root. */
  protected abstract String getServerPath(String path);

  /** The file's status, or null where it does not exist. */
  protected abstract Stat stat(String path) throws Exception;

  protected abstract List<String> list(String path) throws Exception;

  protected abstract void mkdir(String path) throws Exception;

  protected abstract void delete(String path, boolean folder) throws Exception;

  protected abstract void rename(String from, String to) throws Exception;

  protected abstract InputStream read(String path) throws Exception;

  protected abstract OutputStream write(String path, boolean append) throws Exception;

  protected abstract void setLastModified(String path, long time) throws Exception;

  protected abstract void chmod(String path, int permissions) throws Exception;

  /** The exact modification time where the listing gives a coarse one. */
  protected long getAccurateLastModified(String path) throws Exception {
    Stat stat = stat(path);
    return stat == null ? 0 : stat.lastModified;
  }

  /** Forgets what is known of the folder holding path (and of path). */
  protected void forget(String path) {
  }

  /** Closes the connection. */
  public void close() {
  }
}
