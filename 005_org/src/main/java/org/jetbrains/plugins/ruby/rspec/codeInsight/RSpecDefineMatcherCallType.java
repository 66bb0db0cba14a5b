/*
 * Treats RSpec matcher DSL calls named define or matcher as declaring a matcher, which is an
 * instance method of the RSpec::Matchers module. During resolution, process accepts a call if its
 * full command is one of the listed RSpec::Matchers forms, or if its file lies under an RSpec lib
 * path, and then builds the method symbol. During indexing, indexStub records the matcher name so
 * the dynamic method can be found from stubs. Both paths use getMatcherName, so only calls with
 * exactly one argument that is a valid method name contribute anything.
 */
package org.jetbrains.plugins.ruby.rspec.codeInsight;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.util.Processor;

import java.util.List;

import org.jetbrains.annotations.NonNls;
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
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyEvalCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RCallStub;

public class RSpecDefineMatcherCallType extends RubyEvalCallType {
  public static final String DEFINE_ID = "define";
  public static final String MATCHER_ID = "matcher";

  public static final String RSPEC_MATCHERS_MODULE_SHORT_NAME = "Matchers";

  /**
   * The prefix equals the full module name, so startsWith also matches longer commands such as
   * RSpec::Matchers::DSL.define.
   */
  private static final String RSPEC_MATCHERS_FQN = "RSpec::Matchers";
  private static final String RSPEC_MATCHERS_PREFIX = RSPEC_MATCHERS_FQN;

  // @formatter:off
  private static final String[] MATCHER_METHOD_NAMES = new String[]{
      RSPEC_MATCHERS_PREFIX + "." + DEFINE_ID,
      RSPEC_MATCHERS_PREFIX + "." + MATCHER_ID,
      RSPEC_MATCHERS_PREFIX + "::DSL." + DEFINE_ID,
      RSPEC_MATCHERS_PREFIX + "::DSL." + MATCHER_ID,
  };
  // @formatter:on

  private static final String RSPEC_LIB_PATH_FRAGMENT = "/lib/rspec/";  //NON-NLS

  /**
   * callName is the bare method name, DEFINE_ID or MATCHER_ID. The qualified receiver is checked
   * later against the call's command.
   */
  public RSpecDefineMatcherCallType(@NonNls String callName) {
    super(callName, true);
  }

  @Override
  public boolean process(Processor<Symbol> processor, Symbol scope, RCall call) {
    if (call instanceof RCall) {
      RCall rCall = call;
      String command = rCall.getCommand();
      VirtualFile virtualFile = rCall.getContainingFile().getVirtualFile();
      // The file URL is read in isRSpecDefineCall, so the containing file is expected to have a
      // virtual file.
      assert virtualFile != null;
      if (isRSpecDefineCall(command, virtualFile)) {
        if (!processMatcherMethod(processor, rCall)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * There are three outcomes. A command that starts with RSpec::Matchers passes only if it exactly
   * equals one of the four listed names: RSpec::Matchers::DSL.define passes, but
   * RSpec::Matchers::Other.define does not. Factory.define is rejected. Any other command, such as
   * a bare define, passes only when the file URL contains /lib/rspec/.
   */
  private static boolean isRSpecDefineCall(@NotNull String methodName, @NotNull VirtualFile file) {
    if (methodName.startsWith(RSPEC_MATCHERS_PREFIX)) {
      for (String matcherMethodName : MATCHER_METHOD_NAMES) {
        if (matcherMethodName.equals(methodName)) {
          return true;
        }
      }
      return false;
    }
    else if (methodName.equals("Factory.define")) { //NON-NLS
      return false;
    }

    if (file.getUrl().contains(RSPEC_LIB_PATH_FRAGMENT)) {
      return true;
    }
    return false;
  }

  /**
   * This returns false only when the processor stops. An invalid name, or a project where
   * RSpec::Matchers cannot be found, adds no symbol but lets processing continue.
   */
  private static boolean processMatcherMethod(Processor<Symbol> processor, RCall call) {
    String matcherName = getMatcherName(call.getEvaluatedCallArguments());
    if (matcherName == null) {
      return true;
    }
    PsiElement callElement = call.getCallElement();
    Symbol rspecMatchersModule = SymbolUtil.findSymbol(callElement.getProject(), Type.MODULE, RSPEC_MATCHERS_FQN, null);
    if (rspecMatchersModule != null) {
      // The symbol's parent is the RSpec::Matchers module rather than the call's scope, and its
      // kind is INSTANCE_METHOD.
      if (!processor.process(new PsiElementSymbol<>(callElement, matcherName, Type.INSTANCE_METHOD, rspecMatchersModule))) {
        return false;
      }
    }
    return true;
  }

  @Nullable
  private static String getMatcherName(@NotNull List<String> arguments) {
    // Anything other than exactly one evaluated argument, such as two names or none, yields no
    // matcher.
    if (arguments.size() != 1) {
      return null;
    }
    String argument = arguments.get(0);
    if (TextUtil.isMethodName(argument)) {
      return argument;
    }
    return null;
  }


  /**
   * Uses the same name rule as process, so indexing and resolution agree. The short module name
   * Matchers goes into the dynamic-methods index, and the matcher name goes into the symbol-name
   * index.
   */
  @Override
  public void indexStub(RCallStub callStub, IndexSink sink) {
    String matcherName = getMatcherName(callStub.getEvaluatedArguments());
    if (matcherName == null) {
      return;
    }
    sink.occurrence(RubyDynamicMethodsDeclarationsIndex.KEY, RSPEC_MATCHERS_MODULE_SHORT_NAME);
    sink.occurrence(RubySymbolNameIndex.KEY, matcherName);
    // The cast requires the given call stub to also be an RStubElement.
    RubyTopLevelIndex.sinkIfNecessary((RStubElement)callStub, matcherName, sink);
  }
}
