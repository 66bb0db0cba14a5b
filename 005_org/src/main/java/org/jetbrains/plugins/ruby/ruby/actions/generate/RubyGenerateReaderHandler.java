/*
 * Fills in the reader variant of RubyGeneratePropertyHandler: bundle keys for the title and the
 * empty-result message, and READER, whose toString is attr_reader, as the declaration kind.
 */
package org.jetbrains.plugins.ruby.ruby.actions.generate;

import org.jetbrains.plugins.ruby.RBundle;

/** Adds an attribute reader (attr_reader) for chosen instance variables of a class. */
public class RubyGenerateReaderHandler extends RubyGeneratePropertyHandler {
  @Override
  public String getNothingFoundMessage() {
    return RBundle.message("ruby.generate.reader.nothing.found");
  }

  @Override
  public String getTitle() {
    return RBundle.message("ruby.generate.reader.title");
  }

  @Override
  public RPropertyType getPropertyType() {
    return RPropertyType.READER;
  }
}
