/*
 * Fills in the accessor variant of RubyGeneratePropertyHandler: bundle keys for the title and the
 * empty-result message, and ACCESSOR as the declaration kind. The messages are looked up in
 * RBundle on each call.
 */
package org.jetbrains.plugins.ruby.ruby.actions.generate;

import org.jetbrains.plugins.ruby.RBundle;

/** Adds an attribute accessor (attr_accessor) for chosen instance variables of a class. */
public class RubyGenerateAccessorHandler extends RubyGeneratePropertyHandler {
  @Override
  public String getNothingFoundMessage() {
    return RBundle.message("ruby.generate.accessor.nothing.found");
  }

  @Override
  public String getTitle() {
    return RBundle.message("ruby.generate.accessor.title");
  }

  @Override
  public RPropertyType getPropertyType() {
    return RPropertyType.ACCESSOR;
  }
}
