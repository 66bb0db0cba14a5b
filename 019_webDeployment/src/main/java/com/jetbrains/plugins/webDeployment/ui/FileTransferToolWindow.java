/*
 * Writes deployment log text into a bottom tool window that has one tab per server, each tab
 * holding a read-only editor. Callers use the print methods, which hand the work to the event
 * dispatch thread. There the tool window is registered if it is missing, and the server's tab is
 * found by name or created. The tab's EditorAdapter is stored on it as user data, so later prints
 * append through that same adapter. Right-clicking a tab's editor opens a popup with clear-all,
 * copy and compare-with-clipboard actions.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.execution.ExecutionBundle;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionPopupMenu;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.editor.DisposableEditorPanel;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.DocumentRunnable;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.EditorSettings;
import com.intellij.openapi.editor.actionSystem.DocCommandGroupId;
import com.intellij.openapi.editor.event.EditorMouseEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Clock;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentFactory;
import com.intellij.util.EditorPopupHandler;
import com.intellij.util.text.DateFormatUtil;
import com.intellij.util.ui.EditorAdapter;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import icons.WebDeploymentIcons;

import java.awt.event.MouseEvent;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

public class FileTransferToolWindow {
  @NonNls public static final String ID = "File Transfer";
  /**
   * Key under which each tab keeps its EditorAdapter; print reads it back, so any tab created by
   * findOrCreateContent must store the adapter here.
   */
  private static final Key<EditorAdapter> EDITOR_KEY = Key.create("EDITOR_ADAPTER");
  /**
   * Cyclic buffer size for each tab's document, 1024 * 1024 = 1,048,576 characters, so the oldest
   * output is trimmed once a long session goes past it.
   */
  private static final int BUFFER_SIZE = 1024 * 1024;

  public static void printWithTimestamp(@Nullable final Project project,
                                        WebServerConfig server,
                                        final String text,
                                        ConsoleViewContentType type,
                                        PublishConfig.TraceLevel traceLevel) {
    // Prints only when the given trace level enables this content type; otherwise the message is
    // silently dropped.
    if (traceLevel.enabled(type)) {
      printWithTimestamp(project, server, text, type);
    }
  }

  public static void printWithTimestamp(@Nullable final Project project,
                                        WebServerConfig server,
                                        final String text,
                                        ConsoleViewContentType type) {
    // The current clock time is formatted by DateFormatUtil, so the text "done" becomes "[<date
    // time>] done".
    String timestamp = DateFormatUtil.formatDateTime(Clock.getTime());
    final String message = "[" + timestamp + "] " + text;
    print(project, server, message, type);
  }

  public static void print(@Nullable final Project project, @Nullable WebServerConfig server, final String text, final ConsoleViewContentType type) {
    // Returns early for a null, disposed or default project, before anything is queued.
    if (project == null || project.isDisposed() || project.isDefault()) {
      return;
    }

    final Runnable r = new Runnable() {
      public void run() {
        // Checked again inside the runnable because the project can be disposed between queuing
        // and running on the event thread.
        if (project.isDisposed() || project.isDefault()) return;
        // show=true makes a newly registered window visible; select=false leaves the user's
        // current tab alone while output arrives.
        getToolWindowContent(project, server, true, false).getUserData(EDITOR_KEY).appendString(text, type.getAttributes());
      }
    };

    // invokeLater runs the editor and tool window work on the event dispatch thread, so print can
    // be called from any thread; messages append in the order they were queued.
    ApplicationManager.getApplication().invokeLater(r);
  }

  private static Content getToolWindowContent(Project project, @Nullable WebServerConfig server, boolean show, boolean select) {
    ToolWindow toolWindow = ToolWindowManager.getInstance(project).getToolWindow(ID);

    // The window is registered lazily on first output, and show only takes effect here, so an
    // existing window the user hid is not reopened.
    if (toolWindow == null) {
      toolWindow = ToolWindowManager.getInstance(project).registerToolWindow(ID, false, ToolWindowAnchor.BOTTOM, project, true);
      toolWindow.setAvailable(true, null);
      toolWindow.setIcon(WebDeploymentIcons.TransferToolWindow);
      if (show) toolWindow.show(null);
    }

    return findOrCreateContent(project, toolWindow, server, select);
  }

  private static Content findOrCreateContent(Project project, ToolWindow toolWindow, @Nullable WebServerConfig server, boolean select) {
    // The tab title doubles as the lookup key: output with no server goes to a tab named ID, and
    // servers with the same name share one tab.
    String serverName = server != null ? server.getName() : ID;
    Content content = toolWindow.getContentManager().findContent(serverName);
    if (content == null) {
      final EditorFactory factory = EditorFactory.getInstance();
      Document document = factory.createDocument("");
      document.setCyclicBufferSize(BUFFER_SIZE);

      final Editor editor = factory.createViewer(document, project);
      final EditorSettings editorSettings = editor.getSettings();
      editorSettings.setLineMarkerAreaShown(false);
      editorSettings.setIndentGuidesShown(false);
      editorSettings.setLineNumbersShown(false);
      editorSettings.setFoldingOutlineShown(false);
      editorSettings.setRightMarginShown(false);

      // The action group is rebuilt on every popup, so CopyAction's label reflects the selection
      // at the moment of the right-click.
      editor.addEditorMouseListener(new EditorPopupHandler() {
        public void invokePopup(final EditorMouseEvent event) {
          final MouseEvent mouseEvent = event.getMouseEvent();
          final DefaultActionGroup group = new DefaultActionGroup();
          group.add(new ClearAllAction(editor));
          group.add(new CopyAction(editor));
          group.addSeparator();
          final ActionManager actionManager = ActionManager.getInstance();
          group.add(actionManager.getAction("CompareClipboardWithSelection"));
          final ActionPopupMenu menu = actionManager.createActionPopupMenu("unknown", group);
          menu.getComponent().show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
        }
      });
      editor.setBorder(null);
      content = ContentFactory.SERVICE.getInstance().createContent(new DisposableEditorPanel(editor), serverName, true);
      content.setIcon(server != null ? server.getFileTransferConfig().getIcon() : WebDeploymentIcons.Ftp);
      // The adapter is created once per tab, when the tab is created, and is reused by every later
      // print to that server.
      content.putUserData(EDITOR_KEY, new EditorAdapter(editor, project, true));
      toolWindow.getContentManager().addContent(content);
    }
    // Selection applies to existing tabs as well as newly created ones.
    if (select) {
      toolWindow.getContentManager().setSelectedContent(content);
    }
    return content;
  }

  private static class ClearAllAction extends AnAction {
    private final Editor myEditor;

    private ClearAllAction(final Editor editor) {
      super(ExecutionBundle.message("clear.all.from.console.action.name"));
      myEditor = editor;
    }

    public void actionPerformed(final AnActionEvent e) {
      final Document document = myEditor.getDocument();
      // Changing the document needs a write action and a command; noneGroupId is passed as the
      // command's group id.
      ApplicationManager.getApplication().runWriteAction(new DocumentRunnable(document, myEditor.getProject()) {
        public void run() {
          CommandProcessor.getInstance().executeCommand(
            myEditor.getProject(), new Runnable() {
            public void run() {
              // Deletes the whole text, from offset 0 to the current length.
              document.deleteString(0, document.getTextLength());
            }
          }, null,
            DocCommandGroupId.noneGroupId(document)
          );
        }
      });
    }
  }

  private static class CopyAction extends AnAction {
    private final Editor myEditor;

    private CopyAction(final Editor editor) {
      // The label is fixed when the action is built: "copy selected" if the editor has a selection
      // at that moment, otherwise "copy content".
      super(editor == null || !editor.getSelectionModel().hasSelection()
            ? ExecutionBundle.message("copy.content.action.name") : ExecutionBundle.message("copy.selected.content.action.name"));
      myEditor = editor;
    }

    public void actionPerformed(final AnActionEvent e) {
      if (myEditor.getSelectionModel().hasSelection()) {
        myEditor.getSelectionModel().copySelectionToClipboard();
      }
      else {
        // With no selection, the action selects the whole document, copies it, and then removes
        // the selection again, so the editor is left as it was.
        myEditor.getSelectionModel().setSelection(0, myEditor.getDocument().getTextLength());
        myEditor.getSelectionModel().copySelectionToClipboard();
        myEditor.getSelectionModel().removeSelection();
      }
    }
  }
}
