/*
 * Forms the common base of class definitions in the tree, working both on stubs and on full trees.
 * Name, superclass, fields and constants are read from the stub when one is attached. Otherwise
 * they are derived from the tree. Superclass resolution turns the written superclass name into a
 * symbol, then into class declarations other than this one. Methods and calls are filtered from
 * getStructureElements, and the qualified name is built by walking enclosing classes and modules.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.classes;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RBodyStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RSuperClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.RContainerBodyUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.RStubBasedContainerBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RConstantHolderUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RFieldHolderUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RContainerStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/**
 * Base of class definitions (class Name < Super ... end and class << object ... end): the name and superclass come
 * from the stub when there is one, else from the tree.
 */
public abstract class RClassBase<T extends RContainerStub> extends RStubBasedContainerBase<T> implements RClass {
  /**
   * Builds the element from a parsed tree node, so no stub is attached and getters read the tree.
   */
  public RClassBase(@NotNull final ASTNode node) {
    super(node);
  }

  /**
   * Builds the element from an index stub. Getters read the stub until the tree is loaded.
   */
  public RClassBase(@NotNull final T stub, @NotNull final IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    // All class kinds share the visitRClass callback; non-Ruby visitors fall back to the
    // superclass.
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRClass(this);
    }
    else {
      super.accept(visitor);
    }
  }

  @Nullable
  public RName getClassName() {
    // Same as getDefinitionName, inherited from the container base.
    return getDefinitionName();
  }

  /** The qualified name: the names of the enclosing classes and modules, then this class's name (A::B::C). */
  @Nullable
  public String getQualifiedName() {
    // Starts from this class's own path segments; the list is copied so the inserts below do not
    // change what getFullPath returned.
    final List<String> path = new ArrayList<String>(getFullPath());
    // A global class skips the walk, so its own path is already the whole name.
    if (!isGlobal()) {
      for (PsiElement parent = getParent(); parent != null; parent = parent.getParent()) {
        if (parent instanceof RClassBase) {
          // Each enclosing class's path is inserted in front. For example, if M's path is [M], C's
          // is [C] and D's is [D], nesting D in C in M gives [C, D] and then [M, C, D], that is
          // M::C::D.
          path.addAll(0, ((RClassBase)parent).getFullPath());
          // The walk stops after the first enclosing class that is global; its path is already
          // complete.
          if (((RClassBase)parent).isGlobal()) break;
        }
        else if (parent instanceof RModule) {
          // Modules are prepended too but never stop the walk, whether or not they are global.
          path.addAll(0, ((RModule)parent).getFullPath());
        }
      }
    }
    // An empty path, such as a class with no name yet, gives null rather than an empty string.
    return path.isEmpty() ? null : RNameUtil.getFullQualifiedNameByPath(path);
  }

  @Nullable
  public RBodyStatement getBody() {
    // Returns the direct body child, or null before the body is parsed.
    return PsiTreeUtil.getChildOfType(this, RBodyStatement.class);
  }

  @Nullable
  public RSuperClass getPsiSuperClass() {
    // The tree element for "< Super", or null; this always reads the tree, never the stub.
    return PsiTreeUtil.getChildOfType(this, RSuperClass.class);
  }

  /** The superclass as written: a name (RStubName); null without a superclass. */
  @Nullable
  public Object getSuperClassValue() {
    final T stub = getStub();
    // The stub's type parameter is a generic container stub, so only a class stub carries a
    // superclass. Any other stub kind falls through to the tree.
    if (stub instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RClassStub) {
      return ((org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RClassStub)stub).getSuperClass();
    }
    // Looks for the SUPER_CLASS child by element type and returns null when the class has no "<"
    // part.
    final PsiElement superClass = RContainerBodyUtil.getChildOfNodeType(this, RubyElementTypes.SUPER_CLASS);
    if (superClass == null) {
      return null;
    }
    // The first Ruby element inside that node is the written superclass expression.
    final RPsiElement expression = PsiTreeUtil.getChildOfType(superClass, RPsiElement.class);
    // RNameUtil.createName turns it into the name value; with no expression, for example "class A
    // <" while typing, the result is null.
    return expression != null ? RNameUtil.createName(expression) : null;
  }

  @Nullable
  public Symbol resolveSuperClassSymbol(final PsiElement context) {
    // Only a name value (RStubName) can be resolved; anything else yields null.
    final Object value = getSuperClassValue();
    if (!(value instanceof RStubName)) {
      return null;
    }
    // The name's path is looked up among class types in class context, relative to this class and
    // to the given context.
    return SymbolUtil.findSymbolInContext(this, ((RStubName)value).getPath(), SymbolUtil.getClassTypes(), Context.CLASS, context);
  }

  @NotNull
  public List<RClass> resolveSuperClass(final PsiElement context) {
    final Symbol symbol = resolveSuperClassSymbol(context);
    final List<RClass> result = new ArrayList<RClass>();
    if (symbol != null) {
      // A symbol may have several declarations, one per reopening of the class, so all are
      // collected.
      for (PsiElement declaration : symbol.getAllDeclarations(context)) {
        // This class is left out, so a superclass name that resolves back to this class does not
        // list the class as its own superclass.
        if (declaration instanceof RClass && declaration != this) {
          result.add((RClass)declaration);
        }
      }
    }
    return result;
  }

  @Nullable
  public RCall findCall(final RubyCallType type) {
    // Returns the first matching call in getStructureElements order, or null.
    final List<RCall> calls = findCallsOfType(type);
    return calls.isEmpty() ? null : calls.get(0);
  }

  @NotNull
  public List<RCall> findCallsOfType(final RubyCallType type) {
    final List<RCall> calls = new ArrayList<RCall>();
    // Only calls that appear among this class's structure elements are considered; calls deeper
    // inside methods are not seen here unless that list contains them.
    for (RPsiStructureElement element : getStructureElements()) {
      if (element instanceof RCall && ((RCall)element).getCallType() == type) {
        calls.add((RCall)element);
      }
    }
    return calls;
  }

  @NotNull
  public List<RField> getFieldsDeclarations() {
    // Passes the stub, which may be null, so that RFieldHolderUtil can choose between stub and
    // tree.
    return RFieldHolderUtil.collectFieldDeclarations(this, getStub());
  }

  @NotNull
  public List<RConstant> getConstantDeclarations() {
    // Passes the stub the same way for constants.
    return RConstantHolderUtil.collectConstantDeclarations(this, getStub());
  }

  @NotNull
  public List<RMethod> getMethods() {
    final List<RMethod> methods = new ArrayList<RMethod>();
    // Methods are taken from the same structure-element list, in its order.
    for (RPsiStructureElement element : getStructureElements()) {
      if (element instanceof RMethod) {
        methods.add((RMethod)element);
      }
    }
    return methods;
  }

  public Type getSymbolType() {
    // Every subclass reports the CLASS symbol type here.
    return Type.CLASS;
  }
}
