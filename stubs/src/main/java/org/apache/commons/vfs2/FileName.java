package org.apache.commons.vfs2;

/** Stand-in for the file system library's file name (see stubs/README.md): a path under the root of its file system. */
public interface FileName {
  String ROOT_PATH = "/";

  String getBaseName();

  String getPath();

  String getPathDecoded() throws FileSystemException;

  String getExtension();

  String getScheme();

  String getURI();

  String getRootURI();

  FileName getParent();

  String getRelativeName(FileName name) throws FileSystemException;

  boolean isAncestor(FileName ancestor);

  boolean isDescendent(FileName descendent);

  FileType getType() throws FileSystemException;
}
