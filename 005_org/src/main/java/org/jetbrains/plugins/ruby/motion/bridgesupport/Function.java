package org.jetbrains.plugins.ruby.motion.bridgesupport;

import com.intellij.openapi.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A Cocoa function or method as the framework metadata describes it: its name, its arguments and what it returns. */
public class Function {
  private final String myName;
  private final List<Pair<String, String>> myArguments;
  private final String myReturnValue;

  /** arguments are (name, Cocoa type) pairs, in order. */
  public Function(@NotNull final String name, @NotNull final List<Pair<String, String>> arguments, @Nullable final String returnValue) {
    myName = name;
    myArguments = Collections.unmodifiableList(new ArrayList<Pair<String, String>>(arguments));
    myReturnValue = returnValue;
  }

  @NotNull
  public String getName() {
    return myName;
  }

  /** The arguments as (name, Cocoa type) pairs, in order. */
  @NotNull
  public List<Pair<String, String>> getArguments() {
    return myArguments;
  }

  /** The Cocoa type of the value returned, or null for none. */
  @Nullable
  public String getReturnValue() {
    return myReturnValue;
  }
}
