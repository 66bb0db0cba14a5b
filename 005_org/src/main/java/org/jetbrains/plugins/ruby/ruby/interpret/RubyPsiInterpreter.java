/*
 * Walks Ruby PSI and hands call-like elements (calls, block calls, dot references, identifiers) to
 * PsiCallable callbacks. Callbacks are registered by qualified or plain name, or bound to
 * declaration elements when a method or block body is interpreted with parameter callables.
 * dispatchCall picks a callback by the receiver or identifier through findCallable, falls back to
 * the current self, and passes an RCallArguments. Children share the visited set but start with
 * empty callable maps and light mode off. Static helpers search upward for an enclosing call whose
 * command is in a set of interest, stopping at a stop set.
 */
package org.jetbrains.plugins.ruby.ruby.interpret;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.containers.HashSet;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RPsiPolyVariantReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RQualifiedReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.ResolveUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeVariable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RDotReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyRecursiveElementVisitor;

/**
 * Psi-level interpreter -- visits method calls and identifiers to invoke registered callbacks
 */
public class RubyPsiInterpreter {

  /**
   * Keys are declaration elements (method argument identifiers, block variables). They are looked
   * up through an identifier's scope-variable declarations, so every use of a bound parameter
   * reaches its callback.
   */
  private final Map<PsiElement, PsiCallable> callablesByElement = new HashMap<PsiElement, PsiCallable>();
  /**
   * Keys are fully qualified symbol names or raw receiver text, and later registrations under the
   * same name replace earlier ones.
   */
  private final Map<String, PsiCallable> callablesByName = new HashMap<String, PsiCallable>();
  /**
   * Shared with every child interpreter, so an element used as an interpretation root by any of
   * them is skipped by all the others.
   */
  private final Collection<PsiElement> visited;

  private final static Logger LOG = Logger.getInstance("#org.jetbrains.plugins.ruby.ruby.interpret.RubyPsiInterpreter");
  /**
   * In light mode, no scope or symbol resolution is done; callbacks are found only by the
   * receiver's text.
   */
  private final boolean lightMode;

  public RubyPsiInterpreter() {
    this(false);
  }

  public RubyPsiInterpreter(boolean lightMode) {
    this(new HashSet<PsiElement>(), lightMode);
  }

  RubyPsiInterpreter(Collection<PsiElement> visited) {
    this(visited, false);
  }

  RubyPsiInterpreter(@Nullable Collection<PsiElement> visited, boolean lightMode) {
    this.visited = visited;
    this.lightMode = lightMode;
  }


  public boolean isInLightMode() {
    return lightMode;
  }

  public void interpret(PsiElement element, final PsiCallable self) {
    // The element is marked before visiting, so recursive interpretation of the same root stops at
    // once. Only the root is checked; nested elements reached by the visitor are not recorded.
    if (visited.contains(element)) return;
    visited.add(element);

    element.accept(new RubyRecursiveElementVisitor() {
      public void visitRBlockCall(RBlockCall rBlockCall) {
        RubyPsiInterpreter.this.visitRBlockCall(rBlockCall, self);
      }

      public void visitRCall(RCall rCall) {
        RubyPsiInterpreter.this.visitRCall(rCall, self);
      }

      public void visitRDotReference(RDotReference rDotReference) {
        RubyPsiInterpreter.this.visitRDotReference(rDotReference, self);
      }

      public void visitRIdentifier(RIdentifier rIdentifier) {
        RubyPsiInterpreter.this.visitRIdentifier(rIdentifier, self);
      }
    });
  }

  public void interpretMethod(RMethod method, PsiCallable self, PsiCallable ... parameterCallables) {
    List<RArgument> arguments = method.getArgumentList().getArguments();
    // Parameters and callables pair up by position up to the shorter of the two. Binding must
    // happen before interpret so that uses inside the body already find their callbacks.
    for (int i = 0; i < arguments.size() && i < parameterCallables.length; i++) {
      callablesByElement.put(arguments.get(i).getIdentifier(), parameterCallables[i]);
    }

    interpret(method, self);
  }

