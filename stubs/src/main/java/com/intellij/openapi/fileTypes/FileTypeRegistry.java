package com.intellij.openapi.fileTypes;

/** Stand-in for com.intellij.openapi.fileTypes.FileTypeRegistry: only what this project calls, see stubs/README.md. */
public class FileTypeRegistry {
  private static final FileTypeRegistry ourInstance = new FileTypeRegistry();
  public static FileTypeRegistry getInstance() { return ourInstance; }
  /** The registered type of files named fileName (the file type manager's answer). */
  public FileType getFileTypeByFileName(String fileName) { return FileTypeManager.getInstance().getFileTypeByFileName(fileName); }
  public interface FileTypeDetector {
    FileType detect(com.intellij.openapi.vfs.VirtualFile file, com.intellij.openapi.util.io.ByteSequence firstBytes, CharSequence firstCharsIfText);
  }
}
