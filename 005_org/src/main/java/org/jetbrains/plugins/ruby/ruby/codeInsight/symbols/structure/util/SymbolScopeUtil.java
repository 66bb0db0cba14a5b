/*
 * Walks everything visible from a Ruby symbol and offers each member to a SymbolProcessor until it
 * returns false: the symbol's own children, nested InstanceMethods and ClassMethods modules,
 * implicit and explicit include and extend mixins, and superclasses, followed by Class, Module,
 * Object and the top-level symbol of the invocation point's file. processSymbolChildren is the
 * entry point; it guards against re-entry with RecursionManager and gives each walk a fresh map
 * from symbols to access-kind bitmasks, which processSymbolScopeRec writes and isAlreadyProcessed
 * reads. Walks into other symbols go through processSymbolCached, which for symbols outside any
 * module answers from RubySymbolsLookupCache where it can. Processors implementing
 * SymbolHierarchyProcessor, even behind delegates, are also told about superclass, include and
 * extend edges.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.util;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.RecursionManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.containers.hash.HashSet;

import gnu.trove.TObjectIntHashMap;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.codeInsight.cache.RubySymbolsLookupCache;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.RubySymbolProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolDelegateProcessor;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolProcessor;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolWithImplicitMixins;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ScopeSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.SymbolContainerUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.SymbolPsiProcessor;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.SymbolPsiProcessorAdapter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.TopLevelSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RQualifiedName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyIncludeExtendIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyIncludeExtendCallType;

public class SymbolScopeUtil {
  private static final Logger log = Logger.getInstance(SymbolScopeUtil.class);

  private SymbolScopeUtil() {
  }

  /**
   * Optional callbacks for the edges of the hierarchy; callers unwrap delegate chains before
   * testing for this interface, so a processor wrapped in SymbolCachingProcessor still receives
   * them. Returning false stops the walk just like process does. The superclass or included module
   * argument may be null when it could not be resolved, while extend callbacks only get resolved
   * modules.
   */
  public interface SymbolHierarchyProcessor extends SymbolProcessor {
    boolean processSuperClassSymbol(Symbol symbol, Symbol superClass, Context context);

    boolean processIncludeSymbol(Symbol symbol, Symbol module, Context context);

    boolean processExtendSymbol(Symbol symbol, Symbol module, Context context);
  }

  /**
   * The recursion key is the FQN for scope symbols, the shared Type.FILE value for any top-level
   * symbol, and the symbol itself otherwise, so two top-level symbols cannot nest their walks.
   * When re-entry is blocked, doPreventingRecursion yields null, which is read as true so the
   * outer walk carries on.
   */
  public static boolean processSymbolChildren(@NotNull final Symbol symbol, final Context context, final SymbolProcessor processor) {
    Boolean result = RecursionManager.doPreventingRecursion(symbol instanceof ScopeSymbol ? ((ScopeSymbol) symbol).getFQN() :
            (symbol instanceof TopLevelSymbol ? Type.FILE : symbol),
            true, new Computable<Boolean>() {
              public Boolean compute() {
                // A new visited map per guarded call, so marks never carry over between separate
                // lookups.
                final TObjectIntHashMap map = new TObjectIntHashMap();
                return processSymbolAndHierarchy(symbol, context, processor, map);
              }
            });
    return result == null || result;
  }

  /**
   * Offers candidates in a fixed order, stopping at the first false: the symbol itself, then with
   * class access Class (classes only) and Module (classes and modules), then Object for classes,
   * modules and files, then the invocation file's top-level symbol for non-file symbols.
   * Everything after the symbol itself is walked in the implicit-superclass context.
   */
  private static boolean processSymbolAndHierarchy(Symbol symbol, Context context,
                                                            SymbolProcessor processor, TObjectIntHashMap<Symbol> processed) {
    ProgressManager.checkCanceled();
    if (!processSymbolCached(symbol, context, processor, processed)) return false;

    final Project project = symbol.getProject();
    final Context superContext = context.implicitSuperclass(symbol);
    final Type type = symbol.getType();
    //add Class and Module symbols
    if (context.getAccess().acceptClass()) {
      if (type == Type.CLASS) {
        Symbol clazz = SymbolUtil.findSymbol(project, Type.CLASS, "Class", null);
        if (clazz != null && !processSymbolCached(clazz, superContext, processor, processed)) return false;
      }

      if (type == Type.MODULE || type == Type.CLASS) {
        Symbol mod = SymbolUtil.findSymbol(project, Type.CLASS, "Module", null);
        if (mod != null && !processSymbolCached(mod, superContext, processor, processed)) return false;
      }
    }
    //add Object symbol
    if (type == Type.CLASS || type == Type.MODULE || type == Type.FILE) {
      Symbol objectSymbol = SymbolUtil.findSymbol(project, Type.CLASS, "Object", null);
      SymbolProcessor unwrappedProcessor = unwrapProcessor(processor);

      if (objectSymbol != null) {
        if (unwrappedProcessor instanceof SymbolScopeUtil.SymbolHierarchyProcessor) {
          // Object is reported as a superclass edge before its members are walked, so a hierarchy
          // processor can stop before any of them are offered.
          if (!((SymbolScopeUtil.SymbolHierarchyProcessor) unwrappedProcessor).processSuperClassSymbol(symbol, objectSymbol, superContext)) return false;
        }
        if (!processSymbolCached(objectSymbol, superContext, processor, processed)) return false;
      }
    }
    //add top level symbol of the invocation point's file
    PsiElement invocationPoint = processor.getInvocationPoint();
    if (invocationPoint != null && type != Type.FILE) {
      // Uses the file containing the invocation point, not the file of the symbol.
      TopLevelSymbol topLevelSymbol = new TopLevelSymbol(symbol.getProject(), RubyPsiUtil.getRFile(invocationPoint));
      if (!processSymbolCached(topLevelSymbol, superContext, processor, processed)) return false;
    }
    return true;
  }

  /**
   * Returns true without work for a null or already visited symbol, so callers may pass unresolved
   * lookups straight in. File symbols go to TopLevelSymbolScopeUtil; others use the lookup cache
   * only when the processor searches a name and the symbol's element belongs to no module, and
   * otherwise recurse directly.
   */
  private static boolean processSymbolCached(Symbol symbol, Context context, SymbolProcessor processor, TObjectIntHashMap<Symbol> processed) {
    ProgressManager.checkCanceled();
    if (symbol != null && !isAlreadyProcessed(symbol, processed, context)) {
      if (log.isDebugEnabled()) {
        log.info("Processing symbol: " + symbol);
      }
      if (symbol.getType() == Type.FILE) {
        if (!TopLevelSymbolScopeUtil.processTopLevelSymbolWithCaching((TopLevelSymbol) symbol, context, processor, processed)) return false;
      } else {
        final String name = processor.getName();
        final PsiElement elem = symbol.getPsiElement();
        if (name != null && elem != null && ModuleUtil.findModuleForPsiElement(elem) == null) {
          RubySymbolsLookupCache lookupCache = RubySymbolsLookupCache.getInstance(symbol.getProject());

          Pair<Symbol, Context> cachedLookupResult = lookupCache.getMatchedSymbolByName(
            null, symbol, context, name
          );
          // A cached match is offered first; if the processor declines it the lookup does not end
          // here but falls through to the not-found check and a full walk.
          if (cachedLookupResult != null && !processor.process(cachedLookupResult.first, cachedLookupResult.second)) {
            if (log.isDebugEnabled()) {
              log.info("Cache HIT for symbol lookup \"" + name + "\" in " + symbol);
            }
            return false;
          }
          // A not-found mark, as recorded below after a walk that never stopped, lets this walk be
          // skipped entirely.
          if (lookupCache.isNotFound(null, symbol, context, name)) return true;

          // The wrapper records whichever symbol stops this walk, keyed by this scope symbol and
          // context with a null element.
          boolean processOk = processSymbolScopeRec(
            symbol, context,
            new SymbolCachingProcessor(processor, symbol, null, lookupCache, context),
            processed
          );
          // Only a completed walk counts as not found; a false result means something stopped the
          // walk and is not cached as a miss.
          if (processOk) {
            lookupCache.registerNotFoundName(null, symbol, context, name);
          }
          return processOk;
        } else {
          return processSymbolScopeRec(symbol, context, processor, processed);
        }
      }
    }
    return true;
  }

  /**
   * Marks the symbol for the current access kind before descending, so a cycle back to it is cut
   * off by isAlreadyProcessed. Then offers, in order, the InstanceMethods module (instance
   * access), the ClassMethods module in extend context (class access), the symbol's own children,
   * implicit and explicit mixins, implicit superclasses, and last the superclasses collected from
   * the children.
   */
  static boolean processSymbolScopeRec(Symbol symbol, Context context, SymbolProcessor processor, TObjectIntHashMap<Symbol> processed) {
    // Trove's get returns 0 for an absent key; for example an access kind with ordinal 2 ORs in
    // the value 4, so 0 becomes 4.
    processed.put(symbol, processed.get(symbol) | (1 << context.getAccess().ordinal()));

    if (context.getAccess().acceptInstance()) {
      Symbol instanceModules = symbol.getChildren(processor.getInvocationPoint()).getSymbolByNameAndType("InstanceMethods", Type.MODULE);
      // instanceModules may be null here; processSymbolCached treats null as nothing to do.
      if (!processSymbolCached(instanceModules, context.includeContext(symbol, instanceModules), processor, processed)) return false;
    }
    if (context.getAccess().acceptClass()) {
      final Context newContext = context.extendContext(symbol);

      Symbol classModules = symbol.getChildren(processor.getInvocationPoint()).getSymbolByNameAndType("ClassMethods", Type.MODULE);
      if (classModules != null && !processSymbolCached(classModules, newContext, processor, processed)) return false;
    }
    // Superclasses found among the children are only collected here and walked after all mixins,
    // and the set drops equal duplicates; each value is either a qualified name or a set of struct
    // field names.
    final Set<Object> superclassesToProcess = new HashSet<Object>();
    if (!symbol.getChildren(processor.getInvocationPoint()).processChildren(new SymbolPsiProcessor() {
      public boolean processSuperClass(Symbol parentSymbol, RClass superClass, Object superclass) {
        superclassesToProcess.add(superclass);
        return true;
      }

      public boolean processSelfObjectClass(Symbol parentSymbol, RObjectClass objectClass) {
        // Members of the RObjectClass are offered only for class access, and not when already
        // inside an include or extend context.
        if (context.getAccess().acceptClass() && !context.isIncludeExtend()) {
          return processAnonymousModule(parentSymbol, objectClass, processor, context, false);
        }
        return true;
      }

      public String getName() {
        return processor.getName();
      }

      public boolean processIncludeOrExtend(Symbol parentSymbol, RCall call) {
        return processIncludeExtend(processor, parentSymbol, call, context, processed);
      }

      public boolean process(Symbol symbol) {
        return processor.process(symbol, context);
      }
    })) {
      return false;
    }
    final Project project = symbol.getProject();

    if (!processImplicitIncludesExtendsSuperclasses(project, symbol, context, processor, processed)) return false;
    // Superclass context for implicit superclasses; processSuperclassSymbol applies
    // superclassContext once more to the context it receives.
    Context newContext = context.superclassContext(symbol);

    if (symbol instanceof SymbolWithImplicitMixins) {
      for (Symbol superClassSymbol : ((SymbolWithImplicitMixins) symbol).getImplicitSuperClasses()) {
        if (!processSymbolCached(superClassSymbol, newContext, processor, processed)) return false;
      }
    }
    for (Object superclass : superclassesToProcess) {
      if (!processSuperclassSymbol(project, processor, symbol, superclass, newContext, processed)) return false;
    }
    return true;
  }

  /**
   * Offers each own child of the argument element straight to the processor, without marking it
   * visited, consulting the cache or walking its hierarchy.
   */
  private static boolean processAnonymousModule(final Symbol parent, PsiElement arg, final SymbolProcessor processor, final Context context, final boolean include) {
    return SymbolContainerUtil.processOwnChildren(arg, new SymbolPsiProcessorAdapter() {
      public boolean process(Symbol symbol) {
        // include selects include context, otherwise extend context, computed for the owning parent symbol.
        return processor.process(symbol, include ? context.includeContext(parent, null) : context.extendContext(parent));
      }

      public String getName() {
        return processor.getName();
      }
    }, parent);
  }

  /*
   * Process implicit includes, extends and call of include and extends in the scope
   */
  static boolean processImplicitIncludesExtendsSuperclasses(Project project, Symbol symbol, Context context, SymbolProcessor processor, TObjectIntHashMap<Symbol> processed) {
    // Order: the symbol's own implicit includes, then provider includes (instance access only),
    // then indexed include calls, then with class access implicit extends and indexed extend
    // calls. The symbol's own implicit includes are walked for every access kind, unlike those
    // from providers.
    if (symbol instanceof SymbolWithImplicitMixins) {
      for (Symbol superMod : ((SymbolWithImplicitMixins) symbol).getImplicitIncludes()) {
        if (!processSymbolCached(superMod, context.includeContext(symbol, superMod), processor, processed)) return false;
      }
    }
    // Every registered RubySymbolProvider extension may add includes for the symbol.
    for (RubySymbolProvider provider : Extensions.getExtensions(RubySymbolProvider.EP_NAME)) {
      if (context.getAccess().acceptInstance()) {
        for (Symbol superMod : provider.getImplicitIncludes(symbol)) {
          if (!processSymbolCached(superMod, context.includeContext(symbol, superMod), processor, processed)) return false;
        }
      }
    }

    if (symbol instanceof ClassModuleSymbol) {
      if (!processIncludeExtendCalls(project, symbol, processor, processed, RubyCallTypes.INCLUDE_CALL, context)) return false;
    }

    if (context.getAccess().acceptClass()) {
      final Context newContext = context.extendContext(symbol);
      if (symbol instanceof SymbolWithImplicitMixins) {
        for (Symbol superMod : ((SymbolWithImplicitMixins) symbol).getImplicitExtends()) {
          if (!processSymbolCached(superMod, newContext, processor, processed)) return false;
        }
      }

      if (symbol instanceof ClassModuleSymbol) {
        if (!processIncludeExtendCalls(project, symbol, processor, processed, RubyCallTypes.EXTEND_CALL, context)) return false;
      }
    }
    
    return true;
  }

  /**
   * The index is searched by the symbol's short name over all scopes, so each hit is filtered
   * twice: by call kind, then by requiring the FQN derived from the call's command to equal the
   * symbol's full FQN. For example with symbol FQN [A, B], a call yielding [C, B] is indexed under
   * B but skipped.
   */
  private static boolean processIncludeExtendCalls(Project project, Symbol symbol, SymbolProcessor processor, TObjectIntHashMap<Symbol> processed, RubyCallType includeExtendCall, Context context) {
    List<String> fqnList = ((ClassModuleSymbol) symbol).getFQN();
    Collection<RCall> includeCalls = RubyIncludeExtendIndex.find(project, symbol.getName(), GlobalSearchScope.allScope(project));
    for (RCall includeCall : includeCalls) {
      if (includeExtendCall == RubyCallTypes.INCLUDE_CALL && !RubyCallTypes.isIncludeCall(includeCall) ||
          includeExtendCall == RubyCallTypes.EXTEND_CALL && !RubyCallTypes.isExtendCall(includeCall)) {
        continue;
      }
      List<String> includeStatementFQN = RubyIncludeExtendCallType.getFQN(includeCall.getCommand());
      if (fqnList.equals(includeStatementFQN)) {
        // process all mixin arguments
        for (RQualifiedName qName : includeCall.getCallArgumentsAsNames()) {
          if (RubyCallTypes.isIgnoredIncludeExtendArgument(includeCall, qName)) continue;
          Symbol includeSymbol = SymbolUtil.findSymbol(project, Type.MODULE.asSet(), qName.getPath(), processor.getInvocationPoint());
          // Extend calls get extend context for the symbol; include calls get include context
          // bound to the resolved module, which may be null.
          Context newContext = (includeExtendCall == RubyCallTypes.EXTEND_CALL) ? context.extendContext(symbol) : context.includeContext(symbol, includeSymbol);
          if (!processSymbolCached(includeSymbol, newContext, processor, processed)) return false;
        }
      }
    }
    return true;
  }

  /**
   * superclass is either a qualified name resolved from the symbol's parent, or a set of struct
   * field names; for a set such as {"x"} it offers x as FIELD_READER and x= as FIELD_WRITER, then
   * walks the Struct class. For any other value superClassSymbol stays null, the hierarchy
   * processor is still told with null, and processSymbolCached does nothing.
   */
  private static boolean processSuperclassSymbol(Project project, SymbolProcessor processor, Symbol symbol, Object superclass, Context context, TObjectIntHashMap<Symbol> processed) {
    context = context.superclassContext(symbol);
    //if symbol has superclass -> add its symbols
    Symbol superClassSymbol = null;
    if (superclass instanceof RQualifiedName) {
      final RQualifiedName qname = (RQualifiedName) superclass;
      superClassSymbol = SymbolUtil.findSymbol(symbol.getParentSymbol(), qname.getPath(), SymbolUtil.getClassTypes(), processor.getInvocationPoint());
    }
    if (superclass instanceof Set) {
      final Set<String> set = (Set<String>) superclass;
      for (String structName : set) {
        if (!processor.process(new SymbolImpl(project, structName, Type.FIELD_READER, null), context)) return false;
        if (!processor.process(new SymbolImpl(project, structName + "=", Type.FIELD_WRITER, null), context)) return false;
      }
      superClassSymbol = SymbolUtil.findSymbol(project, Type.CLASS, "Struct", null);
    }
    SymbolProcessor unwrappedProcessor = unwrapProcessor(processor);
    if (unwrappedProcessor instanceof SymbolScopeUtil.SymbolHierarchyProcessor) {
      if (!((SymbolScopeUtil.SymbolHierarchyProcessor) unwrappedProcessor).processSuperClassSymbol(symbol, superClassSymbol, context)) return false;
    }
    if (!processSymbolCached(superClassSymbol, context, processor, processed)) return false;
    return true;
  }

  /**
   * Follows getOriginalProcessor through every SymbolDelegateProcessor layer so hierarchy
   * callbacks reach the innermost processor.
   */
  private static SymbolProcessor unwrapProcessor(SymbolProcessor processor) {
    SymbolProcessor unwrappedProcessor = processor;
    while (unwrappedProcessor instanceof SymbolDelegateProcessor) {
      unwrappedProcessor = ((SymbolDelegateProcessor) unwrappedProcessor).getOriginalProcessor();
    }
    return unwrappedProcessor;
  }

  /**
   * Handles one include or extend call found among a symbol's children; includes apply for any
   * access, extends only with class access. Index i addresses both getCallArgumentsAsNames and
   * getArguments, so the two lists must line up. Arguments that isAnonymousModule accepts have
   * their members offered from the argument element directly instead of being resolved.
   */
  static boolean processIncludeExtend(SymbolProcessor processor, Symbol symbol, RCall call, Context context, TObjectIntHashMap<Symbol> processed) {
    if (RubyCallTypes.isIncludeCall(call)) {
      //add all mixins from call's arguments
      List<? extends RQualifiedName> args = call.getCallArgumentsAsNames();
      for (int i = 0; i < args.size(); i++) {
        RQualifiedName qname = args.get(i);
        if (RubyCallTypes.isIgnoredIncludeExtendArgument(call, qname)) continue;
        if (SymbolUtil.isAnonymousModule(qname)) {
          if (!processAnonymousModule(symbol, call.getArguments().get(i), processor, context, true))
            return false;
        } else {
          // mixinSymbol may be null; the hierarchy processor is still told, and
          // processSymbolCached then skips it.
          Symbol mixinSymbol = SymbolUtil.findSymbol(symbol, qname.getPath(), SymbolUtil.getModuleTypes(), context, processor.getInvocationPoint(), false);
          SymbolProcessor unwrappedProcessor = unwrapProcessor(processor);
          Context newContext = context.includeContext(symbol, mixinSymbol);
          if (unwrappedProcessor instanceof SymbolScopeUtil.SymbolHierarchyProcessor) {
            if (!((SymbolScopeUtil.SymbolHierarchyProcessor) unwrappedProcessor).processIncludeSymbol(symbol, mixinSymbol, newContext)) return false;
          }
          if (!processSymbolCached(mixinSymbol, newContext, processor, processed)) return false;
        }
      }
    }
    //add extends if we accept class
    if (RubyCallTypes.isExtendCall(call) && context.getAccess().acceptClass()) {
      //add all extends from call's arguments
      List<? extends RQualifiedName> args = call.getCallArgumentsAsNames();
      for (int i = 0; i < args.size(); i++) {
        RQualifiedName qName = args.get(i);
        if (RubyCallTypes.isIgnoredIncludeExtendArgument(call, qName)) continue;
        if (SymbolUtil.isAnonymousModule(qName)) {
          if (!processAnonymousModule(symbol, call.getArguments().get(i), processor, context, false)) return false;
        } else {
          Symbol extSymbol = SymbolUtil.findSymbol(symbol, qName.getPath(), SymbolUtil.getModuleTypes(), context, processor.getInvocationPoint(), false);
          // Unlike includes, an unresolved extend is skipped before the hierarchy callback.
          if (extSymbol == null) continue;
          Context newContext = context.extendContext(symbol);
          SymbolProcessor unwrappedProcessor = unwrapProcessor(processor);
          if (unwrappedProcessor instanceof SymbolScopeUtil.SymbolHierarchyProcessor) {
            if (!((SymbolScopeUtil.SymbolHierarchyProcessor) unwrappedProcessor).processExtendSymbol(symbol, extSymbol, newContext)) return false;
          }
          if (!processSymbolCached(extSymbol, newContext, processor, processed)) return false;
        }
      }
    }
    return true;
  }

  /**
   * Returns true if this access kind's bit is set, or if any two kinds have been seen. For example
   * visited 5 (binary 101) rejects every access kind, even an unseen third one, while visited 2
   * with an ordinal-0 access checks the unset value 1 and counts one bit, so it returns false.
   */
  private static boolean isAlreadyProcessed(Symbol symbol, TObjectIntHashMap<Symbol> processed, Context context) {
    final int visited = processed.get(symbol);
    // check by access type
    if ((visited & (1 << context.getAccess().ordinal())) > 0) return true;
    // if at least two access types were processed
    if (Integer.bitCount(visited) >= 2) return true;
    return false;
  }
}
