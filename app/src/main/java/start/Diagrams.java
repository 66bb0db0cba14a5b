/*
 * Prints a diagram for the element at a file position. The provider found by ID picks the element
 * from a data context built at that caret and creates a data model for it. A layout view is
 * updated over that model before anything is read from it. The output is the nodes and edges
 * sorted as text, then the view's layout lines, then the dumper's text for the same model.
 */
package start;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramPresentationModel;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.util.UmlDataModelDumper;
import com.intellij.psi.PsiFile;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * --diagram PROVIDER FILE[:OFFSET]: the registered diagram provider of that ID takes the element at the caret of FILE,
 * as the host's "show diagram" action finds it, builds its data model in the host's view (DiagramLayoutView), which lays it out;
 * its nodes and edges, their layout and the model as 003's dumper writes it are printed.
 */
final class Diagrams {
  private Diagrams() {
  }

  /**
   * Returns false, after printing why, when no provider has the ID or when the provider finds no
   * element at the caret. The unchecked and rawtypes suppression covers the raw model, whose node
   * and edge collections are cast element by element below.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  static boolean show(Host host, String providerId, String fileArg) throws Exception {
    PrintStream out = host.getOut();
    DiagramProvider provider = DiagramProvider.findByID(providerId);
    if (provider == null) {
      out.println(providerId + ": no such diagram provider");
      return false;
    }
    PsiFile file = host.open(Main.path(fileArg));
    // Any negative offset that Main.offset gives is clamped to 0, so the editor's caret then sits
    // at the start of the file.
    int offset = Math.max(0, Main.offset(fileArg));
    Object element = provider.getElementManager().findInDataContext(Actions.dataContext(host, file, Host.editor(file.getText(), offset), offset));
    if (element == null) {
      out.println(provider.getPresentableName() + ": nothing to show for " + fileArg);
      return false;
    }
    DiagramPresentationModel presentation = new DiagramPresentationModel(null);
    DiagramDataModel model = provider.createDataModel(host.getProject(), element, file.getVirtualFile(), presentation);
    DiagramLayoutView view = new DiagramLayoutView(host.getProject(), provider, model, presentation);
    // The view is updated once, before the model's nodes and edges and the view's layout are read
    // below.
    view.update();
    out.println("== diagram " + provider.getID() + " of " + provider.getElementManager().getElementTitle(element));
    List<String> lines = new ArrayList<>();
    for (Object node : model.getNodes()) lines.add("node " + model.getNodeName((DiagramNode)node));
    for (Object o : model.getEdges()) {
      DiagramEdge edge = (DiagramEdge)o;
      lines.add("edge " + model.getNodeName(edge.getSource()) + " -> " + model.getNodeName(edge.getTarget())
                + (edge.getName() == null ? "" : " " + edge.getName()));
    }
    // Sorting in natural string order makes the output independent of the order in which the model
    // iterates its nodes and edges. For example, "edge A -> B" sorts before "node A", since 'e'
    // comes before 'n'.
    lines.sort(null);
    for (String line : lines) out.println(line);
    out.println("== laid out");
    for (String line : view.getLayout()) out.println(line);
    out.println("== dumped");
    out.println(UmlDataModelDumper.dumpToString(provider, model));
    return true;
  }
}
