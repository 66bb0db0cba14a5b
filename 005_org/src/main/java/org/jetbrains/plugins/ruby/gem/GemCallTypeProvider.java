/*
 * Registers the Ruby calls "gem" and "require_gem" so that their first argument gets a
 * GemReference. Both call types share createGemReferences, which checks the argument's kind.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.psi.PsiReference;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RBaseString;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.RConstantImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypeProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypeRegistry;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyEvalCallType;

public class GemCallTypeProvider implements RubyCallTypeProvider {
  @NonNls public static String GEM_COMMAND = "gem";
  @NonNls public static String REQUIRE_GEM_COMMAND = "require_gem";

  public static RubyCallType GEM_CALL = new RubyCallType(GEM_COMMAND, true) {
    public Collection<? extends PsiReference> createReferences(final RCall call, final List<RPsiElement> arguments) {
      return createGemReferences(call, arguments);
    }
  };

  public static RubyCallType REQUIRE_GEM_CALL = new RubyEvalCallType(REQUIRE_GEM_COMMAND, true) {
    public Collection<? extends PsiReference> createReferences(final RCall call, final List<RPsiElement> arguments) {
      return createGemReferences(call, arguments);
    }
  };

  public void registerCallTypes(final RubyCallTypeRegistry registry) {
    registry.registerCallTypes(GEM_CALL, REQUIRE_GEM_CALL);
  }

  private static Collection<? extends PsiReference> createGemReferences(final RCall call, final List<RPsiElement> arguments) {
    if (arguments.size() >= 1) {
      RPsiElement gemName = arguments.get(0);
      // A reference is made only for a string literal, or for an RConstantImpl for which
      // isDummyIdentifier is true; any other first argument, or no arguments at all, yields an
      // empty list.
      if (gemName instanceof RBaseString || gemName instanceof RConstantImpl && RConstantImpl.isDummyIdentifier(gemName)) {
        return Collections.singletonList(new GemReference(call, gemName));
      }
    }
    return Collections.emptyList();
  }
}
