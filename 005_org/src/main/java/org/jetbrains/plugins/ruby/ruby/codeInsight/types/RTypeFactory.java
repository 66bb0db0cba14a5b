/*
 * Builds Ruby type objects (RType) from symbols, fully qualified names, PSI expressions and a few
 * primitive-name aliases. Most entry points resolve a name to a Symbol through SymbolUtil and then
 * go through createTypeBySymbol with a Context, which picks the kind of type from the symbol's
 * kind. A lookup that fails gives REmptyType.INSTANCE instead of null; only
 * createTypeForPrimitiveTypes returns null, for names it does not recognise. The class holds no
 * state besides its logger.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.TypedSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.collections.RArrayType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.collections.RRangeType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.RSymbolTypeImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.UsageAnalyzer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;

public class RTypeFactory {
  private static final Logger logger = Logger.getInstance(RTypeFactory.class.getName());

  private RTypeFactory() {
  }

  public static RType createTypeClassName(@NotNull String fqn, @NotNull RPsiElement insideElement) {
    return createTypeBySymbol(SymbolUtil.findSymbol(insideElement.getProject(), Type.CLASS, fqn, null), insideElement);
  }

  public static RType createTypeClassName(final Project project, @NotNull String fqn, @NotNull Context context) {
    return createTypeBySymbol(SymbolUtil.findSymbol(project, Type.CLASS, fqn, null), context);
  }

  /**
   * Picks the context from where the type is used. Inside an instance method that is not a
   * singleton method, and whose enclosing class inherits from the symbol's class, it uses
   * INSTANCE_PROTECTED; every other case uses INSTANCE. For example, a reference to Base inside
   * def foo of class Child < Base gets INSTANCE_PROTECTED.
   */
  public static RType createTypeBySymbol(@Nullable Symbol symbol, @NotNull RPsiElement insideElement) {
    if (symbol == null) {
      return REmptyType.INSTANCE;
    }

    RContainer container = insideElement.getParentContainer();
    if (container instanceof RMethod && !(container instanceof RSingletonMethod)) {
      RContainer enclosing = container.getParentContainer();
      if (enclosing instanceof RClass &&
          RContainerUtil.isInheritor((RClass)enclosing, SymbolUtil.getSymbolFullPath(symbol))) {
        return createTypeBySymbol(symbol, Context.INSTANCE_PROTECTED);
      }
    }

    return createTypeBySymbol(symbol, Context.INSTANCE);
  }

  @NotNull
  public static RType createTypeBySymbol(@Nullable Symbol symbol, @NotNull Context context) {
    if (symbol == null) {
      return REmptyType.INSTANCE;
    }

    // A typed symbol computes its own type for the context, and none of the checks below run for
    // it.
    if (symbol instanceof TypedSymbol) {
      return ((TypedSymbol)symbol).getType(context);
    }

    Type symbolType = symbol.getType();
    // Method-like symbols always give the empty type here; the message is logged only when debug
    // logging is on.
    if (Types.METHODS_LIKE.contains(symbolType)) {
      if (logger.isDebugEnabled()) {
        logger.debug("Method like symbol isn't expected here. It should be processed earlier. Symbol [" +
                     symbol.getType() + "] fqn : " + SymbolUtil.getSymbolFullQualifiedName(symbol));
      }
      return REmptyType.INSTANCE;
    }

    // A constant or global variable takes the type that the usage analyzer infers for its
    // definition. If the definition is not an RPsiElement, control falls through to the checks
    // below.
    if (symbolType == Type.CONSTANT || symbolType == Type.GLOBAL_VARIABLE) {
      PsiElement def = symbol.getPsiElement();
      if (def instanceof RPsiElement) {
        return RTypeUtil.getUsageType(UsageAnalyzer.createUsageAccess((RPsiElement)def));
      }
    }

    if (symbolType == Type.CLASS) {
      // These classes are matched by short name only and get collection types whose element type
      // is empty.
      if ("Array".equals(symbol.getName())) {
        return new RArrayType(symbol.getProject(), REmptyType.INSTANCE);
      }
      if ("Range".equals(symbol.getName())) {
        return new RRangeType(symbol.getProject(), REmptyType.INSTANCE);
      }
    }

    // The remaining modules, classes and files become symbol types bound to the given context. Any
    // other kind of symbol gives the empty type.
    if (Types.MODULE_OR_CLASS_OR_FILE.contains(symbolType)) {
      return RSymbolTypeImpl.create(symbol, context);
    }

    //TODO do we need to return types by other symbols?

    return REmptyType.INSTANCE;
  }

  @NotNull
  public static RType createBoolType(Project project) {
    // A missing TrueClass or FalseClass symbol adds an empty type to the union instead of failing.
    RType trueType = createTypeBySymbol(SymbolUtil.findSymbol(project, Type.CLASS, "TrueClass", null), Context.INSTANCE);
    RType falseType = createTypeBySymbol(SymbolUtil.findSymbol(project, Type.CLASS, "FalseClass", null), Context.INSTANCE);
    return RTypeUtil.union(trueType, falseType);
  }

  @NotNull
  public static RType createOrType(final RPsiElement first, final RPsiElement second) {
    // A first operand that is not an expression counts as the empty type. A second operand that is
    // not an expression is dropped, so only the first operand's type is returned.
    RType firstType = first instanceof RExpression ? ((RExpression)first).getType() : REmptyType.INSTANCE;
    if (second instanceof RExpression) {
      return RTypeUtil.union(firstType, ((RExpression)second).getType());
    }
    else {
      return firstType;
    }
  }

  @NotNull
  public static RType createTypeByFQN(Project project, String fqn) {
    return createTypeByFQN(project, fqn, Context.INSTANCE);
  }

  @NotNull
  public static RType createTypeByFQN(Project project, String fqn, Context context) {
    // Only a class or module lookup is tried here. A miss is logged only when the application runs
    // in internal mode.
    Symbol parent = SymbolUtil.findClassOrModule(project, fqn);
    if (parent == null) {
      if (ApplicationManager.getApplication().isInternal()) {
        logger.info("Cannot create type by fqn: " + fqn);
      }
      return REmptyType.INSTANCE;
    }
    else {
      return createTypeBySymbol(parent, context);
    }
  }

  @Nullable
  static RType createTypeForPrimitiveTypes(final Project project, String fqn) {
    // Aliases are compared ignoring case. For example, "INT" and "numeric" both map to Fixnum,
    // "str" maps to String, and "boolean" maps to the TrueClass|FalseClass union. Any other name
    // returns null, so callers can tell that no alias matched.
    if ("Numeric".equalsIgnoreCase(fqn) || "Integer".equalsIgnoreCase(fqn) || "int".equalsIgnoreCase(fqn)) {
      return createTypeBySymbol(SymbolUtil.findSymbol(project, Type.CLASS, "Fixnum", null), Context.INSTANCE);
    }
    if ("str".equalsIgnoreCase(fqn)) {
      return createTypeBySymbol(SymbolUtil.findSymbol(project, Type.CLASS, "String", null), Context.INSTANCE);
    }

    if ("TrueClass".equalsIgnoreCase(fqn) || "FalseClass".equalsIgnoreCase(fqn) || "Boolean".equalsIgnoreCase(fqn)) {
      return createBoolType(project);
    }

    return null;
  }

  public static RType createNotTypedObjectSymbolType(Project project) {
    RType result = createTypeByFQN(project, "Object");
    // Only a resolved symbol type is marked as not typed. If Object cannot be found, the empty
    // type is returned unchanged.
    if (result instanceof RSymbolTypeImpl) {
      ((RSymbolTypeImpl)result).setTyped(false);
    }
    return result;
  }
}
