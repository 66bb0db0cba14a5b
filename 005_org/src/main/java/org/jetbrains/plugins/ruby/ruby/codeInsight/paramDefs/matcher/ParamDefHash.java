/*
 * Matches hash arguments, either a braced association list or bare key-value pairs among a call's
 * arguments, against expressions registered per key. An expression comes from a fixed key name, a
 * dynamic key provider, or the default. match walks the pairs with the MatchContext cursor: a
 * target inside a key yields a HashKeyParamDef, and a target inside a value descends into it and
 * delegates to that key's expression.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.AnyParamDef;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.DynamicHashKeyProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.DynamicHashKeyProviderEx;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.HashKeyParamDef;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamContext;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.RConstantImpl;
import org.jruby.RubySymbol;

/**
 * ParamDefHash map (key, something) to specific <tt>ParamDefExpression</tt> object,
 * so when we find call on expression, we switch descending based on key
 */
public class ParamDefHash extends ParamDefExpression {
  private static final Set<String> expectedTypes = Collections.singleton(RBundle
          .message("inspection.paramdef.warning.name.hash.type"));

  /**
   * Fixed keys by their toString text, compared against the text of each pair's key.
   */
  private final Map<String, ParamDefExpression> expressionsByKey = new HashMap<String, ParamDefExpression>();
  /**
   * Keeps the original key object for each name, so isSymbolKey can tell symbol keys from others.
   */
  private final Map<String, Object> keysByName = new HashMap<String, Object>();
  private final Map<DynamicHashKeyProvider, ParamDefExpression> dynamicExpressions =
          new HashMap<DynamicHashKeyProvider, ParamDefExpression>();
  /**
   * When true, a value under an unknown key matches AnyParamDef instead of nothing.
   */
  private final boolean keysOptional;
  private final boolean only19;
  /**
   * Used for keys that neither a fixed entry nor a provider recognises; may be null.
   */
  private final ParamDefExpression defaultExpression;

  public ParamDefHash() {
    this(true, false, null);
  }

  public ParamDefHash(boolean keysOptional, boolean only19, @Nullable ParamDefExpression defaultExpression) {
    this.keysOptional = keysOptional;
    this.only19 = only19;
    this.defaultExpression = defaultExpression;
  }

  public ParamDefHash(boolean keysOptional, @Nullable ParamDefExpression defaultExpression) {
    this(keysOptional, false, defaultExpression);
  }

  @Override
  @Nullable
  public MatchResult match(MatchContext context) {
    // Records whether this call pushed the list, so the stack is restored before returning no
    // match.
    boolean valuePushed = false;

    if (context.current() instanceof RAssocList) {
      valuePushed = true;

      // The target is the whole list, so any definition fits.
      if (context.getTarget() == context.current()) {
        return new MatchResult(AnyParamDef.getInstance(), context.paramContext());
      }
      // Descends to the list's first pair; an empty list pushes null and the loop below ends after
      // one pass.
      context.push((RAssocList) context.current());
    }

    do {
      PsiElement current = context.current();
      if (current instanceof RAssoc) {
        RAssoc assoc = (RAssoc) current;
        // The target sits inside the key, so the answer is the set of keys and the key becomes the
        // current element.
        if (PsiTreeUtil.isAncestor(assoc.getKey(), context.getTarget(), false)) {
          context.push(assoc.getKey());

          return new MatchResult(new HashKeyParamDef(this), context.paramContext());
        } else {
          String text = RubyPsiUtil.getElementText(assoc.getKey());
          ParamDefExpression paramDefExpression = expressionsByKey.get(text);
          // The key check failed, so reaching the target here means it lies in this pair outside
          // its key, such as in the value; pairs without the target are skipped.
          if (context.atTarget()) {
            if (paramDefExpression == null) {
              // Every provider that knows the key is consulted in HashMap order; a
              // DynamicHashKeyProviderEx may supply an expression for that key, otherwise the
              // expression registered with the provider is used.
              for (DynamicHashKeyProvider provider : dynamicExpressions.keySet()) {
                ParamContext paramContext = new ParamContext(context.getCall(), (RPsiElement) context.getTarget());
                if (provider.hasKey(paramContext, text)) {
                  if (provider instanceof DynamicHashKeyProviderEx) {
                    paramDefExpression = ((DynamicHashKeyProviderEx) provider).getValue(paramContext, text);
                  }
                  if (paramDefExpression == null) {
                    paramDefExpression = dynamicExpressions.get(provider);
                  }
                }
              }
            }

            if (paramDefExpression == null) {
              paramDefExpression = defaultExpression;
            }

            if (paramDefExpression != null) {
              // In case of shortcut, we need to know the name which
              // is associated with the given argument.
              // ParamDefLeaf doesn't descend
              if (paramDefExpression instanceof ParamDefLeaf) {
                context.pushLeaf(assoc.getValue());
              } else {
                context.push(assoc.getValue());
              }
              return paramDefExpression.match(context);
            }
            // No expression for this key: optional keys accept any value; otherwise the loop moves
            // on to the next sibling.
            if (areKeysOptional()) {
              return new MatchResult(AnyParamDef.getInstance(), context.paramContext());
            }
          }
        }
      } else if (isKeyElement(current)) {
        // A bare symbol or dummy identifier that is the last argument is read as a hash key being
        // typed, as with the trailing :opt in foo(1, :opt).
        if (context.atTarget() && context.peekNext() == null) {
          return new MatchResult(new HashKeyParamDef(this), context.paramContext());
        }
      }
    } while (context.advance());
    // Undoes the push above so the caller's cursor depth is unchanged when nothing matched.
    if (valuePushed) {
      context.pop();
    }

    return null;
  }

