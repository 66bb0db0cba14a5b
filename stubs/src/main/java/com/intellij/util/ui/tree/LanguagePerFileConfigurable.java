package com.intellij.util.ui.tree;

import com.intellij.lang.LanguagePerFileMappings;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.ColoredTableCellRenderer;

/**
 * Stand-in for com.intellij.util.ui.tree.LanguagePerFileConfigurable: the settings page of a per-file mapping (a value
 * for each file or folder, the project default for the rest). The stand-in host shows no page.
 */
public abstract class LanguagePerFileConfigurable<T> implements SearchableConfigurable {
  private final Project myProject;
  private final Class<T> myValueClass;
  private final LanguagePerFileMappings<T> myMappings;
  private final String myTreeTableTitle;
  private final String myOverrideQuestion;
  private final String myOverrideTitle;
  private VirtualFile mySelectedFile;

  protected LanguagePerFileConfigurable(Project project, Class<T> valueClass, LanguagePerFileMappings<T> mappings, String caption,
                                        String treeTableTitle, String overrideQuestion, String overrideTitle) {
    myProject = project;
    myValueClass = valueClass;
    myMappings = mappings;
    myTreeTableTitle = treeTableTitle;
    myOverrideQuestion = overrideQuestion;
    myOverrideTitle = overrideTitle;
  }

  public LanguagePerFileMappings<T> getMappings() {
    return myMappings;
  }

  /** The value a file would get without a mapping of its own: the mapping of its folders, else the project's. */
  public T getNewMapping(VirtualFile file) {
    for (VirtualFile f = file == null ? null : file.getParent(); f != null; f = f.getParent()) {
      T value = myMappings.getMappings().get(f);
      if (value != null) return value;
    }
    return myMappings.getMappings().get(null);
  }

  /** Selects the file's row. */
  public void selectFile(VirtualFile file) {
    // Only stored here; there is no tree table whose row could be selected.
    mySelectedFile = file;
  }

  protected abstract String visualize(T value);

  protected boolean handleDefaultValue(VirtualFile file, ColoredTableCellRenderer renderer) {
    return false;
  }
}
