/*
 * Maps the "css" extension to CssFileType.INSTANCE when the platform collects file types.
 */
package com.intellij.psi.css;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;

import org.jetbrains.annotations.NotNull;

/** Registers the CSS file type for ".css". */
public class CssFileTypeFactory extends FileTypeFactory {
  public void createFileTypes(@NotNull FileTypeConsumer consumer) {
    // The same singleton is registered, so every .css file shares one type object.
    consumer.consume(CssFileType.INSTANCE, CssFileType.DEFAULT_EXTENSION);
  }
}