  /**
   * Unlike interpret, this walks upward: each call-like element on the path from element to the
   * root is dispatched, and every other element just forwards to its parent until getParent
   * returns null.
   */
  public void interpretCallsTreePath(PsiElement element, @Nullable final PsiCallable self) {
    if (visited.contains(element)) return;
    visited.add(element);

    element.accept(new RubyElementVisitor() {
      public void visitElement(PsiElement element) {
        PsiElement parent = element.getParent();
        if (parent != null) parent.accept(this);
      }

      public void visitRCall(RCall rCall) {
        RubyPsiInterpreter.this.visitRCall(rCall, self);
        visitParent(rCall);
      }

      public void visitRBlockCall(RBlockCall rBlockCall) {
        RubyPsiInterpreter.this.visitRBlockCall(rBlockCall, self);
        visitParent(rBlockCall);
      }

      public void visitRDotReference(RDotReference rDotReference) {
        RubyPsiInterpreter.this.visitRDotReference(rDotReference, self);
        visitParent(rDotReference);
      }

      public void visitRIdentifier(RIdentifier rIdentifier) {
        RubyPsiInterpreter.this.visitRIdentifier(rIdentifier, self);
        visitParent(rIdentifier);
      }
      private void visitParent(PsiElement element) {
        if (element != null) {
          final PsiElement parent = element.getParent();
          if (parent != null) parent.accept(this);
        }
      }
    });

  }

  public void interpretBlock(RCodeBlock block, PsiCallable self, PsiCallable ... parameterCallables) {
    final RBlockVariables blockVariables = block.getBlockVariables();
    if (blockVariables != null) {
      final List<? extends RPsiElement> boundVars = blockVariables.getVariables();
      // Block variables are bound positionally, as method parameters are in interpretMethod. A
      // block with no variable list is simply interpreted.
      for (int i = 0; i < boundVars.size() && i < parameterCallables.length; i++) {
        callablesByElement.put(boundVars.get(i), parameterCallables[i]);
      }
    }
    interpret(block, self);
  }

  public void registerCallable(PsiCallable callback, @NonNls String... names) {
    for (String name : names) {
      callablesByName.put(name, callback);
    }
  }

  public void visitRCall(RCall rCall, PsiCallable self) {
    dispatchCall(rCall.getPsiCommand(), rCall, null, self);
  }

  public void visitRBlockCall(RBlockCall rBlockCall, PsiCallable self) {
    final RPossibleCall call = rBlockCall.getCall();
    // When the block call wraps an RCall, its command element is dispatched with the RCall, so the
    // callback sees the arguments. Otherwise the call element itself is dispatched with no
    // arguments but still with the block.
    if (call instanceof RCall)
      dispatchCall(((RCall) call).getPsiCommand(), (RCall) call, rBlockCall.getBlock(), self);
    else
      dispatchCall(call, null, rBlockCall.getBlock(), self);
  }

  public void visitRDotReference(RDotReference dotRef, PsiCallable self) {
    dispatchCall(dotRef, null, null, self);
  }

  public void visitRIdentifier(RIdentifier identifier, PsiCallable self) {
    dispatchCall(identifier, null, null, self);
  }

  private void dispatchCall(PsiElement el, @Nullable RCall rCall, @Nullable RCodeBlock block, PsiCallable self) {
    // For a bare identifier, the callback is chosen by the identifier's own reference, and the
    // command is the identifier's text.
    if (el instanceof RIdentifier) {
      PsiCallable foundCallable = null;
      PsiReference ref = el.getReference();
      if (ref instanceof RPsiPolyVariantReference) {
        final RPsiPolyVariantReference polyRef = (RPsiPolyVariantReference) ref;
        foundCallable = findCallable(polyRef.getElement(), polyRef);
      }
      
      if (foundCallable == null)
        foundCallable = self;

      if (foundCallable != null) {
        foundCallable.processCall(
          new RCallArguments(
            this,
            self,
            el,
            el.getText(),
            rCall == null ? Collections.<RPsiElement>emptyList() : rCall.getArguments(),
            block
          )
        );
      }
    } else {
      // Only qualified references are dispatched; anything else is dropped silently. The callback
      // is chosen by the receiver (getRefObject), while the command is the method name
      // (getRefValue). For example, with receiver foo bound to callable C and value bar, C gets
      // command "bar". The current self, not the found callable, goes into RCallArguments and
      // becomes the self of any block.
      final PsiReference elRef = el instanceof RPsiElement ? ((RPsiElement) el).getReferenceEx(true) : el.getReference();
      if (elRef instanceof RQualifiedReference) {
        final RQualifiedReference ref = (RQualifiedReference) elRef;
        final PsiElement qualifier = ref.getRefObject();
        PsiCallable foundCallable = findCallable(qualifier, ref);
        if (foundCallable == null)
          foundCallable = self;

        if (foundCallable != null) {
          foundCallable.processCall(
            new RCallArguments(
              this,
              self,
              el,
              ref.getRefValue().getText(),
              rCall == null ? Collections.<RPsiElement>emptyList() : rCall.getArguments(),
              block
            )
          );
        }
      }
    }
  }

