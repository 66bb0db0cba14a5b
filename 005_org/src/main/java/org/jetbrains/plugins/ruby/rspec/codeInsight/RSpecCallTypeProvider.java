/*
 * Defines the RSpec-specific call types and registers them with the Ruby call-type registry in
 * registerCallTypes. Each call type is one shared static instance. RSpecImplicitRequiresProvider
 * compares a call's type with HELPER_NAME_CALL by identity, so it depends on this same object. The
 * helper_name type evaluates its argument to text. The define_example_method and alias_example_to
 * types both pass their calls to processExampleMethods, which turns the first evaluated argument
 * into a class-method symbol in the calling scope.
 */
package org.jetbrains.plugins.ruby.rspec.codeInsight;

import com.intellij.util.Processor;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rspec.codeInsight.symbols.RSpecExampleGroupContextSymbol;
import org.jetbrains.plugins.ruby.ruby.RubyIcons;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.PsiElementSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypeProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypeRegistry;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyEvalCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyFileCallType;

public class RSpecCallTypeProvider implements RubyCallTypeProvider {
  private static final String requireRspecName = "require_rspec";

  /**
   * getPrefix supplies "rspec/" as the prefix for the path named by a require_rspec call.
   */
  public static RubyCallType REQUIRE_RSPEC_CALL =
      new RubyFileCallType(requireRspecName) {
        @Override
        public String getPrefix() {
          return "rspec/";
        }
      }.withIcon(RubyIcons.RUBY_REQUIRE_NODE);
  /**
   * Because isNeedEvaluatedArguments returns true, evaluateArgument is applied to each argument.
   * Only a symbol or a string literal yields its text; anything else yields an empty string.
   */
  public static RubyCallType HELPER_NAME_CALL = new RubyCallType("helper_name", true) {
    @Override
    public boolean isNeedEvaluatedArguments() {
      return true;
    }

    @Nullable
    @Override
    public String evaluateArgument(@NotNull RPsiElement argument) {
      if (!isValidElementForHelperName(argument)) {
        // An empty string, not null, marks an unusable argument. The stub-side reader in
        // RSpecImplicitRequiresProvider skips empty strings, so such a call yields no helper.
        return "";
      }
      return RubyPsiUtil.getElementText(argument);
    }

  };

  /**
   * The define and matcher DSL calls share one implementation, which is told apart only by the
   * call name passed in.
   */
  public static RubyCallType DYNAMIC_MATCHER_METHOD_DEFINE_CALL = new RSpecDefineMatcherCallType(RSpecDefineMatcherCallType.DEFINE_ID);

  public static RubyCallType DYNAMIC_MATCHER_METHOD_MATCHER_CALL = new RSpecDefineMatcherCallType(RSpecDefineMatcherCallType.MATCHER_ID);

  /**
   * Both define_example_method and alias_example_to declare a new example method named by their
   * first argument, so both delegate to processExampleMethods.
   */
  public static RubyCallType DEFINE_EXAMPLE_METHOD_CALL = new RubyEvalCallType("define_example_method", true) {
    @Override
    public boolean process(Processor<Symbol> processor,
                           Symbol scope,
                           RCall call) {
      return processExampleMethods(processor, scope, call);
    }
  };

  public static RubyCallType ALIAS_EXAMPLE_TO_CALL = new RubyEvalCallType("alias_example_to", true) {
    @Override
    public boolean process(Processor<Symbol> processor,
                           Symbol scope,
                           RCall call) {
      return processExampleMethods(processor, scope, call);
    }
  };

  /**
   * A call type that is not listed here is never registered, even though its static field exists.
   */
  public void registerCallTypes(RubyCallTypeRegistry registry) {
    registry.registerCallTypes(REQUIRE_RSPEC_CALL,
        HELPER_NAME_CALL,
        DEFINE_EXAMPLE_METHOD_CALL,
        ALIAS_EXAMPLE_TO_CALL,
        DYNAMIC_MATCHER_METHOD_DEFINE_CALL,
        DYNAMIC_MATCHER_METHOD_MATCHER_CALL);
  }

  // helper_name cannot accept arguments other than a symbol or a string literal
  public static boolean isValidElementForHelperName(RPsiElement element) {
    return element instanceof RSymbol || element instanceof RStringLiteral;
  }

  /**
   * This returns false only when the processor asks to stop. No arguments, a first argument that
   * is not a method name, or a project without an RSpec 2.x default example group base class all
   * return true and add nothing. For example, a first evaluated argument of fit produces a
   * CLASS_METHOD symbol named fit, tied to the call element, whose parent is scope.
   */
  private static boolean processExampleMethods(Processor<Symbol> processor, Symbol scope, RCall call) {
    List<String> evaluatedCallArguments = call.getEvaluatedCallArguments();
    if (!evaluatedCallArguments.isEmpty()) {
      String callName = evaluatedCallArguments.get(0);
      if (TextUtil.isMethodName(callName)) {
        // The symbol is offered only when the project has an RSpec 2.x example group base class.
        if (RSpecExampleGroupContextSymbol.getDefaultExampleGroupBaseClass_RSpec2x(scope.getProject()) != null) {
          if (!processor.process(new PsiElementSymbol<>(call.getCallElement(), callName, Type.CLASS_METHOD, scope))) {
            return false;
          }
        }
      }
    }
    return true;
  }
}
