/*
 * Registers a file type named "Database Element" that claims every DatabaseElementVirtualFileImpl
 * through isMyFileType.
 */
package com.intellij.persistence.database.vfs;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.openapi.fileTypes.ex.FakeFileType;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public class DatabaseTableFileTypeFactory extends FileTypeFactory {

  private final FakeFileType myFileType = new FakeFileType() {
    @NotNull
    public String getName() {
      return "Database Element";
    }

    @NotNull
    public String getDescription() {
      return getName() + " Fake File Type";
    }

    public boolean isMyFileType(VirtualFile file) {
      return file instanceof DatabaseElementVirtualFileImpl;
    }
  };

  public void createFileTypes(@NotNull FileTypeConsumer consumer) {
    // The empty extension string adds no file extension, so files are matched only through
    // isMyFileType.
    consumer.consume(myFileType, "");
  }
}
