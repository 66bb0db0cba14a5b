/*
 * Gives the consumer the Sass and SCSS file types, each paired with its default extension
 * constant, so files with those extensions get these types.
 */
package org.jetbrains.plugins.sass;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.scss.SCSSFileType;

/** Hands the ".sass" and ".scss" file types to the host. */
public class SassScssFileTypeFactory extends FileTypeFactory {
  public void createFileTypes(@NotNull FileTypeConsumer consumer) {
    consumer.consume(SASSFileType.SASS, SASSFileType.DEFAULT_EXTENSION);
    consumer.consume(SCSSFileType.SCSS, SCSSFileType.DEFAULT_EXTENSION);
  }
}
