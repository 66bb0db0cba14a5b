/*
 * Fills in the writer variant of RubyGeneratePropertyHandler: the writer bundle keys for the title
 * and the empty-result message, and WRITER, whose toString is attr_writer, as the kind.
 */
package org.jetbrains.plugins.ruby.ruby.actions.generate;

import org.jetbrains.plugins.ruby.RBundle;

/** Adds an attribute writer (attr_writer) for chosen instance variables of a class. */
public class RubyGenerateWriterHandler extends RubyGeneratePropertyHandler {
  @Override
  public String getNothingFoundMessage() {
    return RBundle.message("ruby.generate.writer.nothing.found");
  }

  @Override
  public String getTitle() {
    return RBundle.message("ruby.generate.writer.title");
  }

  @Override
  public RPropertyType getPropertyType() {
    return RPropertyType.WRITER;
  }
}
