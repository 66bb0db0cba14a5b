package org.jetbrains.plugins.slim;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;

import org.jetbrains.annotations.NotNull;

public final class SlimFileTypeFactory extends FileTypeFactory {

  public void createFileTypes(@NotNull final FileTypeConsumer consumer) {
    // Maps the "slim" extension to the single SLIM instance.
    consumer.consume(SlimFileType.SLIM, SlimFileType.SLIM.getDefaultExtension());
  }
}
