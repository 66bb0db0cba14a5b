package com.intellij.util.indexing;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.util.indexing.FileContent: one file handed to a data indexer. */
public class FileContent {
  private final VirtualFile myFile;
  private final FileType myFileType;
  private final CharSequence myText;

  public FileContent(VirtualFile file, FileType fileType, CharSequence text) {
    myFile = file;
    myFileType = fileType;
    myText = text;
  }

  public VirtualFile getFile() { return myFile; }

  public FileType getFileType() { return myFileType; }

  public CharSequence getContentAsText() { return myText; }
}
