package org.apache.commons.vfs2.provider;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.vfs2.FileContent;
import org.apache.commons.vfs2.FileContentInfo;
import org.apache.commons.vfs2.FileName;
import org.apache.commons.vfs2.FileNotFolderException;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSelectInfo;
import org.apache.commons.vfs2.FileSelector;
import org.apache.commons.vfs2.FileSystem;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileType;
import org.apache.commons.vfs2.NameScope;

/** Stand-in (see stubs/README.md): a file of an {@link AbstractFileSystem}; its status is read once and kept until refresh. */
public class AbstractFileObject implements FileObject {
  private final FileName myName;
  private final AbstractFileSystem myFileSystem;
  private AbstractFileSystem.Stat myStat;

  public AbstractFileObject(FileName name, AbstractFileSystem fileSystem) {
    myName = name;
    myFileSystem = fileSystem;
  }

  public FileName getName() {
    return myName;
  }

  public URL getURL() throws FileSystemException {
    try {
      // Opening a connection on this URL always throws here; the library's handler opens a
      // connection that reads the file's content.
      return new URL(null, myName.getURI(), new java.net.URLStreamHandler() {
        protected URLConnection openConnection(URL u) throws IOException {
          throw new IOException("no connection by URL: " + u);
        }
      });
    }
    catch (IOException e) {
      throw new FileSystemException("vfs.provider/get-url.error", myName, e);
    }
  }

  private AbstractFileSystem.Stat stat() throws FileSystemException {
    if (myStat == null) {
      try {
        AbstractFileSystem.Stat stat = myFileSystem.stat(myName.getPath());
        myStat = stat != null ? stat : new AbstractFileSystem.Stat(FileType.IMAGINARY, 0, 0, false);
      }
      catch (Exception e) {
        throw new FileSystemException("vfs.provider/get-type.error", myName, e);
      }
    }
    return myStat;
  }

  private void changed() {
    myStat = null;
    myFileSystem.forget(myName.getPath());
  }

  public boolean exists() throws FileSystemException {
    return stat().type != FileType.IMAGINARY;
  }

  public boolean isHidden() throws FileSystemException {
    return stat().hidden;
  }

  public boolean isSymbolicLink() throws FileSystemException {
    return stat().link;
  }

  public FileType getType() throws FileSystemException {
    return stat().type;
  }

  public FileObject getParent() throws FileSystemException {
    FileName parent = myName.getParent();
    return parent == null ? null : myFileSystem.resolveFile(parent);
  }

  public FileSystem getFileSystem() {
    return myFileSystem;
  }

  public FileObject[] getChildren() throws FileSystemException {
    if (getType() != FileType.FOLDER) {
      throw new FileNotFolderException(myName);
    }
    List<String> names;
    try {
      names = new ArrayList<String>(myFileSystem.list(myName.getPath()));
    }
    catch (Exception e) {
      throw new FileSystemException("vfs.provider/list-children.error", myName, e);
    }
    Collections.sort(names);
    FileObject[] children = new FileObject[names.size()];
    for (int i = 0; i < children.length; i++) {
      children[i] = resolveFile(names.get(i), NameScope.CHILD);
    }
    return children;
  }

  public FileObject resolveFile(String path) throws FileSystemException {
    String base = myName.getPath();
    return myFileSystem.resolveFile(path.startsWith("/") ? path : base + "/" + path);
  }

  public FileObject resolveFile(String name, NameScope scope) throws FileSystemException {
    FileObject file = resolveFile(name);
    boolean inScope = scope == NameScope.CHILD ? myName.equals(file.getName().getParent())
                    : scope == NameScope.DESCENDENT ? file.getName().isAncestor(myName)
                    : scope != NameScope.DESCENDENT_OR_SELF || myName.equals(file.getName()) || file.getName().isAncestor(myName);
    if (!inScope) {
      throw new FileSystemException("vfs.provider/invalid-descendent-name.error", name);
    }
    return file;
  }

  public boolean delete() throws FileSystemException {
    if (!exists()) return false;
    try {
      myFileSystem.delete(myName.getPath(), getType() == FileType.FOLDER);
    }
    catch (Exception e) {
      throw new FileSystemException("vfs.provider/delete.error", myName, e);
    }
    finally {
      changed();
    }
    return true;
  }

  /** Deletes the selected files, the deepest first; the selector's own failure is the cause of the error. */
  public int delete(FileSelector selector) throws FileSystemException {
    List<FileObject> selected = new ArrayList<FileObject>();
    select(this, this, 0, selector, selected);
    int count = 0;
    for (FileObject file : selected) {
      // Every selected file is deleted here, while the library skips a folder that still has
      // children once its selected children are gone.
      if (file.delete()) count++;
    }
    return count;
  }

