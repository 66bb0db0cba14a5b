/*
 * Runs one named action as the host would and prints what it changed. perform opens the file,
 * builds an editor with caret and optional selection, and snapshots the document text. It then
 * either fires a registered AnAction through a context from dataContext, which uses targetElement
 * for the element at the caret, or hands the ID to EditorActions. Afterwards the text is compared
 * with the snapshot and any change is printed. An answer given as ID=ANSWER is held in
 * DialogWrapper only for that one action call.
 */
package start;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import java.util.HashMap;
import java.util.Map;

/**
 * --action ID [FILE[:OFFSET]]: the action registered under ID is performed as the host's menu does, with FILE open in
 * the editor at OFFSET (FILE:START-END: the text from START to END selected, the caret at START); the host's own editor actions (EditorActions) are IDs too. The changed text is printed.
 */
public final class Actions {
  private Actions() {
  }

  public static boolean perform(Host host, String id, String fileArg) throws Exception {
    return perform(host, id, fileArg, java.util.Collections.<String>emptyList());
  }

  /** As perform, with the console input typed into each run the action starts (see RunContents). */
  public static boolean perform(Host host, String id, String fileArg, java.util.List<String> input) throws Exception {
    // Project templates and run configuration editors take their own paths and need no editor.
    if (id.startsWith(ProjectTemplates.ID)) return ProjectTemplates.perform(host, id, fileArg);
    if (RunConfigurationEditors.ID.equals(id)) return RunConfigurationEditors.show(host, fileArg);
    PsiFile file = fileArg == null ? null : host.open(Main.path(fileArg));
    // Any negative offset from Main.offset is clamped to 0; with no file the offset is -1 and
    // unused.
    int offset = fileArg == null ? -1 : Math.max(0, Main.offset(fileArg));
    Editor editor = file == null ? null : Host.editor(file.getText(), offset);
    if (editor != null && Main.selectionEnd(fileArg) >= 0) editor.getSelectionModel().setSelection(offset, Main.selectionEnd(fileArg));
    String before = editor == null ? null : editor.getDocument().getText();
    if (editor != null) com.intellij.psi.PsiDocumentManager.getInstance(host.getProject()).bind(editor.getDocument(), file);
    boolean done;
    AnAction action = ActionManager.getInstance().getAction(id);
    int answerAt = id.indexOf('=');
    // The split is tried only when the full ID is no action but the part before the first '=' is;
    // 'Foo=yes' with Foo registered performs Foo with the answer 'yes'.
    if (action == null && answerAt > 0 && ActionManager.getInstance().getAction(id.substring(0, answerAt)) != null) {
      // ID=ANSWER: the dialog the action shows is answered with ANSWER
      com.intellij.openapi.ui.DialogWrapper.setAnswer(id.substring(answerAt + 1));
      id = id.substring(0, answerAt);
      action = ActionManager.getInstance().getAction(id);
    }
    if (action != null) {
      // Runs are counted before the action, so RunContents.show can print only the runs it
      // started.
      int runs = RunContents.count(host);
      try {
        done = perform(host, id, action, dataContext(host, file, editor, offset));
      }
      finally {
        // The answer is cleared even if the action throws, so it never carries into a later
        // action.
        com.intellij.openapi.ui.DialogWrapper.setAnswer(null);
      }
      RunContents.show(host, runs, input);
    }
    else if (EditorActions.handles(id)) {
      done = EditorActions.perform(host, id, file, editor);
    }
    else {
      host.getOut().println(id + ": no such action");
      return false;
    }
    // an action edits the document or the tree; where only the tree changed, the editor shows the tree's text
    if (editor != null && before.equals(editor.getDocument().getText()) && !before.equals(file.getText())) editor.getDocument().setText(file.getText());
    // Compared against the snapshot after any tree-only change was copied in above, so edits made
    // either way are printed.
    if (editor != null && !before.equals(editor.getDocument().getText())) {
      host.getOut().println("-- changed text");
      host.getOut().println(editor.getDocument().getText());
    }
    return done;
  }

  private static boolean perform(Host host, String id, AnAction action, DataContext context) {
    // The event gets a new Presentation holding the template text, so update changes that copy and
    // not the action's own presentation.
    AnActionEvent event = new AnActionEvent(null, context, "MainMenu", new Presentation(action.getTemplatePresentation().getText()));
    action.update(event);
    String text = event.getPresentation().getText();
    // A disabled or hidden action is reported and not performed, as the menu would not offer it.
    if (!event.getPresentation().isEnabled() || !event.getPresentation().isVisible()) {
      host.getOut().println("action " + id + (text == null ? "" : " (" + text + ")") + ": not available here");
      return false;
    }
    host.getOut().println("action " + id + (text == null ? "" : " (" + text + ")"));
    // DialogWrapper prints to the host's output only while the action runs; the finally block
    // resets it.
    com.intellij.openapi.ui.DialogWrapper.setOut(host.getOut());
    try {
      action.actionPerformed(event);
    }
    finally {
      com.intellij.openapi.ui.DialogWrapper.setOut(null);
    }
    return true;
  }

  /**
   * The element the caret names, as the host finds it: what a reference at the caret resolves to, else the declaration
   * whose name is the word at the caret; null when there is none.
   */
  static PsiElement targetElement(PsiFile file, int offset) {
    // The reference search walks up from the leaf, so the innermost element with a resolving
    // reference over the offset wins.
    PsiElement leaf = file.findElementAt(offset);
    if (leaf == null) return null;
    for (PsiElement e = leaf; e != null && !(e instanceof PsiFile); e = e.getParent()) {
      int start = e.getTextRange().getStartOffset();
      for (PsiReference reference : ReferenceProvidersRegistry.getAllReferences(e)) {
        // Reference ranges are relative to their element, so they are shifted by its start: an
        // element at 40 with range (2,6) covers offsets 42 through 46.
        if (reference.getRangeInElement().shiftRight(start).containsOffset(offset) && reference.resolve() != null) return reference.resolve();
      }
    }
    PsiElement declaration = null;
    for (PsiElement e = leaf; e != null && !(e instanceof PsiFile); e = e.getParent()) {
      // Later matches overwrite earlier ones, so the outermost named ancestor whose name equals
      // the leaf's text is returned.
      if (e instanceof PsiNamedElement && leaf.getText().equals(((PsiNamedElement)e).getName())) declaration = e;
    }
    return declaration;
  }

  /** What the host's data context holds for an action in an editor: the project, the editor, the file, the element at the caret. */
  static DataContext dataContext(Host host, PsiFile file, Editor editor, int offset) {
    // Keys are plain data ids; getData gives null for any id not put here, such as module when the
    // file belongs to none.
    final Map<String, Object> data = new HashMap<>();
    data.put("project", host.getProject());
    if (file != null) {
      data.put("editor", editor);
      data.put("psi.File", file);
      com.intellij.openapi.module.Module module = com.intellij.openapi.module.ModuleUtil.findModuleForPsiElement(file);
      if (module != null) data.put("module", module);
      data.put("virtualFile", file.getVirtualFile());
      data.put("virtualFileArray", new com.intellij.openapi.vfs.VirtualFile[]{file.getVirtualFile()});
      PsiElement element = targetElement(file, offset);
      if (element != null) data.put("psi.Element", element);
    }
    return new DataContext() {
      @Override
      public Object getData(String dataId) {
        return data.get(dataId);
      }
    };
  }
}
