/*
 * Registers the data source storage file type for the ids extension, so files with that extension
 * are recognised as this type.
 */
package com.intellij.persistence.database;

import com.intellij.j2ee.openapi.impl.DataSourceStorageFileType;
import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;

import org.jetbrains.annotations.NotNull;

public class DbFileTypeFactory extends FileTypeFactory {
  public void createFileTypes(@NotNull final FileTypeConsumer consumer) {
    consumer.consume(new DataSourceStorageFileType(), "ids");
  }
}
