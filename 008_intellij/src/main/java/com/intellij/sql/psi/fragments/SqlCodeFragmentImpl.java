/*
 * Builds a PSI file over an in-memory LightVirtualFile of the given dialect, whose text stands for
 * one element of a content element type. The first constructor wraps that file in a
 * SingleRootFileViewProvider, so the dialect's parser builds the tree. The copy constructor reuses
 * the dialect, content type and name, marks the copy non-physical, links it to its original and
 * carries over the context. The context sits in a plain field that is null until setContext or the
 * copy constructor fills it, and getContext returns that field.
 */
package com.intellij.sql.psi.fragments;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiCodeFragment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.impl.SqlFileImpl;
import com.intellij.testFramework.LightVirtualFile;

/**
 * Code fragments of SQL: a file of one dialect holding a piece of SQL that stands for one element
 * of a given type (a table reference, a type, an expression). Its text is parsed by the dialect.
 */
public class SqlCodeFragmentImpl extends SqlFileImpl implements PsiCodeFragment, SqlCodeFragment {
  private final SqlLanguageDialect myDialect;
  private final IElementType myContentElementType;
  private final boolean myPhysical;
  /**
   * Not final, because setContext may replace it at any time; a copy holds the same element
   * reference as its original.
   */
  private PsiElement myContext;

  public SqlCodeFragmentImpl(Project project, SqlLanguageDialect dialect, IElementType contentElementType, String name,
                             CharSequence text, boolean physical) {
    super(new SingleRootFileViewProvider(PsiManager.getInstance(project), new LightVirtualFile(name, dialect, text), physical, dialect));
    myDialect = dialect;
    myContentElementType = contentElementType;
    myPhysical = physical;
  }

  /** A copy of original with other text: same dialect, element type and name; not physical, its original is original. */
  public SqlCodeFragmentImpl(SqlCodeFragmentImpl original, CharSequence text) {
    this(original.getProject(), original.myDialect, original.myContentElementType, original.getName(), text, false);
    // The copy first records its source file, then takes the context from original's field as it
    // stands at copy time; later changes to either field are not shared.
    setOriginalFile(original);
    myContext = original.myContext;
  }

  /** The type of the element the fragment stands for. */
  public IElementType getElementType() {
    return myContentElementType;
  }

  /** The element names in the fragment are resolved from (a schema, say); null for none. */
  public void setContext(PsiElement context) {
    myContext = context;
  }

  @Override
  public PsiElement getContext() {
    return myContext;
  }

  public boolean isPhysical() {
    return myPhysical;
  }

  /**
   * The root type of a fragment: a file type of the dialect that stands for one element of the
   * wrapped type. Nodes of a fragment are built as nodes of the wrapped type.
   */
  public static class FragmentElementType extends IFileElementType {
    private final IElementType myElementType;

    public FragmentElementType(Language dialect, IElementType elementType) {
      // The debug name is "SQL_FRAGMENT:" followed by the wrapped type's string form.
      super("SQL_FRAGMENT:" + elementType, dialect);
      myElementType = elementType;
    }

    public IElementType getElementType() {
      return myElementType;
    }
  }
}
