package com.intellij.psi.impl.source;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.tree.IElementType;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for com.intellij.psi.impl.source.PsiFileImpl: a file whose tree is made from its view provider's text
 * when first asked for ({@link #getNode()}): a FileElement of the file's content type, parsed by that type.
 */
public abstract class PsiFileImpl implements PsiFile, Cloneable {
  private final FileViewProvider myViewProvider;
  private IElementType myElementType;
  private IElementType myContentElementType;
  private FileElement myTree;
  private String myName;
  protected PsiFile myOriginalFile;
  private Map<Key<?>, Object> myUserData;
  protected final PsiManager myManager;

  protected PsiFileImpl(IElementType elementType, IElementType contentElementType, FileViewProvider provider) {
    this(provider);
    init(elementType, contentElementType);
  }

  protected PsiFileImpl(FileViewProvider provider) {
    myViewProvider = provider;
    myManager = provider == null ? null : provider.getManager();
  }

  /** Whether this file is still the one its view provider serves for its file. */
  protected boolean isPsiUpToDate(VirtualFile vFile) {
    // Always true here; the host checks that the view provider for vFile still serves this very
    // file.
    return true;
  }

  protected void init(IElementType elementType, IElementType contentElementType) {
    myElementType = elementType;
    myContentElementType = contentElementType;
  }


  @Override
  public FileViewProvider getViewProvider() {
    return myViewProvider;
  }

  @Override
  public VirtualFile getVirtualFile() {
    return myViewProvider.getVirtualFile();
  }

  @Override
  public String getName() {
    return myName != null ? myName : getVirtualFile().getName();
  }

  /** A rename (refactoring) names the file anew; as the stand-in saves no document, the disk's file keeps its name. */
  @Override
  public PsiElement setName(String name) {
    myName = name;
    return this;
  }

  /** A file shows its name, as the host presents files in views. */
  public com.intellij.navigation.ItemPresentation getPresentation() {
    return new com.intellij.navigation.ItemPresentation() {
      @Override
      public String getPresentableText() {
        return getName();
      }
    };
  }

  @Override
  public PsiManager getManager() {
    return myViewProvider.getManager();
  }

  @Override
  public Project getProject() {
    PsiManager manager = getManager();
    return manager == null ? null : manager.getProject();
  }

  @Override
  public Language getLanguage() {
    return myElementType == null ? null : myElementType.getLanguage();
  }

  public synchronized FileElement getTreeElement() {
    if (myTree == null) {
      myTree = new FileElement(myContentElementType, myViewProvider.getContents());
      myTree.setPsi(this);
    }
    return myTree;
  }

  public FileElement calcTreeElement() {
    return getTreeElement();
  }

  /** A copy of this file whose tree is treeElementClone. */
  protected PsiFileImpl cloneImpl(FileElement treeElementClone) {
    try {
      PsiFileImpl clone = (PsiFileImpl)super.clone();
      clone.myTree = treeElementClone;
      clone.myUserData = null;
      treeElementClone.setPsi(clone);
      return clone;
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public ASTNode getNode() {
    return getTreeElement();
  }

  @Override
  public PsiElement getParent() {
    // Always null here; the host returns the containing directory, so walking up parents stops at
    // the file in this stub.
    return null;
  }

  @Override
  public PsiFile getContainingFile() {
    return this;
  }

  @Override
  public PsiFile getOriginalFile() {
    return myOriginalFile != null ? myOriginalFile : this;
  }

  public void setOriginalFile(PsiFile originalFile) {
    myOriginalFile = originalFile.getOriginalFile();
  }

  @Override
  public TextRange getTextRange() {
    return new TextRange(0, getTextLength());
  }

  @Override
  public int getStartOffsetInParent() {
    return 0;
  }

  @Override
  public int getTextOffset() {
    return 0;
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    visitor.visitFile(this);
  }

  /** The file's stub tree: the host builds one only for files it reads from the index; a file with its tree loaded has none. */
  public com.intellij.psi.stubs.StubElement getStub() {
    return null;
  }

  public void clearCaches() {
  }

  public void subtreeChanged() {
    clearCaches();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getUserData(Key<T> key) {
    return myUserData == null ? null : (T)myUserData.get(key);
  }

  @Override
  public <T> void putUserData(Key<T> key, T value) {
    if (myUserData == null) myUserData = new HashMap<Key<?>, Object>();
    if (value == null) myUserData.remove(key);
    else myUserData.put(key, value);
  }

  protected <T> T findChildByClass(Class<T> aClass) {
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) return aClass.cast(child);
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  protected <T> T[] findChildrenByClass(Class<T> aClass) {
    List<T> result = new ArrayList<T>();
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) result.add(aClass.cast(child));
    }
    return result.toArray((T[])Array.newInstance(aClass, result.size()));
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + ":" + getName();
  }
}
