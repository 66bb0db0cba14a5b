/*
 * Registers the single Puppet file type with the platform when it asks this factory for file
 * types.
 */
package com.intellij.lang.puppet;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;

import org.jetbrains.annotations.NotNull;

public class PuppetFileTypeFactory extends FileTypeFactory {
  public void createFileTypes(@NotNull FileTypeConsumer consumer) {
    consumer.consume(PuppetFileType.INSTANCE);
  }
}
