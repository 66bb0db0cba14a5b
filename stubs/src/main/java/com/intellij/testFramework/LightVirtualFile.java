package com.intellij.testFramework;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.vfs.VirtualFile;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in for com.intellij.testFramework.LightVirtualFile: a file held in memory, with a name, a type and a text. */
public class LightVirtualFile extends VirtualFile {
  private final String myName;
  private final FileType myFileType;
  private Language myLanguage;
  private CharSequence myContent;
  private final long myModificationStamp;

  public LightVirtualFile(String name, FileType fileType, CharSequence text) {
    this(name, fileType, text, 0);
  }

  public LightVirtualFile(String name, FileType fileType, CharSequence text, long modificationStamp) {
    myName = name;
    myFileType = fileType;
    myLanguage = null;
    myContent = text;
    myModificationStamp = modificationStamp;
  }

  public LightVirtualFile(String name, Language language, CharSequence text) {
    myName = name;
    myFileType = language == null ? null : language.getAssociatedFileType();
    myLanguage = language;
    myContent = text;
    myModificationStamp = 0;
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public String getPath() {
    return "/" + myName;
  }

  @Override
  public FileType getFileType() {
    return myFileType != null ? myFileType : FileTypeManager.getInstance().getFileTypeByFileName(myName);
  }

  /** The language the file was made with, or null if it was made with a file type. */
  public void setLanguage(Language language) {
    myLanguage = language;
  }

  public Language getLanguage() {
    return myLanguage;
  }

  public CharSequence getContent() {
    return myContent;
  }

  public void setContent(Object requestor, CharSequence content, boolean fireEvent) {
    // Only swaps the text in this stub. The requestor and fireEvent are ignored, and the
    // modification stamp stays the same. IntelliJ's setContent updates the stamp and can fire
    // change events.
    myContent = content;
  }

  public Charset getCharset() {
    return StandardCharsets.UTF_8;
  }

  @Override
  public byte[] contentsToByteArray() {
    return getContent().toString().getBytes(getCharset());
  }

  @Override
  public InputStream getInputStream() {
    return new ByteArrayInputStream(contentsToByteArray());
  }

  @Override
  public long getLength() {
    return contentsToByteArray().length;
  }

  @Override
  public long getModificationStamp() {
    return myModificationStamp;
  }

  @Override
  public boolean isValid() {
    // Tied to the writable flag in this stub, so setWritable(false) also makes the file invalid.
    // IntelliJ keeps validity separate from writability.
    return myWritable;
  }

  @Override
  public boolean isWritable() {
    return myWritable;
  }

  private static final com.intellij.openapi.vfs.VirtualFileSystem ourFileSystem = new com.intellij.openapi.vfs.VirtualFileSystem();

  /** The file system of the files held in memory: it finds no file by a path. */
  @Override
  public com.intellij.openapi.vfs.VirtualFileSystem getFileSystem() {
    return ourFileSystem;
  }

  @Override
  public boolean isDirectory() {
    return false;
  }

  @Override
  public boolean equals(Object o) {
    return this == o;
  }

  @Override
  public int hashCode() {
    return System.identityHashCode(this);
  }

  @Override
  public String toString() {
    return "LightVirtualFile: " + getPath();
  }
  private boolean myWritable = true;
  public void setWritable(boolean writable) { myWritable = writable; }
}
