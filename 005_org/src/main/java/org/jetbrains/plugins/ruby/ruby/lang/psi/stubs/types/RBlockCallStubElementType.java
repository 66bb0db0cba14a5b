/*
 * Element type for Ruby calls with an attached do or brace block: it decides which blocks get
 * stubs, builds them from PSI, and defines their binary layout. Each instance serves one block
 * kind, chosen by the class passed to its constructor. That choice picks the PSI class for both
 * AST and stub creation and is written into every stub. Persistent calls keep their arguments
 * either as evaluated strings or as names, depending on the call type. Class_eval blocks keep
 * their receiver text, which indexStub feeds into RubyClassEvalIndex. serialize and deserialize
 * must stay in the same field order.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators.RBraceBlockCallImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators.RDoBlockCallImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyClassEvalIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RDotReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RubyStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.StringRefList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RBlockCallStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.RBlockCallStubImpl;

/**
 * @see RBlockCallStub
 */
public class RBlockCallStubElementType extends RubyStubElementType<RBlockCallStub, RBlockCall> {
  /**
   * {@link RDoBlockCallImpl} for do-blocks, otherwise brace blocks ({@link RBraceBlockCallImpl})
   */
  private final Class<? extends PsiElement> elementClass;

  /**
   * Only the identity of elementClass matters. isDoBlock compares it with RDoBlockCallImpl.class,
   * so any other class, subclasses included, produces brace blocks.
   */
  public RBlockCallStubElementType(final String debugName, final Class<? extends PsiElement> elementClass) {
    super(debugName);
    this.elementClass = elementClass;
  }

  @Override
  public RBlockCall createPsi(@NotNull final RBlockCallStub stub) {
    return isDoBlock() ? new RDoBlockCallImpl(stub) : new RBraceBlockCallImpl(stub);
  }

  /**
   * Compares Class objects by reference. The result is also written as the final boolean of each
   * serialized stub.
   */
  private boolean isDoBlock() {
    return elementClass == RDoBlockCallImpl.class;
  }

  @Override
  public RBlockCallStub createStub(@NotNull final RBlockCall block, final StubElement parentStub) {
    /**
     * Arguments of persistent calls are stored in one of two forms:
     * 1) evaluated arguments, if the call type needs them
     * 2) otherwise, the arguments as names
     */
    List<RStubName> argumentNames = null;
    // Both lists stay null when the call is not an RCall or its call type is not persistent. At
    // most one of them is ever filled.
    List<String> evaluatedArguments = null;

    RubyCallType callType = null;
    final RPossibleCall call = block.getCall();
    if (call instanceof RCall) {
      final RCall rCall = (RCall) call;
      callType = rCall.getCallType();
      // Arguments for which evaluateArgument returns null are dropped. Three arguments with one
      // that cannot be evaluated give a list of two, whose positions no longer match the source.
      if (callType.isPersistent() && callType.isNeedEvaluatedArguments()) {
        evaluatedArguments = new ArrayList<String>();
        for (RPsiElement nextArg : rCall.getArguments()) {
          final String argData = callType.evaluateArgument(nextArg);
          if (argData != null) {
            evaluatedArguments.add(argData);
          }
        }
      }
      else if (callType.isPersistent()) {
        argumentNames =  new ArrayList<RStubName>();

        // Here each argument becomes a name through RNameUtil.createName, taken from
        // getCallArguments().getElements() rather than the getArguments() used in the branch
        // above.
        for (RPsiElement arg : rCall.getCallArguments().getElements()) {
          argumentNames.add(RNameUtil.createName(arg));
        }
      }
    }

    String referenceReceiver = null;
    // receiver text of class_eval blocks
    if (RContainerUtil.isClassEval(block)) {
      if (call instanceof RDotReference) {
        final RPsiElement receiver = ((RDotReference) call).getReceiver();
        // Stores the raw source text, such as Foo::Bar. indexStub later checks whether that text
        // looks like a class or module path.
        referenceReceiver = receiver == null ? null : receiver.getText();
      }
    }

    // The element type comes from the block's own PSI interface, while createPsi relies on
    // elementClass. The evaluated list is wrapped in a StringRefList here even when it is null.
    return new RBlockCallStubImpl(
        parentStub,
        block instanceof RDoBlockCall ? RubyElementTypes.DO_BLOCK_CALL : RubyElementTypes.BRACE_BLOCK_CALL,
        callType, block.getPossibleCommand(),
        argumentNames, new StringRefList(evaluatedArguments), referenceReceiver
    );
  }

