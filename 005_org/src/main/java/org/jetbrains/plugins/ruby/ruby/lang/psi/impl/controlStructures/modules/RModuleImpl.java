/*
 * Represents a module definition as a stub-based container. Its qualified name is built by walking
 * up through enclosing modules and classes. Fields and constants are gathered through shared
 * holder utilities that read the stub when one exists, and methods are filtered out of the
 * structure elements. Ruby-aware visitors get a dedicated callback.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.modules;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.RContainerBodyUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.RStubBasedContainerBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RConstantHolderUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RFieldHolderUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RModuleStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** A module definition: module Name ... end. */
public class RModuleImpl extends RStubBasedContainerBase<RModuleStub> implements RModule {
  public RModuleImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public RModuleImpl(@NotNull final RModuleStub stub) {
    super(stub, RubyElementTypes.MODULE);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    // Only a Ruby-aware visitor gets visitRModule; others take the generic element handling.
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRModule(this);
    }
    else {
      super.accept(visitor);
    }
  }

  @Nullable
  public RName getModuleName() {
    return getDefinitionName();
  }

  /** The names of the enclosing modules and classes, then this module's name (A::B). */
  @Nullable
  public String getQualifiedName() {
    // The path is copied because the loop below inserts at the front, and the list returned by
    // getFullPath must stay unchanged.
    final List<String> path = new ArrayList<String>(getFullPath());
    if (!isGlobal()) {
      // The walk goes all the way to the file, past any non-container ancestors such as method
      // bodies. It only collects the paths of modules and classes.
      for (PsiElement parent = getParent(); parent != null; parent = parent.getParent()) {
        if (parent instanceof RModule || parent instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass) {
          // Each ancestor's path is inserted at the front, so outer names end up first. For module
          // A; module B; module C, C's [C] becomes [B, C] and then [A, B, C].
          path.addAll(0, ((RContainer)parent).getFullPath());
        }
      }
    }
    // An empty path gives null instead of an empty qualified name.
    return path.isEmpty() ? null : RNameUtil.getFullQualifiedNameByPath(path);
  }

  @NotNull
  public List<RField> getFieldsDeclarations() {
    // The stub is passed along so the utility can read it when present; without one it has to look
    // at the tree.
    return RFieldHolderUtil.collectFieldDeclarations(this, getStub());
  }

  @NotNull
  public List<RConstant> getConstantDeclarations() {
    return RConstantHolderUtil.collectConstantDeclarations(this, getStub());
  }

  @NotNull
  public List<RMethod> getMethods() {
    final List<RMethod> methods = new ArrayList<RMethod>();
    // Only structure elements that are methods are kept, in their order; other structure elements
    // are skipped.
    for (RPsiStructureElement element : getStructureElements()) {
      if (element instanceof RMethod) {
        methods.add((RMethod)element);
      }
    }
    return methods;
  }

  public Type getSymbolType() {
    // Modules always report the MODULE symbol type, whatever they contain.
    return Type.MODULE;
  }
}
