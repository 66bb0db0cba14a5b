/*
 * Registers the three JavaScript file types with the host when it builds its file type table.
 */
package com.intellij.lang.javascript;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;

/** Gives the host the JavaScript file types: ".js" and ".json" (JSON is a dialect of it), ".ts" and ".as". */
public class JavaScriptFileTypeFactory extends FileTypeFactory {
  @Override
  public void createFileTypes(FileTypeConsumer consumer) {
    // The semicolon-separated list maps both extensions to this one type.
    consumer.consume(JavaScriptFileType.INSTANCE, "js;json");
    // Taken from getDefaultExtension, so changing the extension there changes what is registered
    // here.
    consumer.consume(TypeScriptFileType.INSTANCE, TypeScriptFileType.INSTANCE.getDefaultExtension());
    consumer.consume(ActionScriptFileType.INSTANCE, ActionScriptFileType.INSTANCE.getDefaultExtension());
  }
}
