package start;

import com.intellij.ide.structureView.StructureView;
import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.structureView.impl.StructureViewComposite;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

/**
 * The host's own editor actions, by their IDs: each calls the extensions that the file's language registers for it, at
 * the editor's caret, and prints the result (the changed text is printed by Actions).
 */
final class EditorActions {
  private static final List<String> IDS = Arrays.asList("FileStructurePopup", "GotoRelated", "ActivateProjectToolWindow");

  private EditorActions() {
  }

  static boolean handles(String id) {
    return IDS.contains(id.contains("=") ? id.substring(0, id.indexOf('=')) : id);
  }

  static boolean perform(Host host, String id, PsiFile file, Editor editor) {
    if ("ActivateProjectToolWindow".equals(id)) return projectView(host.getOut(), host.getProject());
    if (file == null) {
      host.getOut().println(id + ": no file open in the editor");
      return false;
    }
    if ("FileStructurePopup".equals(id)) return structure(host.getOut(), file);
    if ("GotoRelated".equals(id)) return related(host.getOut(), file, editor.getCaretModel().getOffset());
    return false;
  }

  /** The structure view of the file, as the language's structure view factory builds it. */
  private static boolean structure(PrintStream out, PsiFile file) {
    for (PsiStructureViewFactory factory : new LanguageExtension<PsiStructureViewFactory>("com.intellij.lang.psiStructureViewFactory")
      .allForLanguage(file.getLanguage())) {
      StructureViewBuilder builder = factory.getStructureViewBuilder(file);
      if (builder != null && !(builder instanceof TreeBasedStructureViewBuilder)) {
        // a template file's builder makes a composite view: its main view, then each other language's view
        StructureView view = builder.createStructureView(null, file.getProject());
        if (!(view instanceof StructureViewComposite)) continue;
        out.println("-- structure of " + file.getName());
        for (StructureViewComposite.StructureViewDescriptor descriptor : ((StructureViewComposite)view).getStructureViews()) {
          out.println("-- " + descriptor.title);
          printTree(out, descriptor.structureView.getTreeModel().getRoot(), 0);
        }
        return true;
      }
      if (!(builder instanceof TreeBasedStructureViewBuilder)) continue;
      out.println("-- structure of " + file.getName());
      printTree(out, ((TreeBasedStructureViewBuilder)builder).createStructureViewModel().getRoot(), 0);
      return true;
    }
    out.println(file.getName() + ": no structure view for " + file.getLanguage().getID());
    return false;
  }

  /** The project tool window: each registered pane's tree, by its nodes' presentations. */
  private static boolean projectView(PrintStream out, com.intellij.openapi.project.Project project) {
    boolean shown = false;
    for (com.intellij.ide.projectView.impl.AbstractProjectViewPane registered
      : com.intellij.openapi.extensions.Extensions.<com.intellij.ide.projectView.impl.AbstractProjectViewPane>getExtensions("com.intellij.projectViewPane")) {
      // a pane is the project's: the host makes one for each project it opens
      com.intellij.ide.projectView.impl.AbstractProjectViewPane pane;
      try {
        pane = registered.getClass().getConstructor(com.intellij.openapi.project.Project.class).newInstance(project);
      }
      catch (ReflectiveOperationException e) {
        pane = registered;
      }
      com.intellij.ide.util.treeView.AbstractTreeNode root = pane.createRoot();
      if (root == null) continue;
      out.println("-- " + pane.getTitle());
      printNode(out, root, 0);
      shown = true;
    }
    if (!shown) out.println("no project view pane");
    return shown;
  }

  private static void printNode(PrintStream out, com.intellij.ide.util.treeView.AbstractTreeNode<?> node, int depth) {
    com.intellij.ide.projectView.PresentationData presentation = node.getPresentation();
    StringBuilder line = new StringBuilder();
    for (int i = 0; i < depth; i++) line.append("  ");
    line.append(presentation.getPresentableText());
    if (presentation.getLocationString() != null) line.append(" (").append(presentation.getLocationString()).append(")");
    out.println(line);
    for (com.intellij.ide.util.treeView.AbstractTreeNode<?> child : node.getChildren()) printNode(out, child, depth + 1);
  }

  /** The items that the registered goto-related providers give for the element at the caret, with their files and ranges. */
  private static boolean related(PrintStream out, PsiFile file, int offset) {
    com.intellij.psi.PsiElement element = file.findElementAt(offset);
    if (element == null) element = file;
    out.println("-- related to " + file.getName() + ":" + offset);
    boolean found = false;
    for (com.intellij.navigation.GotoRelatedProvider provider
      : com.intellij.openapi.extensions.Extensions.<com.intellij.navigation.GotoRelatedProvider>getExtensions("com.intellij.gotoRelatedProvider")) {
      for (com.intellij.navigation.GotoRelatedItem item : provider.getItems(element)) {
        com.intellij.psi.PsiElement target = item.getElement();
        PsiFile targetFile = target.getContainingFile();
        String name = target instanceof com.intellij.psi.PsiNamedElement ? ((com.intellij.psi.PsiNamedElement)target).getName() : null;
        out.println((name == null ? "" : name + " ") + (targetFile == null ? "" : targetFile.getVirtualFile().getPath()) + " " + target.getTextRange());
        found = true;
      }
    }
    if (!found) out.println("nothing related");
    return found;
  }

  private static void printTree(PrintStream out, TreeElement element, int depth) {
    ItemPresentation presentation = element.getPresentation();
    StringBuilder line = new StringBuilder();
    for (int i = 0; i < depth; i++) line.append("  ");
    line.append(presentation == null ? String.valueOf(element) : presentation.getPresentableText());
    if (presentation != null && presentation.getLocationString() != null) line.append(" (").append(presentation.getLocationString()).append(")");
    out.println(line);
    for (TreeElement child : element.getChildren()) printTree(out, child, depth + 1);
  }
}
