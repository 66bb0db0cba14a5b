/*
 * Lets the Ruby resolver see matchers that minitest's infect_an_assertion call defines at runtime.
 * registerCallTypes adds one call type to the registry. Its process method checks whether a call's
 * command names infect_an_assertion, either bare, as Object.infect_an_assertion, or through a
 * constant receiver. When it does, process reports the second argument as an instance method of
 * MiniTest::Expectations. indexStub writes the same name into the stub indexes at indexing time.
 */
package org.jetbrains.plugins.ruby.testing.testunit.codeinsight;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.util.Processor;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.PsiElementSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyDynamicMethodsDeclarationsIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubySymbolNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyTopLevelIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypeProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypeRegistry;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyEvalCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RCallStub;

public class MinitestCallTypeProvider implements RubyCallTypeProvider {
  public void registerCallTypes(RubyCallTypeRegistry registry) {
    registry.registerCallType(new InflectAnAssertionCallType());
  }

  static class InflectAnAssertionCallType extends RubyEvalCallType {
    private static final String INFECT_METHOD_NAME = "infect_an_assertion";
    private static final String QUALIFIED_INFECT_METHOD_NAME = "Object." + INFECT_METHOD_NAME;

    public InflectAnAssertionCallType() {
      super(INFECT_METHOD_NAME, true);
    }

    /**
     * Returns false only when the processor asked to stop, so the caller can end its symbol walk
     * early. Calls of any other method return true and yield nothing.
     */
    public boolean process(Processor<Symbol> processor, Symbol pPossibleReceiver, RCall call) {
      if (call instanceof RCall) {
        // infect_an_assertion(insertion, assertion)
        String command = call.getCommand();
        // May be null for a file that exists only in memory.
        VirtualFile virtualFile = call.getContainingFile().getVirtualFile();
        if (isInflectAssertionCall(command, virtualFile)) {
          if (!processExpectationCall(processor, call)) {
            return false;
          }
        }
      }

      return true;
    }

    /**
     * Yields nothing and returns true when the second argument is missing or is not a method name.
     * It does the same when the project has no MiniTest::Expectations module.
     */
    private boolean processExpectationCall(Processor<Symbol> processor, final RCall call) {
      String matcherName = getMatcherName(call.getEvaluatedCallArguments());
      if (matcherName == null) {
        return true;
      }

      PsiElement callElement = call.getCallElement();
      final Symbol expectations = SymbolUtil.findSymbol(callElement.getProject(), Type.MODULE,
              MinitestSymbolProvider.EXPECTATIONS_MODULE_FQN,
              null);
      if (expectations != null) {
        return processor.process(new PsiElementSymbol<>(
                callElement,
                matcherName,
                Type.INSTANCE_METHOD,
                expectations
        ));
      }

      return true;
    }

    private boolean isInflectAssertionCall(@NotNull String command, @Nullable VirtualFile file) {
      // infect_an_assertion(insertion, assertion)
      if (INFECT_METHOD_NAME.equals(command)) {
        return true;
      }

      if (QUALIFIED_INFECT_METHOD_NAME.equals(command)) {
        return true;
      }

      // qualified call: the part before the '.' must be a reference
      int indexOf = command.indexOf(INFECT_METHOD_NAME);
      // Handles a receiver-qualified command: the text before the one-character separator must be
      // a constant or colon-qualified reference. For Foo.infect_an_assertion, indexOf is 4 and
      // substring(0, 3) gives Foo. An index of 0 means the bare name was already matched above, or
      // a longer name starts with it, which returns false.
      if (indexOf > 0) {
        return TextUtil.isCIDOrColonQualifiedReference(command.substring(0, indexOf - 1));
      }

      return false;
    }

    @Nullable
    private String getMatcherName(@NotNull final List<String> arguments) {
      // With evaluated arguments [assert_equal, must_equal], the result is must_equal. Text that
      // is not a valid method name gives null.
      if (arguments.size() < 2) return null;
      String matcherName = arguments.get(1);
      if (TextUtil.isMethodName(matcherName)) {
        return matcherName;
      } else {
        return null;
      }
    }

    /**
     * Runs on the call's stub at indexing time, while process runs during resolution. Both take
     * the matcher name from the second evaluated argument, so the index entries and the resolved
     * symbol agree. The dynamic-methods entry is keyed by the short name Expectations.
     */
    public void indexStub(RCallStub callStub, IndexSink sink) {
      String name = getMatcherName(callStub.getEvaluatedArguments());
      if (name == null) {
        return;
      }
      // Add Expectations::#name
      sink.occurrence(RubyDynamicMethodsDeclarationsIndex.KEY, MinitestSymbolProvider.EXPECTATIONS_MODULE_SHORT_NAME);
      sink.occurrence(RubySymbolNameIndex.KEY, name);
      RubyTopLevelIndex.sinkIfNecessary((RStubElement) callStub, name, sink);
    }
  }
}
