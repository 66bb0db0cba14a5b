/*
 * Resolves Ruby symbols (classes, modules, methods, local variables) from names, paths and PSI
 * elements, and converts between symbols, their name paths and their containers. Almost every
 * lookup asks the registered RubySymbolProvider extensions first and uses the first non-null
 * answer. Only when none answers does it fall back to fully qualified name lookup through
 * RubyFQNUtil or to building a symbol from the enclosing container. Sets of type kinds that
 * providers can extend are computed lazily once and then shared through static getters. Member and
 * hierarchy searches walk children through SymbolScopeUtil with callback processors that decide
 * when to stop.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.NotNullLazyValue;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.RubyFQNUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.ReferenceCompletionUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.Scope;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeVariable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.RubySymbolProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.TypeSet;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.util.SymbolScopeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.AliasSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ScopeSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.TopLevelSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RQualifiedName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RClassObject;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RSuperClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.presentation.RContainerPresentationUtil;

public class SymbolUtil {
  /**
   * Separator text taken from the tCOLON2 token, the one used between segments of a qualified
   * constant name.
   */
  @NonNls public static final String SYMBOL_DELIMITER = RubyTokenTypes.tCOLON2.toString();

  @NonNls public static final String SHORT_SYMBOL_DELIMITER = RubyTokenTypes.tCOLON.toString();

  /**
   * Computed once, on the first getValue, as the union of every provider's non-qualified types.
   * With no providers the loop never runs and the result falls back to TypeSet.EMPTY.
   */
  private static NotNullLazyValue<TypeSet> nonQualifiedReferenceTypesLazy = new NotNullLazyValue<TypeSet>() {
    @Override
    @NotNull
    protected TypeSet compute() {
      TypeSet typeSet = null;

      RubySymbolProvider[] providers = Extensions.getExtensions(RubySymbolProvider.EP_NAME);
      for (RubySymbolProvider symbolProvider : providers) {
        TypeSet types = symbolProvider.getNonQualifiedTypes();
        typeSet = typeSet != null ? typeSet.union(types) : types;
      }

      typeSet = typeSet != null ? typeSet : TypeSet.EMPTY;

      return typeSet;
    }
  };

  /**
   * Seeded with Type.CLASS, so the set is never empty; each provider's non-null set is unioned in
   * on first access.
   */
  private static NotNullLazyValue<TypeSet> classTypesLazy = new NotNullLazyValue<TypeSet>() {
    @Override
    @NotNull
    protected TypeSet compute() {
      TypeSet classTypes = Type.CLASS.asSet();
      RubySymbolProvider[] providers = Extensions.getExtensions(RubySymbolProvider.EP_NAME);
      for (RubySymbolProvider rubySymbolProvider : providers) {
        TypeSet cur = rubySymbolProvider.getClassTypes();
        classTypes = cur != null ? classTypes.union(cur) : classTypes;
      }
      return classTypes;
    }
  };

  /**
   * Seeded with Type.MODULE and unioned once with each non-null set that the providers' getter
   * returns.
   */
  private static NotNullLazyValue<TypeSet> moduleTypesLazy = new NotNullLazyValue<TypeSet>() {
    @Override
    @NotNull
    protected TypeSet compute() {
      TypeSet moduleTypes = Type.MODULE.asSet();
      RubySymbolProvider[] providers = Extensions.getExtensions(RubySymbolProvider.EP_NAME);
      for (RubySymbolProvider rubySymbolProvider : providers) {
        TypeSet cur = rubySymbolProvider.getClassTypes();
        moduleTypes = cur != null ? moduleTypes.union(cur) : moduleTypes;
      }
      return moduleTypes;
    }
  };

  /**
   * Starts from Types.METHODS_LIKE and adds every non-null provider method type set, so
   * provider-defined method kinds count as methods.
   */
  private static NotNullLazyValue<TypeSet> methodTypesLazy = new NotNullLazyValue<TypeSet>() {
    @Override
    @NotNull
    protected TypeSet compute() {
      TypeSet methodTypes = Types.METHODS_LIKE;
      RubySymbolProvider[] providers = Extensions.getExtensions(RubySymbolProvider.EP_NAME);
      for (RubySymbolProvider rubySymbolProvider : providers) {
        TypeSet cur = rubySymbolProvider.getMethodTypes();
        methodTypes = cur != null ? methodTypes.union(cur) : methodTypes;
      }
      return methodTypes;
    }
  };

  private SymbolUtil() {
  }

  @Nullable
  public static Symbol findSymbol(Project project, Type type, String qname, @Nullable PsiElement invocationPoint) {
    // The dotted or qualified name is split into path segments before the generic lookup.
    return findSymbol(project, type.asSet(), RNameUtil.qualifiedNameToPath(qname), invocationPoint);
  }

  @Nullable
  public static Symbol findSymbol(Project project, TypeSet types, List<String> path, @Nullable PsiElement invocationPoint) {
    // Providers are searched from a fresh project-level root symbol, and the first non-null answer
    // wins.
    final RubySymbolProvider[] providers = Extensions.getExtensions(RubySymbolProvider.EP_NAME);
    for (RubySymbolProvider provider : providers) {
      Symbol resultFromProvider = provider.findSymbol(getRootSymbol(project), path, types, invocationPoint);
      if (resultFromProvider != null) {
        return resultFromProvider;
      }
    }

    // Fallback index lookup; if several containers share the FQN, only the first one in the
    // collection becomes a symbol.
    Collection<RContainer> modules = RubyFQNUtil.findContainersByFQN(project, types, path, invocationPoint);
    if (!modules.isEmpty()) {
      return getSymbolByContainer(modules.iterator().next());
    }
    return null;
  }

  @Nullable
  public static Symbol findClassOrModule(Project project, @NotNull String qname) {
    return findSymbol(project, Types.MODULE_OR_CLASS, RNameUtil.qualifiedNameToPath(qname), null);
  }

  /**
   * The path is the list of name segments from the outermost scope down to the symbol; a file
   * symbol has an empty path.
   */
  @NotNull
  public static List<String> getPath(Symbol symbol) {
    if (symbol.getType() == Type.FILE) {
      return Collections.emptyList();
    }

    if (symbol instanceof ScopeSymbol) {
      return ((ScopeSymbol)symbol).getFQN();
    }

    List<String> result = new ArrayList<String>();
    // Walks up the parents, prepending names. A ScopeSymbol ancestor supplies its whole FQN and
    // ends the walk, as does a null name. For example, a method "foo" whose parent is a scope
    // symbol with FQN [A, B] yields [A, B, foo].
    while (symbol != null && symbol.getType() != Type.FILE) {
      if (symbol instanceof ScopeSymbol) {
        result.addAll(0, ((ScopeSymbol)symbol).getFQN());
        break;
      }
      String name = symbol.getName();
      if (name == null) {
        break;
      }

      result.add(0, name);
      symbol = symbol.getParentSymbol();
    }

    return result;
  }

  @NotNull
  public static String getSymbolFullPath(@NotNull Symbol symbol) {
    return RNameUtil.getFullQualifiedNameByPath(getPath(symbol));
  }

  @Nullable
  public static String getSymbolFullQualifiedName(@NotNull Symbol symbol) {
    List<String> path = getPath(symbol);
    // Method-like symbols need a different FQN format from constants, so they go through the
    // method-specific formatter.
    if (Types.METHODS_LIKE.contains(symbol.getType())) {
      return RNameUtil.getMethodFullQualifiedName(path);
    }
    return RNameUtil.getFullQualifiedNameByPath(path);
  }

  public static boolean isTopLevelSymbol(@NotNull Symbol symbol) {
    Symbol parentSymbol = symbol.getParentSymbol();
    // True only when the direct parent is a file symbol; a root with no parent is not top level.
    return parentSymbol != null && parentSymbol.getType() == Type.FILE;
  }

  @Nullable
  public static Symbol findSymbol(@NotNull Symbol root, @NotNull String name, TypeSet typeFilter, Context ctx, PsiElement invocationPoint) {
    return findSymbol(root, Arrays.asList(name), typeFilter, ctx, invocationPoint);
  }

  @Nullable
  public static Symbol findSymbol(@NotNull Symbol root, @NotNull List<String> path, TypeSet typeFilter, PsiElement invocationPoint) {
    // Defaults the visibility context to CLASS_PRIVATE.
    return findSymbol(root, path, typeFilter, Context.CLASS_PRIVATE, invocationPoint);
  }

  @Nullable
  public static Symbol findSymbol(@NotNull Symbol root, @NotNull List<String> path, TypeSet typeFilter, Context ctx, PsiElement invocationPoint) {
    // Defaults to also searching the root's members when the name is not found otherwise.
    return findSymbol(root, path, typeFilter, ctx, invocationPoint, true);
  }

  /**
   * @return case sensitive search.
   */
  @Nullable
  public static Symbol findSymbol(@NotNull Symbol root,
                                  @NotNull List<String> path,
                                  TypeSet typeFilter,
                                  Context ctx,
                                  PsiElement invocationPoint,
                                  boolean withMembers) {
    // An empty path can never match anything, so it returns null before the providers are
    // consulted.
    if (path.isEmpty()) {
      return null;
    }

    // Non-qualified reference types are always added to the caller's filter, so the self check and
    // member lookup below also accept those kinds.
    typeFilter = typeFilter.union(getNonQualifiedReferenceTypes());

    final RubySymbolProvider[] providers = Extensions.getExtensions(RubySymbolProvider.EP_NAME);
    for (RubySymbolProvider provider : providers) {
      Symbol resultFromProvider = provider.findSymbol(root, path, typeFilter, invocationPoint);
      if (resultFromProvider != null) {
        return resultFromProvider;
      }
    }

    String topName = path.get(0);

    // self
    if (path.size() == 1 && (topName.equals(RubyTokenTypes.kSELF.toString()) || topName.equals(root.getName())) && typeFilter.contains(root.getType())) {
      return root;
    }

    // qualified class/module
    if (typeFilter.contains(Type.CLASS) || typeFilter.contains(Type.MODULE)) {
      List<String> rootPath = getPath(root);
      if (RNameUtil.isConstantPath(rootPath) && RNameUtil.isConstantPath(path)) {
        List<String> contextFQN = new ArrayList<String>();
        if (!path.isEmpty()) {
          contextFQN.addAll(rootPath);
          contextFQN.addAll(path);
          Collection<RContainer> modules =
            RubyFQNUtil.findContainersByFQN(root.getProject(), typeFilter, contextFQN, invocationPoint);
          if (!modules.isEmpty()) {
            return getSymbolByContainer(modules.iterator().next());
          }

          if (rootPath.size() > 1) {
            contextFQN.clear();
            contextFQN.addAll(rootPath.subList(0, rootPath.size() - 1));
            contextFQN.addAll(path);
            modules = RubyFQNUtil.findContainersByFQN(root.getProject(), typeFilter, contextFQN, invocationPoint);
            if (!modules.isEmpty()) {
              return getSymbolByContainer(modules.iterator().next());
            }
          }
        }

        Collection<RContainer> modules = RubyFQNUtil.findContainersByFQN(root.getProject(), typeFilter, path, invocationPoint);
        if (!modules.isEmpty()) {
          return getSymbolByContainer(modules.iterator().next());
        }
      }
    }

    // Past this point only single-name lookups are resolved; a multi-segment path that no provider
    // or constant lookup found fails here.
    if (path.size() != 1) {
      return null;
    }

    // For a MultiSymbol, each contained symbol is turned into a type and searched in order, and
    // the first member found wins. This branch runs regardless of withMembers.
    if (root instanceof MultiSymbol) {
      for (Symbol symbol : ((MultiSymbol)root).getSymbols()) {
        final RType type = RTypeFactory.createTypeBySymbol(symbol, ctx);
        final Symbol res = type.getMemberForName(topName, typeFilter.getFilter(), invocationPoint);
        if (res != null) {
          return res;
        }
      }

      return null;
    }

    if (!withMembers) {
      return null;
    }

    // Member lookup on the root's type under the given context, filtered by the widened type
    // filter.
    return RTypeFactory.createTypeBySymbol(root, ctx).getMemberForName(topName, typeFilter.getFilter(), invocationPoint);
  }

  @Nullable
  public static Symbol getScopeContext(@NotNull PsiElement element) {
    // Providers get the first chance to supply the scope symbol, for example for provider-specific
    // DSL blocks.
    RubySymbolProvider[] providers = Extensions.getExtensions(RubySymbolProvider.EP_NAME);
    for (RubySymbolProvider provider : providers) {
      Symbol symbol = provider.getSymbolScope(element);
      if (symbol != null) {
        return symbol;
      }
    }

    return getSimpleScopeContext(element);
  }

  @Nullable
  public static Symbol getSimpleScopeContext(@NotNull PsiElement element) {
    // Maps the element to its lexical container, then to that container's symbol.
    return getSymbolByContainer(getContextContainer(element));
  }

  public static RContainer getContextContainer(PsiElement element) {
    // Precondition: the element must lie inside a Ruby file, otherwise the assert fails because no
    // file, class or module encloses it.
    RContainer container = (RContainer)PsiTreeUtil.getParentOfType(element, RFile.class, RClass.class, RModule.class);
    assert container != null;

    PsiElement superClass;

    // In Ruby a class's superclass expression, the object of a class object and the receiver of a
    // singleton method are evaluated in the enclosing scope. So when the element sits inside such
    // an expression of the found container, resolution steps out one container. A method element
    // is excluded from the superclass case.
    if (container instanceof RClass &&
        !(element instanceof RMethod) &&
        (superClass = PsiTreeUtil.getParentOfType(element, RSuperClass.class)) != null &&
        superClass == ((RClass)container).getPsiSuperClass()
        ||
        container instanceof RObjectClass &&
        (superClass = PsiTreeUtil.getParentOfType(element, RClassObject.class)) != null &&
        superClass == ((RObjectClass)container).getObject()
        ||
        container instanceof RSingletonMethod &&
        (superClass = PsiTreeUtil.getParentOfType(element, RClassObject.class)) != null &&
        superClass == ((RSingletonMethod)container).getClassObject()
       ) {
      container = container.getParentContainer();
      assert container != null;
    }
    return container;
  }

  @Nullable
  public static Symbol getSymbolByContainer(RContainer container) {
    return getSymbolByContainer(container, null);
  }

  @Nullable
  public static Symbol getSymbolByContainer(@Nullable RContainer container, @Nullable Symbol symbol) {
    // Stale containers (for example after the PSI was edited) yield null instead of a symbol built
    // on invalid PSI.
    if (container == null || !container.isValid()) {
      return null;
    }

    final List<String> path = RContainerPresentationUtil.getContainerPath(container);

    RubySymbolProvider[] providers = RubySymbolProvider.EP_NAME.getExtensions();
    for(RubySymbolProvider provider : providers) {
      // Providers receive the precomputed container path and the optional parent symbol, so they
      // can build a richer symbol than the defaults below.
      Symbol result = provider.createSymbolByContainer(container, path, symbol);
      if (result != null) {
        return result;
      }
    }

    // The default mapping covers only files, classes, modules and methods; any other container
    // kind yields null.
    if (container instanceof RFile) {
      // A new TopLevelSymbol is created on each call, not cached.
      return getRootSymbol((RFile)container);
    }

    if (container instanceof RModule || container instanceof RClass) {
      return new ClassModuleSymbol(container, symbol);
    }

    if (container instanceof RMethod) {
      return new RMethodSymbolImpl((RMethod)container, symbol);
    }
    return null;
  }

  /**
   * @return case sensitive search.
   */
  @Nullable
  public static Symbol findSymbolInContext(@NotNull RPsiElement elem, @NotNull List<String> path, TypeSet typeFilter, Context ctx, PsiElement invocationPoint) {
    // Resolution starts from the scope symbol enclosing the element; without one there is nothing
    // to search.
    Symbol root = getScopeContext(elem);
    if (root == null) {
      return null;
    }

    return findSymbol(root, path, typeFilter, ctx, invocationPoint);
  }

  @Nullable
  public static Symbol findSymbolInContext(@NotNull RPsiElement elem, @Nullable String name, TypeSet typeFilter, Context ctx, PsiElement invocationPoint) {
    // A null name short-circuits to null before any scope computation.
    if (name == null) {
      return null;
    }
    Symbol root = getScopeContext(elem);
    if (root == null) {
      return null;
    }

    return findSymbol(root, name, typeFilter, ctx, invocationPoint);
  }

  public static TypeSet getNonQualifiedReferenceTypes() {
    return nonQualifiedReferenceTypesLazy.getValue();
  }

