/*
 * Registers the extension "opts" as plain text, so files with that extension open with the plain
 * text file type instead of an unknown one.
 */
package org.jetbrains.plugins.ruby.rspec;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.openapi.fileTypes.PlainTextFileType;

import org.jetbrains.annotations.NotNull;

public class RSpecFileTypeFactory extends FileTypeFactory {
  @Override
  public void createFileTypes(final @NotNull FileTypeConsumer fileTypeConsumer) {
    fileTypeConsumer.consume(PlainTextFileType.INSTANCE, "opts");
  }
}
