package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.util.Key;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for com.intellij.openapi.vfs.VirtualFile: only what this project calls, see stubs/README.md. */
public class VirtualFile {
  /** The charset of the file's text: the platform default, unless the file says otherwise. */
  public java.nio.charset.Charset getCharset() { return java.nio.charset.Charset.defaultCharset(); }
  public static final VirtualFile[] EMPTY_ARRAY = new VirtualFile[0];

  /** Whether the text can be a file name: not empty, not . or .., no path separator and no NUL. */
  public static boolean isValidName(String name) {
    return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
           && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
  }
  public String getName() { return null; }
  public VirtualFileSystem getFileSystem() { return null; }
  public String getPath() { return null; }
  public String getUrl() { return null; }
  public boolean isWritable() { return false; }
  public boolean isDirectory() { return false; }
  public boolean isValid() { return false; }
  public VirtualFile getParent() { return null; }
  public VirtualFile[] getChildren() { return null; }
  public OutputStream getOutputStream(Object p0, long p1, long p2) throws IOException { return null; }
  public byte[] contentsToByteArray() throws IOException { return null; }
  public long getTimeStamp() { return 0; }
  public long getModificationStamp() { return 0; }
  public long getLength() { return 0; }
  public void delete(Object requestor) throws IOException { throw new IOException("cannot delete " + getPath()); }
  public void refresh(boolean p0, boolean p1, Runnable p2) { }
  public InputStream getInputStream() throws IOException { return null; }
  public FileType getFileType() { return FileTypeManager.getInstance().getFileTypeByFile(this); }
  public boolean equals(Object p0) { return this == p0; }
  public int hashCode() { return System.identityHashCode(this); }
  public VirtualFile findChild(String p0) { return null; }
  /** Makes a sub-directory (this plain file cannot: subclasses that can override it). */
  public VirtualFile createChildDirectory(Object requestor, String name) throws java.io.IOException { throw new java.io.IOException("cannot create directory " + name + " in " + getPath()); }
  /** Makes an empty file in this directory (this plain file cannot: subclasses that can override it). */
  public VirtualFile createChildData(Object requestor, String name) throws java.io.IOException { throw new java.io.IOException("cannot create file " + name + " in " + getPath()); }
  public VirtualFile findFileByRelativePath(String p0) { return null; }
  public String getNameWithoutExtension() {
    String name = getName();
    int dot = name.lastIndexOf('.');
    return dot < 0 ? name : name.substring(0, dot);
  }
  public void refresh(boolean p0, boolean p1) { }
  public boolean isInLocalFileSystem() { return false; }
  public <R> R getUserData(Key p0) { return null; }
  public String getPresentableUrl() { return null; }
  public <R> R getOutputStream(Object p0) { return null; }
  public String getExtension() {
    String name = getName();
    int dot = name.lastIndexOf('.');
    return dot < 0 ? null : name.substring(dot + 1);
  }
  /** A file exists while it is valid. */
  public boolean exists() { return isValid(); }
  public void putUserData(Object p0, Object p1) { }
  public String getPresentableName() { return getName(); }
  /** True for a file that is neither a regular file nor a folder (a device, a pipe ...): the stand-in's files are regular. */
  public boolean isSpecialFile() { return false; }
}
