/*
 * Pairs a call type with one fixed visibility and evaluates its arguments as RubyEvalCallType
 * does. processArgument is not overridden, so this type defines no symbols itself, and
 * getVisibility gives the visibility it stands for.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;

/** private, protected and public: the methods named as arguments, or declared after a call without arguments, get the visibility. */
public class RubyVisibilityCallType extends RubyEvalCallType {
  private final Visibility myVisibility;

  public RubyVisibilityCallType(@NonNls final String name, @NotNull final Visibility visibility) {
    super(name, true);
    myVisibility = visibility;
  }

  @NotNull
  public Visibility getVisibility() {
    return myVisibility;
  }
}