  public boolean areKeysOptional() {
    return keysOptional;
  }

  public boolean acceptsOnly19() {
    return only19;
  }

  private static boolean isKeyElement(@Nullable PsiElement element) {
    return element instanceof RSymbol || (element != null && RConstantImpl.isDummyIdentifier(element));
  }

  @Override
  public boolean canMatch(MatchContext context, boolean callerCanHandleExpression) {
    PsiElement current = context.current();
    // Accepts a pair, a whole list, a dummy identifier, or a symbol only when nothing follows it.
    return current instanceof RAssoc
            || (current instanceof RSymbol && context.peekNext() == null)
            || current instanceof RAssocList
            || (current != null && RConstantImpl.isDummyIdentifier(current));
  }

  @Override
  public Set<String> getArgumentExpectedTypes() {
    return expectedTypes;
  }

  public ParamDefHash addKey(Object key, ParamDefExpression paramDef) {
    // Providers go to their own map; any other key is stored under toString, so a later key with
    // the same text replaces the earlier one. Returns this so calls can be chained.
    if (key instanceof DynamicHashKeyProvider) {
      dynamicExpressions.put((DynamicHashKeyProvider) key, paramDef);
    } else {
      expressionsByKey.put(key.toString(), paramDef);
      keysByName.put(key.toString(), key);
    }
    return this;
  }

  public Collection<String> getKeys(ParamContext context) {
    Collection<String> result = new HashSet<String>(expressionsByKey.keySet());
    for (DynamicHashKeyProvider provider : dynamicExpressions.keySet()) {
      result.addAll(provider.getKeys(context));
    }
    return result;
  }

  @org.jetbrains.annotations.Nullable
  public Object getKey(ParamContext context, String key) {
    // Fixed keys take precedence; otherwise the first provider that has the key is returned in
    // place of a key object.
    Object fixedKey = keysByName.get(key);
    if (fixedKey != null) {
      return fixedKey;
    }

    for (DynamicHashKeyProvider provider : dynamicExpressions.keySet()) {
      if (provider.hasKey(context, key)) {
        return provider;
      }
    }
    return null;
  }

  public boolean isSymbolKey(ParamContext context, String key) {
    Object fixedKey = keysByName.get(key);
    if (fixedKey != null) {
      // A fixed key counts as a symbol key only when it was registered as a JRuby RubySymbol.
      return fixedKey instanceof RubySymbol;
    }

    for (DynamicHashKeyProvider provider : dynamicExpressions.keySet()) {
      if (provider.hasKey(context, key)) {
        return provider.isSymbolOnly();
      }
    }
    return false;
  }

  @Nullable
  public PsiElement resolveKey(ParamContext context) {
    String strValue;
    final RPsiElement argument = context.getValueElement();
    // Symbols give their name; other elements, such as string literals, have their quotes removed
    // from the source text. A value element must be present.
    if (argument instanceof RSymbol) {
      strValue = ((RSymbol)argument).getValue();
    } else {
      strValue = TextUtil.removeQuoting(argument.getText());
    }
    // Only dynamic providers can resolve a key to a PSI element; the first non-null answer wins,
    // and fixed keys resolve to null.
    for (DynamicHashKeyProvider provider : dynamicExpressions.keySet()) {
      final PsiElement psiElement = provider.resolveKey(context, strValue);
      if (psiElement != null) {
        return psiElement;
      }
    }
    return null;
  }
}
