/*
 * Builds stubs for Ruby method calls, writes them to the stub stream, reads them back, and hands
 * each stub to its call type for indexing. The call type controls the whole process. It decides
 * whether a stub is made at all, whether the command text is kept, and whether arguments are
 * stored as evaluated strings or as names. Because of this, the call type key is written first.
 * The stream then holds the optional command, an argument count and the arguments, and deserialize
 * must read them in exactly that order.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall.RCallBaseUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall.RCallImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RubyStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.StringRefList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RCallStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.RCallStubImpl;

public class RCallStubElementType extends RubyStubElementType<RCallStub, RCall> {
    public RCallStubElementType(@NonNls String debugName) {
        super(debugName);
    }

    public PsiElement createElement(ASTNode node) {
        return new RCallImpl(node);
    }

    public RCall createPsi(@NotNull final RCallStub rCallStub) {
        return new RCallImpl(rCallStub);
    }

    public RCallStub createStub(@NotNull final RCall psi, final StubElement parentStub) {
        // Only one of these two lists is filled, depending on the call type; the other stays null
        // in the stub.
        List<RStubName> argumentsAsNames = null;
        List<String> evaluatedArguments = null;

        final RubyCallType callType = psi.getCallType();
        // Evaluated arguments come from getArguments, and any the call type returns null for are
        // dropped, so three arguments with one unevaluable yield a two-entry list.
        if (callType.isNeedEvaluatedArguments()) {
            evaluatedArguments = new ArrayList<String>();
            for (RPsiElement element : psi.getArguments()) {
                final String arg = callType.evaluateArgument(element);
                if (arg != null) {
                    evaluatedArguments.add(arg);
                }
            }
        } else {
            // Names come from getCallArguments instead, with one name per element in source order
            // and nothing skipped.
            argumentsAsNames = new ArrayList<RStubName>();
            for (RPsiElement element : psi.getCallArguments().getElements()) {
                argumentsAsNames.add(RNameUtil.createName(element));
            }
        }

        // The command is null unless the call type persists it; serialize and deserialize test the
        // same flag, so the stream only carries a command when this is set.
        final String command = callType.isNeedToPersistCommand() ? psi.getCommand() : null;

        // The StringRefList wrapper is built even in the names branch, where evaluatedArguments is
        // still null.
        return new RCallStubImpl(parentStub, callType, command, argumentsAsNames, new StringRefList(evaluatedArguments));
    }

    public void serialize(RCallStub rCallStub, StubOutputStream stream) throws IOException {
        final RubyCallType callType = rCallStub.getCallType();
        // The call type goes first because deserialize needs it before it can know which fields
        // follow.
        stream.writeName(callType.getCommandName());

        if (callType.isNeedToPersistCommand()) {
            stream.writeName(rCallStub.getCommand());
        }

        if (callType.isNeedEvaluatedArguments()) {
            final List<String> args = rCallStub.getEvaluatedArguments();
            // The count is written before the entries so deserialize can read back exactly that
            // many.
            stream.writeVarInt(args.size());
            for (String arg : args) {
                stream.writeName(arg);
            }
        } else {
            final List<RStubName> argumentsAsNames = rCallStub.getArgumentsAsNames();
            stream.writeVarInt(argumentsAsNames.size());
            for (RStubName argumentsAsName : argumentsAsNames) {
                RNameUtil.serialize(argumentsAsName, stream);
            }
        }
    }

    public RCallStub deserialize(StubInputStream stubInputStream, StubElement parentStub) throws IOException {
        // The restored call type decides the remaining layout, mirroring the branches taken in
        // serialize.
        final RubyCallType callType = RubyCallType.findByPersistentId(stubInputStream.readName().getString());

        final String command = callType.isNeedToPersistCommand() ? stubInputStream.readName().getString() : null;

        // Both branches in serialize wrote a count, so it is read before choosing a branch.
        final int size = stubInputStream.readVarInt();

        List<RStubName> argumentsAsNames = null;
        StringRefList evaluatedArguments = null;

        if (callType.isNeedEvaluatedArguments()) {
            // The names list stays null here, matching what createStub produces for this call
            // type.
            evaluatedArguments = StringRefList.deserialize(stubInputStream, size);
        } else {
            argumentsAsNames = new ArrayList<RStubName>();
            for (int i = 0; i < size; i++) {
                argumentsAsNames.add(RNameUtil.deSerialize(stubInputStream));
            }
        }
        return new RCallStubImpl(parentStub, callType, command, argumentsAsNames, evaluatedArguments);
    }

    public boolean shouldCreateStub(final ASTNode node) {
        // Calls whose type is not persistent get no stub, so they never reach createStub or the
        // indexes.
        return RCallBaseUtil.getCallType(node).isPersistent();
    }

    public void indexStub(RCallStub stub, IndexSink sink) {
        // Each call type decides which indexes its calls go into.
        stub.getCallType().indexStub(stub, sink);
    }
}
