/*
 * Menu action that generates attribute readers through a new reader handler for the class at the
 * caret.
 */
package org.jetbrains.plugins.ruby.ruby.actions.generate;

import org.jetbrains.annotations.NotNull;

public class RubyGenerateReaderAction extends RubyGenerateInClassBase {
  @NotNull
  @Override
  protected RubyGeneratePropertyHandler getGenerateHandler() {
    return new RubyGenerateReaderHandler();
  }
}
