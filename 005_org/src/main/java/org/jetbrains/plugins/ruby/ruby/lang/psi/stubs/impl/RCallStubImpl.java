/*
 * Immutable stub for a plain method call, always registered under the CALL element type. It holds
 * the call type, an optional command string and up to two argument forms. The call type decides
 * which argument form was recorded, and each argument getter asserts that the requested form
 * exists before returning it.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl;

import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.StringRefList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RCallStub;

public class RCallStubImpl extends StubBase<RCall> implements RCallStub {
  private final RubyCallType callType;
  private final String command;
  private final List<RStubName> argumentsAsNames;
  private final StringRefList evaluatedArguments;

  public RCallStubImpl(StubElement parent, RubyCallType callType, @Nullable String command, List<RStubName> argumentsAsNames,
                       StringRefList evaluatedArguments) {
    super(parent, RubyElementTypes.CALL);

    this.callType = callType;
    this.command = command;

    this.argumentsAsNames = argumentsAsNames;
    this.evaluatedArguments = evaluatedArguments;
  }

  @NotNull
  public RubyCallType getCallType() {
    return callType;
  }

  public List<RStubName> getArgumentsAsNames() {
    // Valid only for call types that stored argument names; with assertions enabled a null list
    // fails here, and the message names the call type.
    assert argumentsAsNames != null : "Call type " + callType + " doesn't support getting arguments as names";
    return argumentsAsNames;
  }
  
  public List<String> getEvaluatedArguments() {
    assert evaluatedArguments != null : "Call type " + callType + " doesn't support getting evaluated arguments";
    // The stored references are converted to strings at read time, not at construction.
    return evaluatedArguments.getStrings();
  }

  public String getCommand() {
    return command;
  }
}
