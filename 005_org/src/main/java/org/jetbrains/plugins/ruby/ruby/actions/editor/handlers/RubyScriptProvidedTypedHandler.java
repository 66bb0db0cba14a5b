/*
 * Keeps registered handlers in one static list. register and clear lock on the class, so scripts
 * on different threads can call them.
 */
package org.jetbrains.plugins.ruby.ruby.actions.editor.handlers;

import java.util.ArrayList;
import java.util.List;

/** Typed handlers that Ruby scripts (run in the embedded JRuby) register; dropped when JRuby is unloaded. */
public class RubyScriptProvidedTypedHandler {
  private static final List<Object> ourHandlers = new ArrayList<Object>();

  public static synchronized void register(final Object handler) {
    ourHandlers.add(handler);
  }

  public static synchronized void clear() {
    ourHandlers.clear();
  }
}
