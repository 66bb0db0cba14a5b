/*
 * Registers LESSFileType.LESS with the consumer for the "less" extension alone.
 */
package org.jetbrains.plugins.less;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Gives the host the LESS file type for ".less" files.
 */
public class LESSFileTypeFactory extends FileTypeFactory {
  public void createFileTypes(@NotNull FileTypeConsumer consumer) {
    consumer.consume(LESSFileType.LESS, LESSFileType.DEFAULT_EXTENSION);
  }
}
