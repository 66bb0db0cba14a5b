/*
 * Builds the context-menu list of JavaScript libraries for the current file, one toggle action per
 * library from the project's library manager. Libraries are sorted with ordinary ones first, each
 * part by name ignoring case, and one Predefined separator goes before the first predefined entry.
 * Each action records at creation whether its library is associated with the file. Running it
 * associates or disassociates the library for that file under the write lock, then commits the
 * manager's changes.
 */
package com.intellij.lang.javascript.library.ui;

import com.intellij.lang.javascript.library.JSLibraryManager;
import com.intellij.lang.javascript.library.JSLibraryMappings;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.Separator;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.webcore.libraries.ScriptingLibraryManager;
import com.intellij.webcore.libraries.ScriptingLibraryMappings;
import com.intellij.webcore.libraries.ScriptingLibraryModel;
import com.intellij.webcore.libraries.ui.ScriptingLibraryIcons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSLibraryListGroup extends ActionGroup {

  @NotNull
  public AnAction[] getChildren(@Nullable final AnActionEvent e) {
    // Without an event, or a PSI file in it, the menu is empty.
    if (e == null) return AnAction.EMPTY_ARRAY;
    final PsiFile file = e.getData(LangDataKeys.PSI_FILE);
    if (file == null) return AnAction.EMPTY_ARRAY;
    return getLibraryActions(e.getProject(), file.getVirtualFile());
  }

  /**
   * Menu item for one library; myIsInUse decides both its look and whether running it adds or
   * removes the file's association.
   */
  private static class MySetJsLibraryAction extends AnAction {

    private static Icon USED_ICON = ScriptingLibraryIcons.CHECKED_ICON;
    private static Icon UNUSED_ICON = ScriptingLibraryIcons.UNCHECKED_ICON;

    private boolean myIsInUse;
    private final ScriptingLibraryModel myLibrary;
    private final JSLibraryMappings myMappings;

    private MySetJsLibraryAction(final ScriptingLibraryModel library,
                                 final boolean isInUse,
                                 final JSLibraryMappings mappings) {
      // Text is the library name, while the description and icon reflect the state passed in.
      super(library.getName(), isInUse ? "Don't use library" : "Use library", isInUse ? USED_ICON : UNUSED_ICON);
      myIsInUse = isInUse;
      myLibrary = library;
      myMappings = mappings;
    }


    @Override
    public void update(AnActionEvent e) {
      final Presentation presentation = e.getPresentation();
      final PsiFile file = e.getData(LangDataKeys.PSI_FILE);
      if (file == null) return;
      final VirtualFile virtualFile = file.getVirtualFile();

      // Only unused items are checked: when the library already reaches this file through a wider
      // mapping, the item is disabled and shown with the checked icon.
      if (!myIsInUse && isLibraryUsedOnContainingFolderOrProject(virtualFile)) {
        presentation.setEnabled(false);
        presentation.setIcon(USED_ICON);
        presentation.setDescription("Already set for containing folder or project.");
      }
    }

    public void actionPerformed(AnActionEvent e) {
      if (e == null) return;

      Project project = e.getProject();
      if (project == null) return;

      final PsiFile file = e.getData(LangDataKeys.PSI_FILE);
      if (file == null) return;
      final VirtualFile virtualFile = file.getVirtualFile();

      // Mappings are changed only while the write lock is held; it is released after
      // commitChanges, so the commit runs under it too.
      final AccessToken writeToken = ApplicationManager.getApplication().acquireWriteActionLock(getClass());
      final JSLibraryManager manager = (JSLibraryManager) ServiceManager.getService(project, JSLibraryManager.class);
      // The mappings edited here come from the manager, not from myMappings.
      ScriptingLibraryMappings mappings = manager.getLibraryMappings();

      if (!myIsInUse) {
        mappings.associate(virtualFile, myLibrary.getName(), myLibrary.isPredefined());
      }
      else {
        mappings.disassociate(virtualFile, myLibrary.getName());
      }

      manager.commitChanges();
      writeToken.finish();
    }

    /**
     * Uses one representative library file, taken from the compact files or, when there are none,
     * from the source files. A library with no files at all counts as unused; otherwise myMappings
     * decides whether that file applies to the given one.
     */
    private boolean isLibraryUsedOnContainingFolderOrProject(VirtualFile file) {
      Set<VirtualFile> libFiles = myLibrary.getCompactFiles();
      if (libFiles.size() == 0) {
        libFiles = myLibrary.getSourceFiles();
      }
      if (libFiles.size() == 0) return false;

      final VirtualFile libFile = libFiles.iterator().next();
      return myMappings.isApplicable(libFile, file);
    }
  }

  private static AnAction[] getLibraryActions(Project project, VirtualFile file) {
    final List<AnAction> actions = new ArrayList<AnAction>();
    final ScriptingLibraryManager libraryManager =
      (ScriptingLibraryManager) ServiceManager.getService(project, JSLibraryManager.class);

    final JSLibraryMappings mappings = (JSLibraryMappings) ServiceManager.getService(project, JSLibraryMappings.class);
    // A missing service, or a PSI file without a virtual file, gives an empty menu.
    if (libraryManager == null || mappings == null || file == null) {
      return actions.toArray(new AnAction[actions.size()]);
    }

    List<ScriptingLibraryModel> libraries = sort(libraryManager.getAllLibraries());
    if (libraries == null) return actions.toArray(new AnAction[actions.size()]);
    boolean predefinedSeparator = false;
    for (ScriptingLibraryModel library : libraries) {
      // Because sort puts predefined libraries last, the flag makes the separator appear once,
      // just before the first of them.
      if (library.isPredefined() && !predefinedSeparator) {
        actions.add(new Separator("Predefined"));
        predefinedSeparator = true;
      }
      actions.add(new MySetJsLibraryAction(library, mappings.isAssociatedWith(file, library.getName()), mappings));
    }
    return actions.toArray(new AnAction[actions.size()]);
  }

  @Nullable
  private static List<ScriptingLibraryModel> sort(ScriptingLibraryModel[] libraries) {
    if (libraries == null) return null;
    final List<ScriptingLibraryModel> result = new ArrayList<ScriptingLibraryModel>();

    result.addAll(Arrays.asList(libraries));
    Collections.sort(result, new Comparator<ScriptingLibraryModel>() {
      @Override
      public int compare(ScriptingLibraryModel lib1, ScriptingLibraryModel lib2) {
        if (lib1.isPredefined() != lib2.isPredefined()) return (lib1.isPredefined() ? 1 : 0) - (lib2.isPredefined() ? 1 : 0);
        return lib1.getName().compareToIgnoreCase(lib2.getName());
      }
    });

    return result;
  }

}
