package org.apache.commons.vfs2.provider.local;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.vfs2.FileName;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.FileType;
import org.apache.commons.vfs2.provider.AbstractFileSystem;

/** Stand-in (see stubs/README.md): the files of this machine under one root. */
public class LocalFileSystem extends AbstractFileSystem {
  private final String myRootFile;

  public LocalFileSystem(FileName rootName, String rootFile, FileSystemOptions options) {
    super(rootName, options);
    myRootFile = rootFile;
  }

  protected String getServerPath(String path) {
    return getFile(path).getPath();
  }

  private File getFile(String path) {
    return new File(myRootFile.endsWith("/") ? myRootFile + path.substring(1) : myRootFile + path);
  }

  protected Stat stat(String path) {
    File file = getFile(path);
    if (!file.exists()) return null;
    return new Stat(file.isDirectory() ? FileType.FOLDER : FileType.FILE, file.isDirectory() ? 0 : file.length(), file.lastModified(),
                    file.isHidden(), Files.isSymbolicLink(file.toPath()));
  }

  protected List<String> list(String path) throws IOException {
    String[] names = getFile(path).list();
    if (names == null) throw new IOException("cannot list " + getFile(path));
    return new ArrayList<String>(Arrays.asList(names));
  }

  protected void mkdir(String path) throws IOException {
    if (!getFile(path).mkdir()) throw new IOException("cannot create " + getFile(path));
  }

  protected void delete(String path, boolean folder) throws IOException {
    if (!getFile(path).delete()) throw new IOException("cannot delete " + getFile(path));
  }

  protected void rename(String from, String to) throws IOException {
    if (!getFile(from).renameTo(getFile(to))) throw new IOException("cannot rename " + getFile(from));
  }

  protected InputStream read(String path) throws IOException {
    return new FileInputStream(getFile(path));
  }

  protected OutputStream write(String path, boolean append) throws IOException {
    return new FileOutputStream(getFile(path), append);
  }

  protected void setLastModified(String path, long time) throws IOException {
    if (!getFile(path).setLastModified(time)) throw new IOException("cannot set the time of " + getFile(path));
  }

  protected void chmod(String path, int permissions) throws IOException {
    PosixFilePermission[] bits = PosixFilePermission.values(); // OWNER_READ .. OTHERS_EXECUTE, highest bit first
    Set<PosixFilePermission> set = EnumSet.noneOf(PosixFilePermission.class);
    for (int i = 0; i < bits.length; i++) {
      if ((permissions & (1 << (bits.length - 1 - i))) != 0) set.add(bits[i]);
    }
    Files.setPosixFilePermissions(getFile(path).toPath(), set);
  }

  public double getLastModTimeAccuracy() {
    return 0;
  }
}
