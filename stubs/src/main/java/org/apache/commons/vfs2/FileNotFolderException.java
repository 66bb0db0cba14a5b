package org.apache.commons.vfs2;

/** Stand-in for the file system library's "not a folder" error (see stubs/README.md). */
public class FileNotFolderException extends FileSystemException {
  public FileNotFolderException(Object info) {
    // This code has no text in the stub's message table, so getMessage gives the bare code instead
    // of the Commons VFS sentence.
    super("vfs.provider/list-children-not-folder.error", info);
  }
}
