/*
 * Turns the text of a definition name into a path of parts. The base name, which getName returns,
 * is derived from that path, and renaming is delegated to RNameUtil. Ruby-aware visitors get a
 * dedicated callback.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.names;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/**
 * The name of a class, module or method definition: Foo, A::B, name, self.name (a singleton method's name holds the
 * receiver, a dot and the method name; its path is the receiver and the name).
 */
public class RNameImpl extends RPsiElementBase implements RName {
  public RNameImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRName(this);
    }
    else {
      super.accept(visitor);
    }
  }

  @NotNull
  public List<String> getPath() {
    // All whitespace is removed and dots become "::", so a singleton name and a scoped name are
    // split the same way. For example, "self . foo" becomes "self::foo" before it is handed to
    // qualifiedNameToPath.
    return RNameUtil.qualifiedNameToPath(getText().replaceAll("\\s", "").replace(".", "::"));
  }

  public boolean isGlobal() {
    return RNameUtil.isGlobal(this);
  }

  @NotNull
  public String getBaseName() {
    // The base name is derived from the whole path, so it follows any change to the text.
    return RNameUtil.getName(getPath());
  }

  @Override
  public String getName() {
    // getName is overridden so callers asking for the element's name get the base name, not the
    // full text.
    return getBaseName();
  }

  /** Renames the last part of the name (the defined class, module or method). */
  public void setName(final String name) {
    RNameUtil.rename(this, name);
  }
}
