/*
 * Menu action that generates attribute writers through a new writer handler for the class at the
 * caret.
 */
package org.jetbrains.plugins.ruby.ruby.actions.generate;

import org.jetbrains.annotations.NotNull;

public class RubyGenerateWriterAction extends RubyGenerateInClassBase {
  @NotNull
  @Override
  protected RubyGeneratePropertyHandler getGenerateHandler() {
    return new RubyGenerateWriterHandler();
  }
}