  @Nullable
  protected PsiCallable findCallable(@Nullable final PsiElement qualifier, final RPsiPolyVariantReference qualifierRef) {
    // An identifier with a scope variable is matched only against bindings on its declarations. If
    // none is bound, null is returned at once, and registered names are never consulted for such
    // local names.
    if (qualifier instanceof RIdentifier) {
      final RIdentifier ident = (RIdentifier)qualifier;
      //do not resolve function names
      if (!isInLightMode()) {
        ScopeVariable var = ident.getScopeVariable();
        if (var != null) {
          for (RPsiElement declaration : var.getDeclarations()) {
            PsiCallable callable = callablesByElement.get(declaration);
            if (callable != null) return callable;
          }
          return null;
        }
      }
    }

    // Name lookup applies only when something has been registered. The resolved symbol's qualified
    // name is tried first (unless in light mode), then the receiver's raw text as a last resort.
    if (!callablesByName.isEmpty()) {
      if (!isInLightMode()) {
        final PsiCallable psiCallable = getCallableForSymbolRef(qualifierRef);
        if (psiCallable != null) return psiCallable;
      }

      //fallback
      if (qualifier != null) {
        return callablesByName.get(qualifier.getText());
      }
    }
    return null;
  }

  @Nullable
  protected PsiCallable getCallableForSymbolRef(RPsiPolyVariantReference polyRef) {
    // resolveToSymbolWithCaching may return null for an unresolved reference, in which case null
    // is returned. For an alias whose own qualified name has no callback, the aliased method's
    // name is tried; if the alias target is unknown, get(null) on the HashMap simply yields null.
    Symbol resolvedSymbol = ResolveUtil.resolveToSymbolWithCaching(polyRef, false);
    if (resolvedSymbol != null) {
      final String resolvedStr = SymbolUtil.getSymbolFullQualifiedName(resolvedSymbol);
      PsiCallable psiCallable = callablesByName.get(resolvedStr);
      if (psiCallable == null && resolvedSymbol.getType() == Type.ALIAS) {
        final Symbol aliasedSymbol = SymbolUtil.getMethodSymbolByAlias(resolvedSymbol);
        final String aliasedSymbolFQN = aliasedSymbol != null ? SymbolUtil.getSymbolFullQualifiedName(aliasedSymbol) : null;
        psiCallable = callablesByName.get(aliasedSymbolFQN);
      }
      return psiCallable;
    }
    return null;
  }

  /**
   * Matches commands by resolved, fully qualified method names; isInCallScope matches by the
   * command's plain text.
   */
  public static boolean isInResolvableCallScope(@NotNull PsiElement element, @NotNull Set<String> methodsOfInterest, @Nullable Set<String> stopMethods) {
    return getResolvableCallScope(element, methodsOfInterest, stopMethods) != null;
  }

  public static boolean isInCallScope(@NotNull PsiElement element, @NotNull Set<String> methodsOfInterest, @Nullable Set<String> stopMethods) {
    return getCallScope(element, methodsOfInterest, stopMethods) != null;
  }

  @Nullable
  public static RPossibleCall getResolvableCallScope(@NotNull PsiElement element, @NotNull Set<String> methodsOfInterest, @Nullable Set<String> stopMethods) {
    final RPsiElement coveringElement = RubyPsiUtil.getCoveringRPsiElement(element);
    if (coveringElement == null) return null;
    return getCallScopeRecursive(coveringElement, true, methodsOfInterest, stopMethods);
  }

