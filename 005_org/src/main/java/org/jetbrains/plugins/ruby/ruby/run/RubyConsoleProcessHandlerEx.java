package org.jetbrains.plugins.ruby.ruby.run;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.console.RubyLanguageConsole;

/**
 * Process handler of an interactive Ruby console (irb, local or remote): it shows the process
 * output, prompts included, in the console it is given.
 */
public interface RubyConsoleProcessHandlerEx {
  /** The console the output goes to; it must be set before any output arrives. */
  void setConsole(@NotNull RubyLanguageConsole console);
}
