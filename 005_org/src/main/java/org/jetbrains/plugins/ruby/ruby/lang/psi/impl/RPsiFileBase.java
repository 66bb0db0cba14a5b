/*
 * Base PSI file for Ruby that lazily computes and caches per-file data: structure elements,
 * constant, global and field declarations, calls whose call type is a RubyFileCallType, the scope
 * and the control flow. Each cache is filled on its first getter call, from the stub when one
 * exists and otherwise from the tree. clearCaches and subtreeChanged both drop every cache at
 * once, so the next getter call recomputes it from the current tree. The virtual file falls back
 * to the original file's for copies, and the language level comes from a system property or the
 * element's pushed level.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl;

import com.intellij.codeInsight.controlflow.ControlFlow;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.Scope;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.impl.ScopeImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.LoadPathUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.impl.RControlFlowBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.RStubBasedContainerBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RConstantHolderUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RFieldHolderUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RGlobalVarHolderUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyFileCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyRecursiveElementVisitor;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public abstract class RPsiFileBase extends PsiFileImpl implements RFile {
  /**
   * Cached results: null means not yet computed, and resetCaches sets all seven back to null.
   */
  private List<RPsiStructureElement> structureElements;
  private List<RConstant> constantDeclarations;
  private List<RGlobalVariable> globalVarDefinitions;
  private List<RField> fieldDeclarations;
  private List<RCall> cachedRequires;
  private Scope cachedScope;
  private ControlFlow cachedControlFlow;

  protected RPsiFileBase(IElementType elementType, IElementType contentElementType, FileViewProvider provider) {
    super(elementType, contentElementType, provider);
  }

  public RPsiFileBase(FileViewProvider viewProvider) {
    super(viewProvider);
  }

  @Nullable
  public RContainer getParentContainer() {
    // A file is the outermost container, so it has no parent container.
    return null;
  }

  public void clearCaches() {
    super.clearCaches();
    resetCaches();
  }

  /**
   * After an edit, the cached lists could point at stale elements, so they are cleared and rebuilt
   * on demand.
   */
  public void subtreeChanged() {
    super.subtreeChanged();
    resetCaches();
  }

  @NotNull
  public FileType getFileType() {
    final FileType fileType = getViewProvider().getVirtualFile().getFileType();
    return fileType;
  }

  private void resetCaches() {
    structureElements = null;
    constantDeclarations = null;
    globalVarDefinitions = null;
    fieldDeclarations = null;
    cachedScope = null;
    cachedControlFlow = null;
    cachedRequires = null;
  }

  /**
   * Ruby visitors get the Ruby-specific visitRFile callback, and any other visitor gets the
   * generic visitFile.
   */
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor) visitor).visitRFile(this);
    } else {
      visitor.visitFile(this);
    }
  }

  public List<RPsiElement> getStatements() {
    // Relies on the file tree having a compound statement child, which getCompoundStatement is
    // annotated to return non-null.
    return getCompoundStatement().getStatements();
  }

  @NotNull
  public RCompoundStatement getCompoundStatement() {
    return PsiTreeUtil.getChildOfType(this, RCompoundStatement.class);
  }

  @NotNull
  public final List<RPsiStructureElement> getStructureElements() {
    if (structureElements == null) {
      // getStub() is null when the file is backed by its tree; the helper receives it and uses
      // whichever source is available.
      structureElements = RContainerUtil.getStructureElements(this, getStub());
    }

    return structureElements;
  }

  @NotNull
  public List<RField> getFieldsDeclarations() {
    if (fieldDeclarations == null) {
      fieldDeclarations = RFieldHolderUtil.collectFieldDeclarations(this, getStub());
    }

    return fieldDeclarations;
  }

  @NotNull
  public List<RConstant> getConstantDeclarations() {
    if (constantDeclarations == null) {
      constantDeclarations = RConstantHolderUtil.collectConstantDeclarations(this, getStub());
    }

    return constantDeclarations;
  }

  @NotNull
  public final List<RGlobalVariable> getGlobalVarDefinitions() {
    if (globalVarDefinitions == null) {
      globalVarDefinitions = RGlobalVarHolderUtil.collectGlobalVarDeclarations(this, getStub());
    }

    return globalVarDefinitions;
  }

  /**
   * Files with no backing virtual file of their own borrow the original file's. The check against
   * this keeps a file that is its own original from asking itself again.
   */
  public VirtualFile getVirtualFile() {
    VirtualFile baseFile = super.getVirtualFile();
    if (baseFile == null) {
      PsiFile originalFile = getOriginalFile();
      if (originalFile != null && originalFile != this) {
        baseFile = originalFile.getVirtualFile();
      }
    }
    return baseFile;
  }

  protected RFile getRFile() {
    // Assumes the original file is an RFile; any other file type would throw ClassCastException.
    return (RFile) getOriginalFile();
  }

  @NotNull
  public synchronized List<RCall> getRequires() {
    if (cachedRequires == null) {
      cachedRequires = collectRequires(this);
    }

    return cachedRequires;
  }

  /**
   * Collects calls whose call type is a RubyFileCallType. With a stub, it walks the structure
   * elements and recurses into each nested container, so a matching call inside a class that is
   * itself a container is still found. Without a stub, a recursive visitor scans the PSI tree.
   */
  private static List<RCall> collectRequires(RContainer container) {
    final List<RCall> list = new ArrayList<RCall>();
    // A container that is not a file is cast to RStubBasedContainerBase to reach its stub.
    StubElement stub = container instanceof RPsiFileBase ? ((RPsiFileBase) container).getStub() : ((RStubBasedContainerBase) container).getStub();
    if (stub != null) {
      for (RPsiStructureElement element : container.getStructureElements()) {
        if (element instanceof RCall && ((RCall) element).getCallType() instanceof RubyFileCallType) {
          list.add((RCall) element);
        }

        if (element instanceof RContainer) {
          list.addAll(collectRequires((RContainer) element));
        }
      }
    } else {
      container.accept(new RubyRecursiveElementVisitor() {
        public void visitRCall(RCall rCall) {
          if (rCall.getCallType() instanceof RubyFileCallType) {
            list.add(rCall);
          }
        }
      });
    }

    return list;
  }

  public boolean isGlobal() {
    return false;
  }

  public Collection<VirtualFile> getLoadPath() {
    return LoadPathUtil.getLoadPath(this);
  }

  public String getFullName() {
    // Uses the virtual file resolved above, so a copy reports its original file's name.
    return getVirtualFile().getName();
  }

  @NotNull
  public List<String> getFullPath() {
    // Path of exactly one element, the file's own name.
    return Collections.singletonList(getName());
  }

  @NotNull
  public Scope getScope() {
    if (cachedScope == null) {
      cachedScope = new ScopeImpl(this);
    }

    return cachedScope;
  }

  @NotNull
  public ControlFlow getControlFlow() {
    if (cachedControlFlow == null) {
      final RControlFlowBuilder builder = new RControlFlowBuilder();
      // The flow is built once and then reused until a tree change or clearCaches resets the
      // cache.
      cachedControlFlow = builder.buildControlFlow(this);
    }

    return cachedControlFlow;
  }

  @NotNull
  public LanguageLevel getLanguageLevel() {
    // Only the exact value "true" forces RUBY19. Any other value, or no value, falls through to
    // the pushed level, and DEFAULT applies when none is pushed.
    final String p = System.getProperty("force.ruby.19.support");
    if ("true".equals(p)) {
      return LanguageLevel.RUBY19;
    }
    final LanguageLevel l = RubyLanguageLevelPusher.getLanguageLevelByElement(this);
    return l != null ? l : LanguageLevel.DEFAULT;
  }

  public PsiReference getReferenceEx(boolean incompleteCode) {
    // The incompleteCode flag is ignored; this returns the same value as the plain reference
    // lookup.
    return getReference();
  }

  public Type getSymbolType() {
    return Type.FILE;
  }
}