  @Nullable
  public static RPossibleCall getCallScope(@NotNull PsiElement element, @NotNull Set<String> methodsOfInterest, @Nullable Set<String> stopMethods) {
    final RPsiElement coveringElement = RubyPsiUtil.getCoveringRPsiElement(element);
    if (coveringElement == null) return null;
    return getCallScopeRecursive(coveringElement, false, methodsOfInterest, stopMethods);
  }

  /**
   * A call whose sets have the IntelliJ HashSet type picks this overload, which starts the search
   * at element itself, without the covering-element step.
   */
  public static boolean isInResolvableCallScope(@NotNull PsiElement element, @NotNull final HashSet<String> methodsOfInterest, @Nullable final HashSet<String> stopMethods) {
    return getCallScopeRecursive(element, true, methodsOfInterest, stopMethods) != null;
  }

  @Nullable
  private static RPossibleCall getCallScopeRecursive(@NotNull PsiElement element, boolean resolve, @NotNull Set<String> methodsOfInterest, @Nullable Set<String> stopMethods) {
    // The search starts at element if it is a call, else at its nearest call ancestor.
    RPossibleCall call = element instanceof RPossibleCall ? (RPossibleCall) element : PsiTreeUtil.getParentOfType(element, RPossibleCall.class);
    if (call == null) return null;
    final PsiElement callCommand = call.getPossiblePsiCommand();
    if (callCommand != null && call.isCall()) {
      if (resolve) {
        PsiReference ref = callCommand instanceof RPsiElement? ((RPsiElement)callCommand).getReferenceEx(true) : callCommand.getReference();
        // A command with no reference ends the whole search with null instead of climbing to outer
        // scopes.
        if (ref == null) return null;

        if (ref instanceof RPsiPolyVariantReference) {
          Symbol methodSymbol = ResolveUtil.resolveToSymbolWithCaching((RPsiPolyVariantReference)ref, false);
          if (methodSymbol != null) {
            final String resolvedStr = SymbolUtil.getSymbolFullQualifiedName(methodSymbol);
            // The interest set is checked before the stop set, so a name in both counts as a
            // match.
            if (methodsOfInterest.contains(resolvedStr)) return call;
            if (stopMethods != null && stopMethods.contains(resolvedStr)) return null;
          }
          // Reached whenever neither return fires, including for a resolved name in neither set.
          // The search then continues upward.
          LOG.info("unresolved reference in isResolvableCallScope(): " + callCommand.getText());
        }
      } else {
        final String command = call.getPossibleCommand();
        if (methodsOfInterest.contains(command)) return call;
        if (stopMethods != null && stopMethods.contains(command)) return null;
      }
    }

    // Only enclosing block calls are followed as outer scopes. For example, if the nearest call's
    // command is task and the enclosing block call's command is namespace, interest {namespace}
    // returns the outer call, while stop set {task} returns null first.
    RBlockCall blockCall = PsiTreeUtil.getParentOfType(call, RBlockCall.class);
    if (blockCall != null)
      return getCallScopeRecursive(blockCall, resolve, methodsOfInterest, stopMethods);

    return null;
  }

  @Nullable
  public static RPossibleCall getSimpleCoveringCodeBlockScope(@NotNull PsiElement element, @NotNull Set<String> methodsOfInterest, @Nullable Set<String> stopMethods) {
    // Considers only calls that own a code block around element, matched by plain command text
    // with no resolution. A block call with no command is passed over.
    RCodeBlock block = PsiTreeUtil.getParentOfType(element, RCodeBlock.class);
    final RBlockCall blockCall = block != null ? block.getBlockCall() : null;
    if (blockCall == null) return null;
    final String command = blockCall.getPossibleCommand();
    if (command != null) {
      if (methodsOfInterest.contains(command)) return blockCall;
      if (stopMethods != null && stopMethods.contains(command)) return null;
    }
    RBlockCall parentBlockCall = PsiTreeUtil.getParentOfType(blockCall, RBlockCall.class);
    // Recursing with blockCall makes the next step find the code block that encloses this block
    // call. The search ends when no outer block call exists.
    return parentBlockCall != null ? getSimpleCoveringCodeBlockScope(blockCall, methodsOfInterest, stopMethods) : null;
  }

  public RubyPsiInterpreter child() {
    // The child reuses the visited set but gets fresh callable maps, and light mode is always off,
    // whatever the parent's mode.
    return new RubyPsiInterpreter(visited);
  }
}
