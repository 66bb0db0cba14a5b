/*
 * Immutable stub for a block call: the constructor captures the call type, command name, both
 * argument forms and the receiver text, and the getters return them. Which argument form is
 * present depends on the call type, so the two argument getters assert that the requested form was
 * recorded. Evaluated arguments are kept as a StringRefList and turned into strings on each read.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl;

import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.StringRefList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RBlockCallStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types.RBlockCallStubElementType;

public class RBlockCallStubImpl extends StubBase<RBlockCall> implements RBlockCallStub {
  private final RubyCallType callType;
  private final String commandName;
  private final List<RStubName> argumentsAsNames;
  private final StringRefList evaluatedArguments;
  private final String referenceReceiver;

  public RBlockCallStubImpl(StubElement parent, RBlockCallStubElementType blockCallType, @Nullable RubyCallType callType,
                            String commandName,
                            List<RStubName> argumentsAsNames, StringRefList evaluatedArguments, String referenceReceiver) {
    // The element type is passed in rather than fixed, unlike RCallStubImpl, so the caller decides
    // which block call element type owns this stub.
    super(parent, blockCallType);
    this.callType = callType;
    this.commandName = commandName;
    this.argumentsAsNames = argumentsAsNames;
    this.evaluatedArguments = evaluatedArguments;
    this.referenceReceiver = referenceReceiver;
  }

  public @Nullable RubyCallType getCallType() {
    return callType;
  }

  public String getCommandName() {
    return commandName;
  }

  public List<RStubName> getArgumentsAsNames() {
    // Precondition: call this only for call types whose stub recorded argument names; with
    // assertions enabled a null list fails here with a message naming the call type.
    assert argumentsAsNames != null : "Call type " + callType + " doesn't support getting arguments as names";
    return argumentsAsNames;
  }

  public List<String> getEvaluatedArguments() {
    assert evaluatedArguments != null : "Call type " + callType + " doesn't support getting evaluated arguments";
    return evaluatedArguments.getStrings();
  }

  public @Nullable String getReferenceReceiver() {
    return referenceReceiver;
  }
}
