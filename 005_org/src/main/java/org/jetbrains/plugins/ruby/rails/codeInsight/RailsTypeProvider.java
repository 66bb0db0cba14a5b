/*
 * Infers Rails-specific Ruby types for the IDE's type inference: for symbols, for expressions that
 * call ActiveRecord finders, calculations, relations, resource attributes, named scopes and
 * associations, and for the block parameter of with_options and routes draw blocks.
 * createTypeByRExpression hands expressions in a Rails app to createTypeForCommand, which pulls
 * out the method identifier and passes it to createTypeForIdentifier. That method tries the
 * finder, calculation and relation groups in turn through createTypeByModuleFinder, then field and
 * class field readers, then associations. getSelfSymbol, used throughout, works out which class
 * symbol the identifier is called on.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight;

import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Function;
import com.intellij.util.NullableFunction;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.associations.AssociationsUtil;
import org.jetbrains.plugins.ruby.rails.model.ActiveRecordModel;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.codeInsight.AbstractRubyTypeProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.ResolveUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeUtil;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.references.RReferenceBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RColonReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RDotReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class RailsTypeProvider extends AbstractRubyTypeProvider {
  /**
   * Shared by all three module sets, so finder, calculation and relation calls that resolve into
   * this module are all recognised.
   */
  public static final String ACTIVE_RECORD_QUERYING = "ActiveRecord::Querying";

  /**
   * A call counts as a finder only if its name is in this set and its resolved method's module is
   * in ACTIVE_RECORD_FINDERS_MODULES; the same name-plus-module pairing applies to the calculation
   * and relation sets below.
   */
  public static final Set<String> ACTIVE_RECORD_FINDERS = new HashSet<String>(Arrays.asList("find", "first", "last", "all"));
  public static final Set<String> ACTIVE_RECORD_FINDERS_MODULES = new HashSet<String>(Arrays.asList("ActiveRecord::Base", ACTIVE_RECORD_QUERYING));
  public static final Set<String> ACTIVE_CALCULATIONS = new HashSet<String>(Arrays.asList("average", "count", "maximum", "minimum", "sum", "calculate"));
  public static final Set<String> ACTIVE_CALCULATIONS_MODULES = new HashSet<String>(Arrays.asList("ActiveRecord::Base", "ActiveRecord::Calculations",
          "ActiveRecord::Calculations::ClassMethods", ACTIVE_RECORD_QUERYING));
  public static final Set<String> ACTIVE_RELATIONS = new HashSet<String>(Arrays.asList("where", "having", "select", "group", "order", "limit", "offset", "joins",
          "includes", "lock", "readonly", "from"));
  public static final Set<String> ACTIVE_RELATIONS_MODULES = new HashSet<String>(Arrays.asList("ActiveRecord::Base", "ActiveRecord::Relation", ACTIVE_RECORD_QUERYING));

  /**
   * createTypeForCommand does not use these; only getBlockParameterType does, which first matches
   * call text by suffix and then checks the resolved name or the full text.
   */
  private static final String withOptionsName = "with_options";
  private static final String objectWithOptionsName = "Object.with_options";
  private static final String drawName = "draw";
  private static final String routesDrawName = "ActionController::Routing::Routes.draw";

  /**
   * The string inquirer check runs before the module check, so it can apply to a symbol with no
   * module. ActiveRecord, mailer and application types follow, and the first non-null result wins.
   */
  @Override
  @Nullable
  public RType createTypeBySymbol(Symbol symbol, Context context) {
    final RType result = RailsTypeUtil.createStringInquirerType(symbol, context);
    if (result != null) return result;
    // The remaining builders, including RailsApp.fromModule, need the symbol's module.
    if (symbol.getModule() == null) return null;
    final ActiveRecordType activeRecordType = ActiveRecordType.createActiveRecordType(symbol, context);
    if (activeRecordType != null) {
      return activeRecordType;
    }

    final RType mailerType = RailsTypeUtil.createActionMailerType(symbol, context);
    if (mailerType != null) {
      return mailerType;
    }

    RailsApp app = RailsApp.fromModule(symbol.getModule());
    if (app != null) {
      return RailsTypeUtil.createApplicationType(app.getProject(), app.getProjectName(), SymbolUtil.getSymbolFullQualifiedName(symbol));
    }
    return null;
  }

  /**
   * Expressions outside a Rails app get no Rails type.
   */
  @Override
  public RType createTypeByRExpression(@NotNull final RExpression rPsiElement) {
    RailsApp app = RailsApp.fromPsiElement(rPsiElement);
    if (app == null) return null;
    return createTypeForCommand(rPsiElement, app);
  }

  @Nullable
  private static RType createTypeForCommand(@NotNull final RExpression rPsiElement, @NotNull RailsApp app) {
    // Local variables and parameter declarations get no Rails type here and fall through to the
    // later instanceof checks.
    if (rPsiElement instanceof RIdentifier) {
      RIdentifier identifier = (RIdentifier)rPsiElement;
      if (!(identifier.isParameterDeclaration() || identifier.isLocalVariable())) {
        return createTypeForIdentifier(identifier, null);
      }
    }
    if (rPsiElement instanceof RCall) {
      RCall call = (RCall)rPsiElement;
      final RubyCallType callType = call.getCallType();
      // Resource attribute calls are typed from their call type alone, before the command is
      // inspected.
      if (isResourceCallType(callType)) {
        return RailsTypeUtil.getActiveResourceSchemaType(rPsiElement.getProject(), callType);
      }
      // The command is either a bare identifier, as in find(1), or a reference whose value is the
      // identifier, as in Post.find(1); in both cases the call's arguments are passed on so the
      // finder's return type can depend on them.
      PsiElement command = ((RCall)rPsiElement).getPsiCommand();
      if (command instanceof RIdentifier) {
        return createTypeForIdentifier((RIdentifier)command, call.getArguments());
      }
      if (command instanceof RReference) {
        RPsiElement element = ((RReference)command).getValue();
        if (element instanceof RIdentifier) {
          return createTypeForIdentifier((RIdentifier)element, call.getArguments());
        }
      }
    }
    // A dot reference without a call, such as Post.first, is typed from its method identifier with
    // no argument list.
    if (rPsiElement instanceof RDotReference) {
      final RPsiElement command = ((RDotReference)rPsiElement).getValue();
      if (command instanceof RIdentifier) {
        return createTypeForIdentifier((RIdentifier)command, null);
      }
    }
    // For a colon reference such as Foo::Bar, the whole source text is used as the constant name
    // within the app.
    if (rPsiElement instanceof RColonReference) {
      final Project project = rPsiElement.getProject();
      String referenceName = rPsiElement.getText();
      return RailsTypeUtil.createApplicationType(project, app.getProjectName(), referenceName);
    }
    return null;
  }

  private static boolean isResourceCallType(RubyCallType callType) {
    return callType == RailsCallTypeProvider.ATTRIBUTE_CALL ||
           callType == RailsCallTypeProvider.STRING_CALL ||
           callType == RailsCallTypeProvider.INTEGER_CALL ||
           callType == RailsCallTypeProvider.FLOAT_CALL;
  }

  private static boolean isNamedScopeCallType(RubyCallType callType) {
    return callType == RailsCallTypeProvider.NAMED_SCOPE_CALL || callType == RailsCallTypeProvider.NAMED_SCOPE3_CALL;
  }

  /**
   * The three module-finder groups are tried in order and the first match returns. The fallbacks
   * then check field readers and named scopes on the self symbol, and finally associations. list
   * is null when there is no call with arguments.
   */
  @Nullable
  private static RType createTypeForIdentifier(final RIdentifier identifier, @Nullable final List<RPsiElement> list) {
    final String name = identifier.getName();
    RType type = createTypeByModuleFinder(identifier, name, ACTIVE_RECORD_FINDERS, ACTIVE_RECORD_FINDERS_MODULES, new NullableFunction<Symbol, RType>() {
                                            @Override
                                            public RType fun(Symbol symbol) {
                                              return RailsTypeUtil.getActiveRecordFinderReturnType(symbol, name, list);
                                            }
                                          }
    );
    if (type != null) {
      return type;
    }

    type = createTypeByModuleFinder(identifier, name, ACTIVE_CALCULATIONS, ACTIVE_CALCULATIONS_MODULES, new NullableFunction<Symbol, RType>() {
                                      @Override
                                      public RType fun(Symbol symbol) {
                                        return RailsTypeUtil.getActiveCalculationType(name, identifier, symbol);
                                      }
                                    }
    );
    if (type != null) {
      return type;
    }

    type = createTypeByModuleFinder(identifier, name, ACTIVE_RELATIONS, ACTIVE_RELATIONS_MODULES, new NullableFunction<Symbol, RType>() {
                                      @Override
                                      public RType fun(Symbol symbol) {
                                        return RailsTypeUtil.getActiveRelationReturnType(symbol);
                                      }
                                    }
    );
    if (type != null) {
      return type;
    }

    // Recomputed here because createTypeByModuleFinder only computes it for names in its method
    // sets.
    final Symbol selfSymbol = getSelfSymbol(identifier);
    if (name != null && selfSymbol != null) {
      // A field reader whose defining call has a resource call type (attribute, string, integer or
      // float) gets the matching schema type.
      Symbol fieldSymbol = selfSymbol.getChildren(identifier).getSymbolByNameAndType(name, Type.FIELD_READER);
      if (fieldSymbol != null) {
        final PsiElement callExpression = fieldSymbol.getPsiElement();
        if (callExpression instanceof RCall) {
          final RubyCallType rubyCallType = ((RCall)callExpression).getCallType();
          if (isResourceCallType(rubyCallType)) {
            return RailsTypeUtil.getActiveResourceSchemaType(callExpression.getProject(), rubyCallType);
          }
        }
      }
      // A class-level reader defined by a named scope call yields a relation over the self class,
      // not over the scope itself.
      Symbol namedScopeSymbol = selfSymbol.getChildren(identifier).getSymbolByNameAndType(name, Type.CLASS_FIELD_READER);
      if (namedScopeSymbol != null) {
        final PsiElement callExpression = namedScopeSymbol.getPsiElement();
        if (callExpression instanceof RCall && isNamedScopeCallType(((RCall)callExpression).getCallType())) {
          return RailsTypeUtil.getActiveRelationReturnType(selfSymbol);
        }
      }
    }
    // selfSymbol may be null here; the association lookup receives it as is.
    return AssociationsUtil.createAssociationTypeFromIdentifier(identifier, selfSymbol);
  }

  /**
   * Returns function applied to the self symbol only when three things hold: the name is in
   * methods, the self symbol is an ActiveRecord class, and the method reference resolves into one
   * of modules. Otherwise it returns null.
   */
  @Nullable
  private static RType createTypeByModuleFinder(RIdentifier identifier, String name, Set<String> methods, Set<String> modules, Function<Symbol, RType> function) {
    if (methods.contains(name)) {
      final Symbol selfSymbol = getSelfSymbol(identifier);
      if (ActiveRecordModel.isActiveRecordClass(selfSymbol)) {
        final RReferenceBase reference = PsiTreeUtil.getParentOfType(identifier, RReferenceBase.class);
        // The identifier must be the method part of the enclosing reference, for example find in
        // Post.find, not its receiver.
        if (reference != null && reference.getValue() == identifier) {
          final Symbol resolvedSymbol = ResolveUtil.resolveToSymbolWithCaching(reference.getReference());
          // Checking the resolved method's module means a same-named method that resolves into a
          // module outside the set, for example one the model defines itself, is not typed as an
          // ActiveRecord finder.
          final String moduleName = SymbolUtil.getModuleName(resolvedSymbol);
          if (moduleName != null && modules.contains(moduleName)) {
            // The callback receives the model's symbol, not the resolved method symbol.
            return function.fun(selfSymbol);
          }
        }
      }
    }
    return null;
  }

  /**
   * Only block calls are handled. with_options blocks get the type of the object the options apply
   * to, and draw blocks get a route mapper type.
   */
  @Override
  public RType getBlockParameterType(RPsiElement callBlock) {
    if (callBlock instanceof RBlockCall) {
      final PsiElement call = ((RBlockCall)callBlock).getCall();
      // For a call, the command (for example Routes.draw) is examined rather than the whole call
      // with its arguments.
      final PsiElement methodCall = call instanceof RCall ? ((RCall)call).getPsiCommand() : call;
      final String callText = methodCall.getText();
      // The cheap text suffix check filters candidates before resolving, and the full qualified
      // name then confirms that the method is Object.with_options.
      if (callText.endsWith(withOptionsName)) {
        final Symbol resolveClassSymbol = ResolveUtil.resolveToSymbolWithCaching(methodCall.getReference());
        if (resolveClassSymbol != null && objectWithOptionsName.equals(SymbolUtil.getSymbolFullQualifiedName(resolveClassSymbol))) {
          // With an explicit receiver, as in obj.with_options, the block parameter has the
          // receiver's type. Without one, it takes the type of the enclosing class or module, or
          // null at top level.
          RPsiElement referenceElement = null;
          if (methodCall instanceof RReference) {
            referenceElement = ((RReference)methodCall).getReceiver();
          }
          if (referenceElement instanceof RExpression) {
            return ((RExpression)referenceElement).getType();
          } else {
            final RContainer container = RubyPsiUtil.getContainingRClassOrModule(methodCall);
            return container != null ? ((RExpression)container).getType() : null;
          }
        }
      } else if (callText.endsWith(drawName)) {
        // The app name is needed only for the application-routes form checked further down.
        RailsApp app = RailsApp.fromModule(ModuleUtil.findModuleForPsiElement(callBlock));
        final String name = app != null ? app.getProjectName() : null;
        // Only the exact text ActionController::Routing::Routes.draw gives the RouteSet Mapper
        // type.
        if (callText.equals(routesDrawName)) {
          return RTypeFactory.createTypeByFQN(callBlock.getProject(), "ActionController::Routing::RouteSet::Mapper");
        } else if (name != null && callText.equals(name + RubyTokenTypes.tCOLON2.toString() + "Application" + ".routes." + drawName)) {
          return RTypeFactory.createTypeByFQN(callBlock.getProject(), "ActionDispatch::Routing::DeprecatedMapper");
        }
      }
    }
    return null;
  }

  /**
   * Returns the symbol of the class the identifier is called on. If the identifier is the method
   * of a reference, this comes from the receiver's inferred type; otherwise it comes from the
   * nearest enclosing class or module. Returns null if neither applies.
   */
  @Nullable
  public static Symbol getSelfSymbol(final RIdentifier identifier) {
    final RReferenceBase reference = PsiTreeUtil.getParentOfType(identifier, RReferenceBase.class);
    if (reference != null && reference.getValue() == identifier) {
      final RPsiElement receiver = reference.getReceiver();
      if (receiver instanceof RExpression) {
        // The birth type symbol of the receiver's type is used, so Post.find gives the Post class
        // symbol.
        return RTypeUtil.getBirthTypeSymbol(((RExpression)receiver).getType());
      }
    }
    // A receiver that is not an RExpression also falls through to this enclosing-container lookup.
    final RContainer rContainer = PsiTreeUtil.getParentOfType(identifier, RClass.class, RModule.class);
    if (rContainer != null) {
      // getOriginalElement maps a completion-time copy of the container back to its element in the
      // real file, so the symbol lookup also works during completion.
      return SymbolUtil.getSymbolByContainer(CompletionUtil.getOriginalElement(rContainer));
    }
    return null;
  }
}