// symbols

  public static boolean isClassOrModuleSymbol (Type type) {
    // Module and class type sets both include provider-contributed kinds, so provider class-like
    // types also pass.
    return getModuleTypes().contains(type) || getClassTypes().contains(type);
  }

  @Nullable
  public static Symbol getMethodMissing(@NotNull Symbol type, @NotNull Context ctx) {
    // The search uses the type's own PSI element as the invocation point and considers methods
    // only.
    return findSymbolInHierarchy(type, "method_missing", Types.METHODS, ctx, type.getPsiElement());
  }

  @Nullable
  public static Symbol getMethodMissing(Project project, @NotNull String typeFQN, @NotNull Context ctx) {
    // The class or module is resolved by its FQN first; an unknown name gives null rather than a
    // lookup failure.
    Symbol symbol = SymbolUtil.findClassOrModule(project, typeFQN);
    if (symbol == null) {
      return null;
    }
    return getMethodMissing(symbol, ctx);
  }

  public static TopLevelSymbol getRootSymbol(@NotNull RFile file) {
    // Each call makes a new root bound to this file; the project overload below builds a file-less
    // root for project-wide searches.
    return new TopLevelSymbol(file);
  }

  public static TopLevelSymbol getRootSymbol(@NotNull Project project) {
    return new TopLevelSymbol(project, null);
  }

  @Nullable
  public static String getModuleName(Symbol symbol) {
    String fqn = symbol != null ? getSymbolFullQualifiedName(symbol) : null;

    // Everything before the first '.' of the FQN is returned. For example an FQN of "X.y" gives
    // "X", while an FQN with no '.' (or a null symbol) gives null.
    int firstDot = fqn != null ? fqn.indexOf('.') : -1;

    return fqn != null && firstDot >= 0 ? fqn.substring(0, firstDot) : null;
  }

  // follows alias chains among the parent's children until a method-like symbol is found
  @Nullable
  public static Symbol getMethodSymbolByAlias(final Symbol aliasSymbol) {
    // Precondition: aliasSymbol must be an AliasSymbol with a parent, because of the cast and the
    // child walk from that parent.
    Symbol root = aliasSymbol.getParentSymbol();
    final Ref<Symbol> result = new Ref();
    // Held in a Ref so the anonymous processor can change the target name while the walk is
    // running.
    final Ref<String> nameToSearch = new Ref(((AliasSymbol)aliasSymbol).getOldName());
    SymbolScopeUtil.processSymbolChildren(root, Context.MIXED_PRIVATE, new SymbolProcessor() {
      public boolean process(Symbol symbol, Context c) {
        // With "alias b a" and "alias c b", starting from c the search looks for "b", finds alias
        // b and switches to "a", then stops at method a.
        if (nameToSearch.get().equals(symbol.getName())) {
          if (symbol.getType() == Type.ALIAS && symbol instanceof AliasSymbol) {
            nameToSearch.set(((AliasSymbol)symbol).getOldName());
            return true;
          }
          // A matching method-like symbol is accepted only if the current context allows it; a
          // matching symbol of another kind is ignored.
          if (Types.METHODS_LIKE.contains(symbol.getType()) && c.accept(symbol)) {
            result.set(symbol);
          }
        }
        // Returning true keeps iterating until a method has been stored.
        return result.isNull();
      }

      public String getName() {
        // Reports the current target, which changes as alias links are followed.
        return nameToSearch.get();
      }

      public PsiElement getInvocationPoint() {
        return aliasSymbol.getPsiElement();
      }
    });
    // Null when the chain ends without reaching an accepted method-like symbol.
    return result.get();
  }

  @Nullable
  public static Symbol findSymbolInHierarchy(@NotNull Symbol elem, @NotNull String name, TypeSet typeFilter, Context ctx, PsiElement invocationPoint) {
    // Converts the type set into its symbol filter and delegates to the processor-based search.
    return findSymbolInHierarchy(elem, name, ctx, typeFilter.getFilter(), invocationPoint);
  }

  // non-field matches return at once; once a field matches, a declaration is preferred over the first match
  public static Symbol findSymbolInHierarchy(Symbol elem, final String name, final Context ctx, final SymbolFilter typeFilter, final PsiElement invocationPoint) {
    final Ref<Symbol> result = new Ref();
    final Ref<Boolean> fieldMatched = new Ref(false);
    SymbolScopeUtil.processSymbolChildren(elem, ctx, new SymbolProcessor() {
      public boolean process(Symbol s, Context c) {
        // A candidate must match the name exactly (case-sensitively) and pass both the context and
        // the type filter.
        if (name.equals(s.getName()) && c.accept(s) && typeFilter.accept(s)) {
          // Once any field has matched, every later match goes through this branch too, even if it
          // is not a field itself.
          if (fieldMatched.get() == Boolean.TRUE || Types.FIELDS.contains(s.getType())) {
            fieldMatched.set(true);
            PsiElement psiElement = s.getPsiElement();
            // A field whose PSI is a declaration is final and ends the walk; a non-declaration is
            // kept only if nothing was stored yet, and the walk goes on.
            if (psiElement != null && RubyPsiUtil.isDeclaration(psiElement)) {
              result.set(s);
              return false;
            }
            if (result.isNull()) {
              result.set(s);
            }
          }
          else {
            // A non-field match before any field match wins immediately.
            result.set(s);
            return false;
          }
        }
        return true;
      }

      public String getName() {
        return name;
      }

      public PsiElement getInvocationPoint() {
        return invocationPoint;
      }
    });
    return result.get();
  }

  /**
   * Collects every child accepted by the type filter and the context into a fresh list, in the
   * order the walk visits them.
   */
  public static List<Symbol> collectMembers(@NotNull Symbol elem, final Context ctx, final SymbolFilter typeFilter, final PsiElement invocationPoint) {
    final List<Symbol> result = new ArrayList();
    SymbolScopeUtil.processSymbolChildren(elem, ctx, new SymbolProcessor() {
      public boolean process(Symbol s, Context c) {
        PsiElement psiElement = s.getPsiElement();
        // Symbols whose PSI carries the REFERENCE_BEING_COMPLETED marker are skipped, so the
        // reference being completed is not offered as a member.
        if (psiElement != null && psiElement.getUserData(ReferenceCompletionUtil.REFERENCE_BEING_COMPLETED) != null) {
          return true;
        }
        if (typeFilter.accept(s) && c.accept(s)) {
          result.add(s);
        }
        return true;
      }

      public String getName() {
        // Unlike the other processors here, it supplies no name.
        return null;
      }

      public PsiElement getInvocationPoint() {
        return invocationPoint;
      }
    });
    return result;
  }

  /**
   * Forces the lazy computation on first call, and later calls return the same cached set.
   */
  @NotNull
  public static TypeSet getClassTypes() {
    final TypeSet value = classTypesLazy.getValue();
    return value;
  }

  @NotNull
  public static TypeSet getModuleTypes() {
    final TypeSet value = moduleTypesLazy.getValue();
    return value;
  }

  @NotNull
  public static TypeSet getMethodTypes() {
    final TypeSet value = methodTypesLazy.getValue();
    return value;
  }

  @Nullable
  public static Symbol createLocalVariableSymbol(final RPsiElement elem, String name) {

    // The real context is required non-null; the scope and variable are looked up there, not at
    // elem itself.
    final RPsiElement realContext = RubyPsiUtil.getRealContext(elem);
    assert realContext != null : "RealContext cannot be null here";
    final Scope scope = ScopeUtil.getScope(realContext);
    if (scope == null) {
      return null;
    }
    // Explicitly declared variables take precedence over implicit locals.
    final ScopeVariable declaredVariable = scope.getDeclaredVariable(realContext, name);
    if (declaredVariable != null) {
      final ArrayList<PsiElement> declarations = new ArrayList<PsiElement>(declaredVariable.getDeclarations());

      // One declaration gives a plain PsiElementSymbol; any other count gives a multi-declaration
      // symbol with the declarations sorted into document order.
      if (declarations.size() == 1) {
        return new PsiElementSymbol(declarations.get(0), name, declaredVariable.getType());
      }
      else {
        Collections.sort(declarations, new Comparator<PsiElement>() {
          public int compare(PsiElement first, PsiElement second) {
            // The comparator orders by position using isBefore and never returns 0.
            return RubyPsiUtil.isBefore(first, second) ? -1 : 1;
          }
        });
        return new MultiPsiElementSymbol(elem.getProject(), declarations, name, declaredVariable.getType());
      }
    }

    // Implicit local variables are tried only when the element is an identifier.
    if (elem instanceof RIdentifier) {
      RIdentifier var = scope.getImplicitLocalVariable(realContext, name);
      if (var != null) {
        return new PsiElementSymbol(var, name, Type.LOCAL_VARIABLE, null);
      }
    }

    return null;
  }

  public static boolean isAnonymousModule(RQualifiedName qname) {
    // A plain substring test, so any base name containing "Module.new" counts as anonymous.
    return qname.getBaseName().contains("Module.new");
  }
}
