/*
 * Registers the CoffeeScript file type for files ending in "coffee" and for files named exactly
 * "Cakefile".
 */
package org.bralarex;

import com.intellij.openapi.fileTypes.ExactFileNameMatcher;
import com.intellij.openapi.fileTypes.ExtensionFileNameMatcher;
import com.intellij.openapi.fileTypes.FileNameMatcher;
import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;

import org.bralarex.file.CoffeeScriptFileType;
import org.jetbrains.annotations.NotNull;

public class CoffeeScriptFileTypesLoader extends FileTypeFactory {
  @Override
  public void createFileTypes(@NotNull FileTypeConsumer consumer) {
    // The boolean passed to ExactFileNameMatcher makes the "Cakefile" name match ignore case.
    consumer.consume(
      CoffeeScriptFileType.COFFEE_SCRIPT_FILE_TYPE,
      new FileNameMatcher[] {new ExtensionFileNameMatcher("coffee"), new ExactFileNameMatcher("Cakefile", true)}
    );
  }
}
