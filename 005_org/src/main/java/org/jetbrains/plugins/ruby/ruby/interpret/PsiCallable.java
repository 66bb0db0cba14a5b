package org.jetbrains.plugins.ruby.ruby.interpret;

/**
 * Something the {@link RubyPsiInterpreter} can call: a callable registered by name or bound to a
 * declaration (a parameter, a block variable) gets every call dispatched to it, and one passed as
 * self gets the calls without receiver.
 */
public interface PsiCallable {
  /**
   * Handles one dispatched call: its command, arguments and block are in arguments, along with the
   * interpreter to go on with (e.g. to interpret the block).
   */
  void processCall(RCallArguments arguments);
}