  private static void select(final FileObject base, final FileObject file, final int depth, FileSelector selector, List<FileObject> selected)
    throws FileSystemException {
    if (!file.exists()) return;
    FileSelectInfo info = new FileSelectInfo() {
      public FileObject getBaseFolder() {
        return base;
      }

      public FileObject getFile() {
        return file;
      }

      public int getDepth() {
        return depth;
      }
    };
    try {
      if (file.getType() == FileType.FOLDER && selector.traverseDescendents(info)) {
        for (FileObject child : file.getChildren()) {
          select(base, child, depth + 1, selector, selected);
        }
      }
      if (selector.includeFile(info)) {
        selected.add(file);
      }
    }
    catch (FileSystemException e) {
      throw e;
    }
    catch (Exception e) {
      throw new FileSystemException("vfs.provider/find-files.error", file.getName(), e);
    }
  }

  public void createFolder() throws FileSystemException {
    // An existing plain file falls through to mkdir here; the library throws a mismatched-type
    // error instead.
    if (getType() == FileType.FOLDER) return;
    FileObject parent = getParent();
    if (parent != null) parent.createFolder();
    try {
      myFileSystem.mkdir(myName.getPath());
    }
    catch (Exception e) {
      throw new FileSystemException("vfs.provider/create-folder.error", myName, e);
    }
    finally {
      changed();
    }
  }

  public void createFile() throws FileSystemException {
    // An existing folder counts as done here, while the library throws when the path is a folder.
    if (exists()) return;
    try {
      getContent().getOutputStream().close();
    }
    catch (IOException e) {
      throw new FileSystemException("vfs.provider/create-file.error", myName, e);
    }
  }

  public void moveTo(FileObject destFile) throws FileSystemException {
    try {
      // Only a rename is tried here; the library copies and then deletes the source when a rename
      // is not possible.
      myFileSystem.rename(myName.getPath(), destFile.getName().getPath());
    }
    catch (Exception e) {
      throw new FileSystemException("vfs.provider/rename.error", new Object[]{myName, destFile.getName()}, e);
    }
    finally {
      changed();
      destFile.refresh();
    }
  }

  public FileContent getContent() {
    // A new content object is made on every call, while the library keeps one per file object.
    return new Content();
  }

  /**
   * Does nothing here; the library's close also closes the file's content and any open streams.
   */
  public void close() {
  }

  public void refresh() {
    changed();
  }

  public String getCurrentDir() {
    return myFileSystem.getServerPath(myName.getPath());
  }

  public void setPermissions(int permissions) throws FileSystemException {
    try {
      myFileSystem.chmod(myName.getPath(), permissions);
    }
    catch (Exception e) {
      throw new FileSystemException("vfs.provider/set-permissions.error", myName, e);
    }
  }

  @Override
  public String toString() {
    return myName.getURI();
  }

  private class Content implements FileContent {
    public FileObject getFile() {
      return AbstractFileObject.this;
    }

    public long getSize() throws FileSystemException {
      return stat().size;
    }

    public long getLastModifiedTime() throws FileSystemException {
      return stat().lastModified;
    }

    public long getLastModifiedTime(boolean accurate) throws FileSystemException {
      if (!accurate) return getLastModifiedTime();
      try {
        return myFileSystem.getAccurateLastModified(myName.getPath());
      }
      catch (Exception e) {
        throw new FileSystemException("vfs.provider/get-last-modified.error", myName, e);
      }
    }

    public void setLastModifiedTime(long modTime) throws FileSystemException {
      try {
        myFileSystem.setLastModified(myName.getPath(), modTime);
      }
      catch (Exception e) {
        throw new FileSystemException("vfs.provider/set-last-modified.error", myName, e);
      }
      finally {
        changed();
      }
    }

    public InputStream getInputStream() throws FileSystemException {
      try {
        return myFileSystem.read(myName.getPath());
      }
      catch (Exception e) {
        throw new FileSystemException("vfs.provider/read.error", myName, e);
      }
    }

    public OutputStream getOutputStream() throws FileSystemException {
      return getOutputStream(false);
    }

    public OutputStream getOutputStream(boolean append) throws FileSystemException {
      FileObject parent = getParent();
      if (parent != null) parent.createFolder();
      try {
        return new FilterOutputStream(myFileSystem.write(myName.getPath(), append)) {
          @Override
          public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
          }

          @Override
          public void close() throws IOException {
            try {
              super.close();
            }
            finally {
              changed();
            }
          }
        };
      }
      catch (Exception e) {
        throw new FileSystemException("vfs.provider/write.error", myName, e);
      }
    }

    public FileContentInfo getContentInfo() {
      final String type = URLConnection.guessContentTypeFromName(myName.getBaseName());
      return new FileContentInfo() {
        public String getContentType() {
          return type;
        }

        public String getContentEncoding() {
          return null;
        }
      };
    }

    /**
     * Does nothing here, unlike the library, which closes the content's open streams.
     */
    public void close() {
    }
  }
}
