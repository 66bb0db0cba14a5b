/*
 * Registers the single HAML file type under its default extension, so files ending in .haml get
 * it.
 */
package org.jetbrains.plugins.haml;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;

public class HAMLFileTypeFactory extends FileTypeFactory {
  public void createFileTypes(FileTypeConsumer consumer) {
    consumer.consume(HAMLFileType.HAML, HAMLFileType.HAML.getDefaultExtension());
  }
}
