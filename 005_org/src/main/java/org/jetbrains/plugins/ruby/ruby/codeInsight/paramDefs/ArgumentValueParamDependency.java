/*
 * Finds the value that another parameter definition depends on, elsewhere in the same method call.
 * Built with a key name, getValue scans the call's arguments for a hash pair whose key text
 * matches. Built with an index, it picks that positional argument. The found element then passes
 * through an overridable hook, getValueByKeyValue or getValueByArgAtIndex, so subclasses can map
 * it to what it stands for.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

/**
 * Another argument of the same call: the value of a hash argument's key (e.g. :controller), or the
 * positional argument at an index.
 */
public class ArgumentValueParamDependency implements ParamDependency<PsiElement> {
  /**
   * Exactly one mode is set by the constructors: either a non-null key name with index -1, or a
   * null key name with an index.
   */
  @Nullable private final String myKeyName;
  private final int myArgIdx;

  public ArgumentValueParamDependency(@NotNull final String keyName) {
    myKeyName = keyName;
    myArgIdx = -1;
  }

  public ArgumentValueParamDependency(final int argIdx) {
    myKeyName = null;
    myArgIdx = argIdx;
  }

  @Nullable
  public PsiElement getValue(final ParamContext context) {
    final RCall call = context.getCall();
    final List<RPsiElement> arguments = call.getArguments();
    // Key mode takes precedence. The first argument holding a pair with a matching key and a
    // non-null value decides; a matching pair without a value is passed over and the scan goes on.
    if (myKeyName != null) {
      for (RPsiElement argument : arguments) {
        final RAssoc assoc = findAssoc(argument, myKeyName);
        if (assoc != null && assoc.getValue() != null) {
          // The element being completed or inspected is passed along so an override can interpret
          // the value relative to it.
          return getValueByKeyValue(context.getValueElement(), assoc.getValue());
        }
      }
      return null;
    }
    // A negative or too large index gives null rather than an exception; for example, index 2 on a
    // call with two arguments returns null.
    return myArgIdx >= 0 && myArgIdx < arguments.size() ? getValueByArgAtIndex(arguments.get(myArgIdx)) : null;
  }

  /** What the value of the key stands for; the value element itself by default. */
  @Nullable
  protected PsiElement getValueByKeyValue(@NotNull final RPsiElement usageHolder, @NotNull final RPsiElement keyValue) {
    return keyValue;
  }

  /** What the positional argument stands for; the argument itself by default. */
  @Nullable
  protected PsiElement getValueByArgAtIndex(@NotNull final RPsiElement arg) {
    return arg;
  }

  @Nullable
  private static RAssoc findAssoc(final PsiElement argument, final String keyName) {
    // A lone pair matches only by its key text. A pair list, as in an unbraced hash such as :a =>
    // 1, :controller => 'x', is searched element by element, recursing into each element, and the
    // first matching pair wins.
    if (argument instanceof RAssoc) {
      return keyName.equals(keyText(((RAssoc)argument).getKey())) ? (RAssoc)argument : null;
    }
    if (argument instanceof RAssocList) {
      for (RPsiElement element : ((RAssocList)argument).getElements()) {
        final RAssoc assoc = findAssoc(element, keyName);
        if (assoc != null) {
          return assoc;
        }
      }
    }
    return null;
  }

  @Nullable
  private static String keyText(@Nullable final RPsiElement key) {
    if (key == null) {
      return null;
    }
    // Symbol keys give their value. Other keys go through TextUtil.removeQuoting and then lose one
    // trailing colon, so a key written as name: compares as name.
    if (key instanceof RSymbol) {
      return ((RSymbol)key).getValue();
    }
    final String text = TextUtil.removeQuoting(key.getText());
    return text != null && text.endsWith(":") ? text.substring(0, text.length() - 1) : text;
  }
}
