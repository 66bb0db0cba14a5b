/*
 * Provides the Ruby-flavoured interactive console whose history pane turns printed output into
 * clickable hyperlinks as it grows. The constructor installs a UI-update callback that compares
 * the history document's line count with the count seen last time and rescans only the new range
 * through the shared hyperlink support, using whichever filters were supplied through the two
 * setters. Each time the language is set, the console's in-memory file gets the Ruby language
 * level and module taken from the project's modules. Sending input records the text, forces an
 * editor relayout and reapplies the Ruby language.
 */
package org.jetbrains.plugins.ruby.console;

import com.intellij.execution.console.LanguageConsoleImpl;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.impl.EditorHyperlinkSupport;
import com.intellij.lang.Language;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.util.ui.MacUIUtil;

import java.awt.AWTException;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

public class RubyLanguageConsole extends LanguageConsoleImpl {
    /**
     * Files count as console files when their copyable user data holds a value under this key;
     * isInLanguageConsole checks only for presence.
     */
    public static Key<RPsiElement> CONTEXT_KEY = new Key<RPsiElement>("RUBY_CONSOLE_CONTEXT_KEY");
    
    /**
     * Holds the text most recently passed to inputSent.
     */
    public String myLastInput;
    private Filter predefinedMessageFilter;
    private Filter customFilter;
    private final EditorHyperlinkSupport hyperlinkSupport;
    /**
     * Line count of the history document at the previous UI update; it is the start of the next
     * hyperlink scan.
     */
    private int historyLineCount;

    public RubyLanguageConsole(final Project project, final String title) {
      // The console edits an in-memory file named "Ruby Console" that starts empty.
      super(project, title, new LightVirtualFile("Ruby Console", RubyLanguage.INSTANCE, ""), true);
      setLanguage(RubyLanguage.INSTANCE);
      setUiUpdateRunnable(new Runnable() {
        public void run() {
          int count = getHistoryViewer().getDocument().getLineCount();
          if (historyLineCount < count) {
            updateHyperlinks(historyLineCount - 1, count - 2);
          }
          historyLineCount = count;
        }
      });
      // Bound to the history viewer, not the input editor, so only output shown in history gets
      // hyperlinks.
      hyperlinkSupport = new EditorHyperlinkSupport(getHistoryViewer(), project);
  }

    public void setLanguage(final Language language) {
        super.setLanguage(language);
        // Reruns on every language change, including the one in inputSent, so module or SDK
        // changes are picked up when the next input is sent.
        setupLanguageLevelForFile(getProject(), getVirtualFile(), getFile());
    }

    private static void setupLanguageLevelForFile(@NotNull final Project project,
                                                  @NotNull final VirtualFile vFile,
                                                  @NotNull final PsiFile psiFile){
        Module[] modules = ModuleManager.getInstance(project).getModules();

        LanguageLevel languageLevel = null;
        Module usedModule = null;
        // No break, so the last module with a Ruby SDK wins: with modules A (SDK), B (none), C
        // (SDK), C's level and C itself are stored.
        for (Module module : modules) {
            Sdk sdk = RubySdkType.findRubySdkForModule(module);
            if (sdk != null) {
                languageLevel = RubyLanguageLevelPusher.getEffectiveLanguageLevel(sdk);
                usedModule = module;
            }
        }

        // When no module has a Ruby SDK, neither file is touched and any earlier values stay.
        if (languageLevel != null) {
            vFile.putUserData(LanguageLevel.KEY, languageLevel);
            psiFile.putUserData(ModuleUtilCore.KEY_MODULE, usedModule);
        }
    }

    public void setCustomFilter(Filter customFilter) {
        this.customFilter = customFilter;
    }

    public void setPredefinedMessageFilter(Filter predefinedMessageFilter) {
        this.predefinedMessageFilter = predefinedMessageFilter;
    }

    public void inputSent(String s) {
        myLastInput = s;
        revalidateEditor();
        setLanguage(RubyLanguage.INSTANCE);
    }

    private void revalidateEditor() {
        getConsoleEditor().getComponent().revalidate();
        try {
            // Robot creation throws AWTException when the platform does not allow low-level input
            // control; the jiggle is then skipped and the cursor is still hidden.
            jiggleMouse();
        } catch (AWTException ignore) {
        }
        MacUIUtil.hideCursor();
    }

    private static void jiggleMouse() throws AWTException {
        Robot robot = new Robot();
        Point p = MouseInfo.getPointerInfo().getLocation();

        // Moves the pointer one pixel right, then one pixel left of where it started.
        robot.mouseMove(p.x + 1, p.y);
        robot.mouseMove(p.x - 1, p.y);
    }

    public static boolean isInLanguageConsole(PsiElement element){
      if (element.getContainingFile().getCopyableUserData(CONTEXT_KEY) != null){
        return true;
      }
      return false;
    }

    private void updateHyperlinks(int startLine, int endLine) {
        ApplicationManager.getApplication().assertIsDispatchThread();
        // Documents are committed first, because the filters may read PSI built from them.
        PsiDocumentManager.getInstance(getProject()).commitAllDocuments();
        hyperlinkSupport.highlightHyperlinks(customFilter, predefinedMessageFilter, startLine, endLine);
    }
}
