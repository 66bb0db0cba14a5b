/*
 * Flags the src attribute of a script tag whose value contains a library URL that resolves to
 * nothing. In on-the-fly runs it also offers a quick fix that downloads the file and registers it
 * as a global scripting library. The fix runs the download synchronously under a cancellable
 * progress dialog and repeats it while the user asks to retry after an error. It then reports the
 * outcome in a balloon below the caret. The library is created inside a write action, deferred to
 * the event queue outside unit tests, and the file holding the tag is then associated with the new
 * library.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.documentation.JSExternalLibraryDocBundle;
import com.intellij.lang.javascript.library.JSLibReferenceResolver;
import com.intellij.lang.javascript.library.JSLibraryManager;
import com.intellij.lang.javascript.library.JSLibraryMappings;
import com.intellij.lang.javascript.library.JSLibraryUtil;
import com.intellij.lang.javascript.library.download.JSDownloadManager;
import com.intellij.lang.javascript.library.ui.JSScriptingContextProvider;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.ui.popup.Balloon;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.XmlElementVisitor;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.util.net.IOExceptionDialog;
import com.intellij.webcore.ScriptingFrameworkDescriptor;
import com.intellij.webcore.libraries.ScriptingLibraryManager;
import com.intellij.webcore.libraries.ScriptingLibraryMappings;
import com.intellij.webcore.libraries.ScriptingLibraryModel;

import java.awt.Component;
import java.awt.Point;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public class JSUnresolvedLibraryURLInspection extends JSInspection {
  /**
   * One fix instance is shared by every problem this inspection reports, so a test root set on it
   * applies to all later downloads through it.
   */
  public static final DownloadLibraryQuickFix DOWNLOAD_LIB_FIX = new DownloadLibraryQuickFix();
  public static final String DOWNLOAD_LIB_FIX_NAME = DOWNLOAD_LIB_FIX.getName();

  @Override
  protected PsiElementVisitor createVisitor(final ProblemsHolder holder, LocalInspectionToolSession session) {
    return new XmlElementVisitor() {
      @Override
      public void visitXmlAttribute(XmlAttribute attribute) {
        // Only the src attribute of a script tag is examined, and values without a library URL are
        // skipped before any resolving is attempted.
        if ("script".equals(attribute.getParent().getName())) {
          if ("src".equals(attribute.getName())) {
            final XmlAttributeValue valueElement = attribute.getValueElement();
            if (valueElement != null && JSLibraryUtil.containsLibURL(valueElement.getValue())) {
              final PsiReference libRef = JSLibReferenceResolver.getLibReference(valueElement);
              // A problem is reported both when no library reference can be built and when one
              // exists but does not resolve; batch runs get the problem with an empty fix array.
              if (libRef == null || libRef.resolve() == null) {
                final LocalQuickFix[] fixes = holder.isOnTheFly() ? new LocalQuickFix[]{DOWNLOAD_LIB_FIX} : LocalQuickFix.EMPTY_ARRAY;
                holder.registerProblem(valueElement,
                                       getDisplayName(),
                                       ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
                                       attribute.getValueTextRange(),
                                       fixes);
              }
            }
          }
        }
      }
    };
  }

  @Override
  @Nls
  @NotNull
  public String getDisplayName() {
    return JSBundle.message("js.library.unresolved.url.inspection.name");
  }

  public static class DownloadLibraryQuickFix implements LocalQuickFix {
    /**
     * Null unless set; it is handed to each new download manager created by download.
     */
    private String myTestRoot;

    public void setTestRoot(String testRoot) {
      myTestRoot = testRoot;
    }

    @NotNull
    @Override
    public String getName() {
      return JSBundle.message("js.library.download.fix");
    }

    @NotNull
    public String getFamilyName() {
      return getName();
    }

    @Override
    public void applyFix(@NotNull final Project project, @NotNull final ProblemDescriptor descriptor) {
      final PsiElement attrValue = descriptor.getPsiElement();
      // Strips every double and single quote from the value's text, including any inside it, so
      // the text "a.js" becomes a.js.
      final String location = attrValue.getText().replace("\"", "").replace("'", "");
      // May be null when no text editor is selected; status balloons are then skipped.
      final Editor editor = FileEditorManager.getInstance(project).getSelectedTextEditor();
      download(descriptor.getPsiElement().getContainingFile().getVirtualFile(), editor, project, location);
    }

    /**
     * Returns true only when the download manager holds no error after the last attempt; a library
     * is added only when the manager returned a target path.
     */
    public boolean download(final VirtualFile refFile,
                            final Editor editor,
                            final Project project,
                            final String location) {
      boolean doDownload = false;
      final boolean isInTestMode = ApplicationManager.getApplication().isUnitTestMode();
      final JSDownloadManager downloadManager = new JSDownloadManager(myTestRoot);
      final Runnable runnable = new Runnable() {
        @Override
        public void run() {
          final ProgressIndicator progress = ProgressManager.getInstance().getProgressIndicator();
          if (!isInTestMode) {
            // Outside tests the manager reports to the progress dialog's indicator, which is
            // fetched inside the runnable because it exists only while the process runs.
            downloadManager.setProgressIndicator(progress);
          }
          final String targetPath = downloadManager.download(location);
          if (targetPath != null) {
            addLibrary(refFile, project, targetPath, location);
          }
        }
      };

      // A run that is not cancelled but leaves an error shows an error balloon and then a dialog
      // whose answer decides whether the same manager downloads again. In test mode no dialog is
      // shown, so the loop ends after one pass.
      do {
        doDownload = false;
        if (ProgressManager.getInstance().runProcessWithProgressSynchronously(runnable, "Downloading Library", true, project)) {
          doDownload = false;
          if (downloadManager.getLastError() != null) {
            if (!isInTestMode) {
              if (editor != null) {
                showStatus(project, editor, downloadManager.getLastError(), MessageType.ERROR);
              }
              doDownload = IOExceptionDialog.showErrorDialog("Download Error", "Can not download from " + location + ". ");
            }
          }
        }
      }
      while (doDownload);
      // Success depends only on the manager's last error, so a cancelled run without a recorded
      // error still counts as success here.
      if (downloadManager.getLastError() == null) {
        if (!isInTestMode && editor != null) {
          showStatus(project, editor, "Successfully downloaded " + downloadManager.getActualSource(), MessageType.INFO);
        }
        return true;
      }

      return false;
    }

    private static void showStatus(final Project project, final Editor editor, final String message, MessageType messageType) {
      final Component component = editor.getComponent();
      final Balloon balloon =
        JBPopupFactory.getInstance().createHtmlTextBalloonBuilder(message, messageType.getDefaultIcon(), messageType.getPopupBackground(), null).
          createBalloon();
      component.getBounds();
      // The balloon is anchored 20 pixels below the caret's point, measured relative to the editor
      // component.
      final Point position = editor.logicalPositionToXY(editor.getCaretModel().getLogicalPosition());
      position.translate(0, 20);
      final RelativePoint point = new RelativePoint(component, position);
      balloon.show(point, Balloon.Position.below);
      // Registering with the project disposes the balloon when the project closes, if it has not
      // been disposed already.
      Disposer.register(project, balloon);
    }

    private static void addLibrary(final VirtualFile refFile, final Project project, final String libPath, final String location) {
      // In unit tests the library is added at once so the caller sees it on return; otherwise it
      // is queued to the event thread, where the write action below may run.
      if (ApplicationManager.getApplication().isUnitTestMode()) {
        doAddLibrary(refFile, project, libPath, location);
      } else {
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          @Override
          public void run() {
            doAddLibrary(refFile, project, libPath, location);
          }
        });
      }
    }

    private static void doAddLibrary(final VirtualFile refFile, final Project project, final String libPath, final String location) {
      // The token is finished in the finally block, so the write action ends even if creating the
      // library fails.
      final AccessToken token = WriteAction.start();

      try {
        final String libName = JSLibraryUtil.getLibName(location);
        final ScriptingLibraryManager libraryManager = ServiceManager.getService(project, JSLibraryManager.class);
        final LibraryTable libTable = libraryManager.getLibraryTable(ScriptingLibraryModel.LibraryLevel.GLOBAL);
        // A global library of that name is reused as is: nothing is created, and no mapping is
        // added for the referring file.
        final Library library = libTable.getLibraryByName(libName);

        if (library == null) {
          final String libUrl = JSLibraryUtil.getCanonicalUrl(libPath);
          assert libUrl != null;
          String docUrl = null;
          // A documentation URL is set only when a framework is detected from the library URL and
          // the doc bundle has a key for its name and version; otherwise it stays null.
          final ScriptingFrameworkDescriptor framework = JSScriptingContextProvider.detectFramework(libUrl);
          if (framework != null) {
            final String key = JSExternalLibraryDocBundle.getBaseKey(framework.getFrameworkName(), framework.getFrameworkVersion());
            if (key != null) {
              docUrl = JSExternalLibraryDocBundle.getBaseUrl(key);
            }
          }
          libraryManager.createSourceLibrary(libName, libUrl, docUrl, ScriptingLibraryModel.LibraryLevel.GLOBAL, framework);
          // The mapping is made before commitChanges, so the association and the new library are
          // committed together.
          addMapping(project, refFile, libName);
          libraryManager.commitChanges();
        }
      }
      finally {
        token.finish();
      }
    }

    private static void addMapping(final Project project, final VirtualFile file, final String libName) {
      final ScriptingLibraryMappings mappings = ServiceManager.getService(project, JSLibraryMappings.class);
      // A missing mappings service leaves the library created but unassociated.
      if (mappings != null) {
        mappings.associate(file, libName);
      }
    }
  }
}
