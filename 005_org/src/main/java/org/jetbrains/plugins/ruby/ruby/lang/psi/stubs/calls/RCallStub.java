/*
 * Describes what a stub keeps of a call: its call type, which is always present, and, depending on
 * that type, the command text, the arguments as qualified names, or the arguments evaluated to
 * strings.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubStructuralElement;

/** Stub of a call whose call type is kept in stubs (require, include, attr_reader...). */
public interface RCallStub extends RStubStructuralElement<RCall> {
  @NotNull
  RubyCallType getCallType();

  /** The command as written; null unless the call type persists it. */
  @Nullable
  String getCommand();

  /** The arguments as names, for call types that keep them so. */
  List<RStubName> getArgumentsAsNames();

  /** The arguments evaluated to strings, for call types that keep them so. */
  List<String> getEvaluatedArguments();
}
