/*
 * Root of the database element tree, bound to a containing file and showing the project's name and
 * icon. It has no database parent, its PSI parent is the file, and its children are the data
 * sources the project's DbPsiFacade reports, fetched again on every call.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.DatabaseMessages;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.PlatformIcons;

import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbProjectElementImpl extends DbElementImpl implements DbProjectElement {
  /**
   * One shared type instance for every project element; it is an anonymous subclass with no second
   * argument.
   */
  static final DbElementType TYPE = new DbElementType(DatabaseMessages.message("type.name.project"), null) {
  };

  protected DbProjectElementImpl(PsiFile containingFile) {
    super(containingFile);
  }

  @NotNull
  public DbElementType getType() {
    //noinspection ConstantConditions
    return TYPE;
  }

  @Nullable
  public DbElement getDbParent() {
    return null;
  }

  public PsiElement getParent() {
    return getContainingFile();
  }

  public String getName() {
    return getContainingFile().getProject().getName();
  }

  @Nullable
  public Icon getIcon() {
    return PlatformIcons.PROJECT_ICON;
  }

  @NotNull
  public List<? extends DbElement> getDbChildren() {
    //noinspection ConstantConditions
    return getDataSources();
  }

  public List<DbDataSourceElement> getDataSources() {
    checkValid();
    // Arrays.asList gives a fixed-size list view over the array the facade returns.
    return Arrays.asList(DbPsiFacade.getInstance(getContainingFile().getProject()).getDataSources());
  }

}
