/*
 * Registers a mixin call type and provides getFQN, which splits the receiver part of a command
 * into the names of its qualified path.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * include/extend/prepend: mixes the argument modules into a class or module.
 */
public class RubyIncludeExtendCallType extends RubyCallType {

  public RubyIncludeExtendCallType(@NonNls String name) {
    super(name, true);
  }

  /**
   * The qualified name of the receiver a mixin call is made on: ["A", "B"] for A::B.include, and
   * an empty list for a call without receiver (include inside the class body).
   */
  @NotNull
  public static List<String> getFQN(final String command) {
    if (command == null) {
      return Collections.emptyList();
    }
    // Only the last dot separates receiver from method, so A::B.include gives A::B; a dot at 0 or
    // none at all (-1) means there is no receiver.
    final int dot = command.lastIndexOf('.');
    if (dot <= 0) {
      return Collections.emptyList();
    }
    // "A::B.include" gives substring "A::B", which splits to [A, B]; the ArrayList can be
    // modified, unlike the empty lists returned above.
    return new ArrayList<String>(Arrays.asList(command.substring(0, dot).split("::")));
  }
}
