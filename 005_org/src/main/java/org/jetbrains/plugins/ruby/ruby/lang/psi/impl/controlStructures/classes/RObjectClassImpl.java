/*
 * Represents a singleton class block as a stub-based container. Its path, and so its name, comes
 * from the stub when one exists and otherwise from the object child's text. Visitors that know
 * Ruby elements get a dedicated callback.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.classes;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RClassObject;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RObjectClassStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** The singleton class of an object: class << object ... end. Its name is the object's text (self in class << self). */
public class RObjectClassImpl extends RClassBase<RObjectClassStub> implements RObjectClass {
  public RObjectClassImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public RObjectClassImpl(@NotNull final RObjectClassStub stub) {
    super(stub, RubyElementTypes.OBJECT_CLASS);
  }

  /**
   * A Ruby-aware visitor gets visitRObjectClass. Any other visitor falls back to the generic
   * element handling, so generic tree walks still reach this node.
   */
  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRObjectClass(this);
    }
    else {
      super.accept(visitor);
    }
  }

  @Nullable
  public RClassObject getObject() {
    return PsiTreeUtil.getChildOfType(this, RClassObject.class);
  }

  @NotNull
  public List<String> getFullPath() {
    final RObjectClassStub stub = getStub();
    // With a stub the stored path is used, so no tree is loaded. The tree branch below only runs
    // on an element built from a parsed file.
    if (stub != null) {
      return stub.getStubName().getPath();
    }
    final RClassObject object = getObject();
    // The object's text is trimmed so surrounding spaces do not leak into the name. For class <<
    // self the path is ["self"]; broken code with no object gives an empty path.
    return object != null ? Collections.singletonList(object.getText().trim()) : Collections.<String>emptyList();
  }

  public String getPresentableName() {
    // Prefixes the name with "<< ", so for class << self this yields "<< " followed by whatever
    // getName derives from the path.
    return "<< " + getName();
  }
}
