/*
 * Stub interface for RBlockCall elements, exposing the call type, the command name, the arguments
 * either as stub names or as evaluated strings, and an optional receiver reference read from the
 * stub tree.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;

public interface RBlockCallStub extends RStubElement<RBlockCall> {

  RubyCallType getCallType();

  String getCommandName();

  List<RStubName> getArgumentsAsNames();

  List<String> getEvaluatedArguments();

  @Nullable
  String getReferenceReceiver();
}
