// Stand-in for the Gherkin plug-in's file type factory.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;

/** Stand-in (Gherkin plug-in, not here): registers the .feature file type. */
public class GherkinFileTypeFactory extends FileTypeFactory {
  @Override
  public void createFileTypes(FileTypeConsumer consumer) {
    consumer.consume(GherkinFileType.INSTANCE, "feature");
  }
}