  @Override
  public boolean shouldCreateStub(final ASTNode node) {
    // Blocks rejected here get no stub. createStub therefore sees only blocks whose call is a
    // persistent RCall, or which RContainerUtil treats as context-changing.
    final RBlockCall call = (RBlockCall) node.getPsi();
    final RPossibleCall rCall = call.getCall();
    if (rCall instanceof RCall && ((RCall) rCall).getCallType().isPersistent()) {
      return true;
    }

    return RContainerUtil.isContextChangingBlockCall(call);
  }

  @Override
  public PsiElement createElement(ASTNode node) {
    return isDoBlock() ? new RDoBlockCallImpl(node) : new RBraceBlockCallImpl(node);
  }

  @Override
  public void serialize(final RBlockCallStub stub, final StubOutputStream dataStream) throws IOException {
    final RubyCallType callType = stub.getCallType();
    final String commandName = stub.getCommandName();

    // The first name is the call type's command name when a call type exists, otherwise the raw
    // command. deserialize uses it to look the type up again through isPersistentId and
    // findByPersistentId.
    dataStream.writeName(callType != null ? callType.getCommandName() : commandName);
    // The command name is always written second, so a stub reloaded without a call type still
    // knows its command.
    dataStream.writeName(commandName);
    if (callType != null) {
      if (callType.isPersistent() && callType.isNeedEvaluatedArguments()) {
        final List<String> arguments = stub.getEvaluatedArguments();
        // The list is length-prefixed: a var-int count, then one name per argument. deserialize
        // reads the count and passes it to StringRefList.deserialize.
        dataStream.writeVarInt(arguments.size());
        for (String next : arguments) {
          dataStream.writeName(next);
        }
      }
      else if (callType.isPersistent()) {
        final List<RStubName> arguments = stub.getArgumentsAsNames();
        dataStream.writeVarInt(arguments.size());

        for (RStubName next : arguments) {
          // Each name is written by RNameUtil.serialize and must be read back by
          // RNameUtil.deSerialize in the same order.
          RNameUtil.serialize(next, dataStream);
        }
      }
    }

    final boolean hasReferenceReceiver = stub.getReferenceReceiver() != null;
    // A presence flag comes before the optional receiver, so a null receiver costs one boolean and
    // no name.
    dataStream.writeBoolean(hasReferenceReceiver);
    if (hasReferenceReceiver) {
      dataStream.writeName(stub.getReferenceReceiver());
    }

    // Written last and read last, this flag restores the do or brace element type whichever
    // element type instance reads the stub.
    dataStream.writeBoolean(isDoBlock());
  }

  @Override
  public RBlockCallStub deserialize(final StubInputStream dataStream, final StubElement parentStub) throws IOException {
    final String callTypeName = dataStream.readName().getString();
    // A first name that is not a persistent id yields no call type, and then no argument count is
    // read.
    final RubyCallType callType = RubyCallType.isPersistentId(callTypeName) ? RubyCallType.findByPersistentId(callTypeName) : null;
    final String commandName = dataStream.readName().getString();

    List<RStubName> arguments = null;
    StringRefList evaluatedArguments = null;
    if (callType != null) {
      final int nArguments = dataStream.readVarInt();
      // The argument form is chosen from the reloaded call type, following the branch serialize
      // took for that type.
      if (callType.isNeedEvaluatedArguments()) {
        evaluatedArguments = StringRefList.deserialize(dataStream, nArguments);
      }
      else {
        arguments = new ArrayList<RStubName>();
        for (int i = 0; i < nArguments; i++) {
          arguments.add(RNameUtil.deSerialize(dataStream));
        }
      }
    }

    String referenceReceiver = null;
    if (dataStream.readBoolean()) {
      referenceReceiver = dataStream.readName().getString();
    }

    // This must be the final read, to match the last write in serialize.
    final boolean isDoBlock = dataStream.readBoolean();

    return new RBlockCallStubImpl(
        parentStub,
        isDoBlock ? RubyElementTypes.DO_BLOCK_CALL : RubyElementTypes.BRACE_BLOCK_CALL,
        callType, commandName, arguments, evaluatedArguments, referenceReceiver);
  }

  @Override
  public void indexStub(final RBlockCallStub stub, final IndexSink sink) {
    final String referenceReceiver = stub.getReferenceReceiver();
    // Indexed only when a receiver was stored, its text passes TextUtil.isClassOrModuleFqn, and
    // RContainerUtil.isClassEval accepts the stub. The key is the receiver text itself, so a block
    // on Foo::Bar is found under Foo::Bar.
    if (referenceReceiver != null && TextUtil.isClassOrModuleFqn(referenceReceiver)) {
      if (RContainerUtil.isClassEval(stub)) {
        sink.occurrence(RubyClassEvalIndex.KEY, referenceReceiver);
      }
    }
  }
}
