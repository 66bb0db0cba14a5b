/*
 * In-memory Ruby file for an expression that has no real file on disk, built over a
 * LightVirtualFile whose file type is taken from the given name. An optional context element ties
 * its validity to that element. Copies made by clone are non-physical, record this fragment as
 * their original, and get their own view provider over a new light file holding the current text.
 * getViewProvider prefers that provider whenever it is set.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl;

import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.impl.PsiManagerEx;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.testFramework.LightVirtualFile;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyExpressionCodeFragment;

public class RubyExpressionCodeFragmentImpl extends RFileImpl implements RubyExpressionCodeFragment {
  private RPsiElement context;
  private boolean physical;
  private FileViewProvider clonedViewProvider;

  public RubyExpressionCodeFragmentImpl(Project project, @NonNls String name, CharSequence text, boolean physical) {
    super(((PsiManagerEx) PsiManager.getInstance(project)).getFileManager().createFileViewProvider(
            new LightVirtualFile(name, FileTypeManager.getInstance().getFileTypeByFileName(name), text), physical)
    );
    this.physical = physical;
    ((SingleRootFileViewProvider) getViewProvider()).forceCachedPsi(this);
  }

  protected RubyExpressionCodeFragmentImpl clone() {
    // The copy gets a clone of the current tree, so later edits to either fragment do not affect
    // the other.
    RubyExpressionCodeFragmentImpl clone = (RubyExpressionCodeFragmentImpl) cloneImpl((FileElement) calcTreeElement().clone());
    clone.physical = false;
    // Lets getOriginalFile on the copy lead back to this fragment.
    clone.myOriginalFile = this;
    SingleRootFileViewProvider cloneViewProvider = (SingleRootFileViewProvider) ((PsiManagerEx) getManager()).getFileManager()
            .createFileViewProvider(new LightVirtualFile(getName(), getLanguage(), getText()), false);
    // The new provider must return the clone itself, as in the constructor.
    cloneViewProvider.forceCachedPsi(clone);
    clone.clonedViewProvider = cloneViewProvider;
    return clone;
  }

  @Nullable
  public RPsiElement getContext() {
    return context;
  }

  @NotNull
  public FileViewProvider getViewProvider() {
    // Only clones set this field; fragments built by the constructor use the inherited provider.
    if (clonedViewProvider != null) {
      return clonedViewProvider;
    }
    return super.getViewProvider();
  }

  public boolean isValid() {
    if (!super.isValid()) return false;
    // A null context never invalidates the fragment; a context that has become invalid does.
    if (context != null && !context.isValid()) return false;
    return true;
  }

  public boolean isPhysical() {
    return physical;
  }

  public void setContext(RPsiElement context) {
    this.context = context;
  }
}
