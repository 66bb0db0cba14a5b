/*
 * Runs editor actions by ID against a file and its editor, with no UI. perform strips any
 * "=ARGUMENT" suffix and dispatches to one method per action. Each method looks up the extensions
 * that the file's language or the extension area registers, calls them as the action would at the
 * caret, and prints what they return to the host's output. Edits go to the editor's document;
 * where an extension changes the PSI tree instead, the document is reset from the file's text.
 * Methods return true when the action did something, and false after printing a reason. The
 * extensions helper, reparse and the HintContext adapter serve several actions.
 */
package start;

import com.intellij.codeInsight.editorActions.ExtendWordSelectionHandler;
import com.intellij.codeInsight.highlighting.PairedBraceMatcherAdapter;
import com.intellij.codeInsight.editorActions.JoinLinesHandlerDelegate;
import com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegate;
import com.intellij.codeInsight.editorActions.moveUpDown.LineMover;
import com.intellij.codeInsight.editorActions.moveUpDown.LineRange;
import com.intellij.codeInsight.editorActions.moveUpDown.StatementUpDownMover;
import com.intellij.codeInsight.template.TemplateContextType;
import com.intellij.codeInsight.unwrap.UnwrapDescriptor;
import com.intellij.codeInsight.unwrap.Unwrapper;
import com.intellij.codeInsight.template.impl.DefaultLiveTemplatesProvider;
import com.intellij.codeInsight.template.zencoding.ZenCodingTemplate;
import com.intellij.dupLocator.DuplicatesProfile;
import com.intellij.dupLocator.DuplocateVisitor;
import com.intellij.dupLocator.treeHash.FragmentsCollector;
import com.intellij.dupLocator.util.PsiFragment;
import com.intellij.find.findUsages.FindUsagesHandler;
import com.intellij.find.findUsages.FindUsagesHandlerFactory;
import com.intellij.find.findUsages.FindUsagesOptions;
import com.intellij.ide.structureView.StructureView;
import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.structureView.impl.StructureViewComposite;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.lang.BracePair;
import com.intellij.lang.Commenter;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.LanguageNamesValidation;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.PairedBraceMatcher;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.lang.findUsages.FindUsagesProvider;
import com.intellij.lang.folding.FoldingBuilderEx;
import com.intellij.lang.folding.FoldingDescriptor;
import com.intellij.lang.parameterInfo.CreateParameterInfoContext;
import com.intellij.lang.parameterInfo.ParameterInfoHandler;
import com.intellij.lang.parameterInfo.ParameterInfoUIContext;
import com.intellij.lang.parameterInfo.UpdateParameterInfoContext;
import com.intellij.lang.refactoring.NamesValidator;
import com.intellij.lang.surroundWith.SurroundDescriptor;
import com.intellij.lang.surroundWith.Surrounder;
import com.intellij.navigation.ChooseByNameContributor;
import com.intellij.navigation.ItemPresentation;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.highlighter.HighlighterIterator;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.refactoring.rename.PsiElementRenameHandler;
import com.intellij.refactoring.rename.RenameInputValidator;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.usageView.UsageInfo;
import com.intellij.util.ProcessingContext;
import com.intellij.util.Processor;
import java.awt.Color;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The host's own editor actions, by their IDs: each calls the extensions that the file's language registers for it, at
 * the editor's caret, and prints the result (the changed text is printed by Actions). RenameElement=NEWNAME and
 * GotoSymbol=NAME / GotoClass=NAME take their argument after '='.
 */
final class EditorActions {
  /**
   * These are the IDs that handles accepts, compared without any "=ARGUMENT" suffix. Every listed
   * ID that perform's switch does not name falls to its default branch; of the listed ones, that
   * is only ExpandLiveTemplateByTab.
   */
  private static final List<String> IDS = Arrays.asList("FileStructurePopup", "CollapseAll", "CommentByLineComment", "EditorEnter",
    "EditorSelectWord", "MoveStatementUp", "MoveStatementDown", "RenameElement", "FindUsages", "GotoDeclaration", "ParameterInfo",
    "JoinLines", "ExpandLiveTemplateByTab", "LocateDuplicates", "GotoSymbol", "GotoClass", "Unwrap", "SurroundWith",
    "CallHierarchy", "TypeHierarchy", "GotoRelated", "ActivateProjectToolWindow",
    "ShowIntentionActions", "EditorMatchBrace");

  private EditorActions() {
  }

  static boolean handles(String id) {
    // Only the part before the first '=' is compared. So "RenameElement=foo" is handled, while
    // "foo=RenameElement" is not.
    return IDS.contains(id.contains("=") ? id.substring(0, id.indexOf('=')) : id);
  }

  static boolean perform(Host host, String id, PsiFile file, Editor editor) throws Exception {
    // ActivateProjectToolWindow is answered before the file check because it needs only the
    // project; every other action needs a file open in the editor.
    if ("ActivateProjectToolWindow".equals(id)) return projectView(host.getOut(), host.getProject());
    if (file == null) {
      host.getOut().println(id + ": no file open in the editor");
      return false;
    }
    PrintStream out = host.getOut();
    // The name is the ID up to the first '=', and the argument is the rest. For example,
    // "RenameElement=bar" gives the name "RenameElement" and the new name "bar".
    String name = id.contains("=") ? id.substring(0, id.indexOf('=')) : id;
    switch (name) {
      case "FileStructurePopup": return structure(out, file);
      case "GotoRelated": return related(out, file, editor.getCaretModel().getOffset());
      case "CollapseAll": return fold(out, file, editor);
      case "CommentByLineComment": return comment(out, file, editor);
      case "EditorEnter": return enter(host, file, editor);
      case "EditorSelectWord": return selectWord(out, file, editor);
      case "EditorMatchBrace": return matchBrace(out, file, editor);
      // Both move IDs share one method; only the name's "Down" suffix picks the direction.
      case "MoveStatementUp": case "MoveStatementDown": return move(host, file, editor, name.endsWith("Down"));
      case "RenameElement": return rename(host, file, editor, id.substring(id.indexOf('=') + 1));
      case "FindUsages": return findUsages(out, file, editor);
      case "GotoDeclaration": return gotoDeclaration(out, file, editor);
      case "ParameterInfo": return parameterInfo(host, file, editor);
      case "JoinLines": return joinLines(host, file, editor);
      case "LocateDuplicates": return duplicates(out, file);
      case "Unwrap": return unwrap(host, file, editor);
      case "SurroundWith": return surround(host, file, editor, id.contains("=") ? id.substring(id.indexOf('=') + 1) : null);
      case "CallHierarchy": case "TypeHierarchy":
        return Hierarchies.show(host, id, file, Actions.dataContext(host, file, editor, editor.getCaretModel().getOffset()));
      case "ShowIntentionActions":
        return QuickFixes.apply(host, file, editor.getCaretModel().getOffset(), id.contains("=") ? id.substring(id.indexOf('=') + 1) : null);
      case "GotoSymbol": case "GotoClass":
        // GotoClass and GotoSymbol differ only in the extension point whose contributors are
        // asked; the typed text is everything after the '='.
        return gotoByName(host, name.equals("GotoClass") ? "com.intellij.gotoClassContributor" : "com.intellij.gotoSymbolContributor", id.substring(id.indexOf('=') + 1));
      default: return expandTemplate(out, file, editor);
    }
  }

  /** The structure view of the file, as the language's structure view factory builds it. */
  private static boolean structure(PrintStream out, PsiFile file) {
    // Factories are tried in registration order, and the first whose builder yields a printable
    // tree wins. A builder that is not tree-based must create a view, here with no file editor,
    // while a tree-based one hands over its model directly. A factory giving a null builder, or a
    // view without a tree model, makes way for the next factory.
    for (PsiStructureViewFactory factory : new LanguageExtension<PsiStructureViewFactory>("com.intellij.lang.psiStructureViewFactory")
      .allForLanguage(file.getLanguage())) {
      StructureViewBuilder builder = factory.getStructureViewBuilder(file);
      if (builder != null && !(builder instanceof TreeBasedStructureViewBuilder)) {
        // a template file's builder makes a composite view: its main view, then each other language's view
        StructureView view = builder.createStructureView(null, file.getProject());
        if (view == null || view.getTreeModel() == null) continue;
        out.println("-- structure of " + file.getName());
        if (!(view instanceof StructureViewComposite)) {
          printTree(out, view.getTreeModel().getRoot(), 0);
          return true;
        }
        for (StructureViewComposite.StructureViewDescriptor descriptor : ((StructureViewComposite)view).getStructureViews()) {
          out.println("-- " + descriptor.title);
          printTree(out, descriptor.structureView.getTreeModel().getRoot(), 0);
        }
        return true;
      }
      // At this point the builder is either null or tree-based; a null builder moves on to the
      // next factory.
      if (!(builder instanceof TreeBasedStructureViewBuilder)) continue;
      out.println("-- structure of " + file.getName());
      printTree(out, ((TreeBasedStructureViewBuilder)builder).createStructureViewModel().getRoot(), 0);
      return true;
    }
    // Reached when no factory of the language gave a tree; the output names the language ID.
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
        // getConstructor finds only a public constructor taking a Project. When the pane's class
        // has none, or creating an instance through it throws, the registered instance itself is
        // used.
        pane = registered.getClass().getConstructor(com.intellij.openapi.project.Project.class).newInstance(project);
      }
      catch (ReflectiveOperationException e) {
        pane = registered;
      }
      com.intellij.ide.util.treeView.AbstractTreeNode root = pane.createRoot();
      // Panes with no root are skipped and do not set shown, so false means that no pane had a
      // root.
      if (root == null) continue;
      out.println("-- " + pane.getTitle());
      printNode(out, root, 0);
      shown = true;
    }
    if (!shown) out.println("no project view pane");
    return shown;
  }

  /**
   * Prints one node per line, indented two spaces per depth level, with the location string in
   * parentheses when there is one. It then recurses into the node's children depth-first, so each
   * child appears right under its parent.
   */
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
    // When no leaf lies at the offset, for instance at the very end of the file, the file itself
    // is asked for related items.
    if (element == null) element = file;
    out.println("-- related to " + file.getName() + ":" + offset);
    boolean found = false;
    for (com.intellij.navigation.GotoRelatedProvider provider
      : com.intellij.openapi.extensions.Extensions.<com.intellij.navigation.GotoRelatedProvider>getExtensions("com.intellij.gotoRelatedProvider")) {
      // Every provider is asked, and every item of every provider is printed; found records
      // whether any item came back.
      for (com.intellij.navigation.GotoRelatedItem item : provider.getItems(element)) {
        com.intellij.psi.PsiElement target = item.getElement();
        PsiFile targetFile = target.getContainingFile();
        String name = target instanceof com.intellij.psi.PsiNamedElement ? ((com.intellij.psi.PsiNamedElement)target).getName() : null;
        // Each item prints as "name path range". The name is dropped for unnamed targets, and the
        // path is dropped for targets outside any file.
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
    // Elements without a presentation print their toString instead, and their location is omitted.
    line.append(presentation == null ? String.valueOf(element) : presentation.getPresentableText());
    if (presentation != null && presentation.getLocationString() != null) line.append(" (").append(presentation.getLocationString()).append(")");
    out.println(line);
    for (TreeElement child : element.getChildren()) printTree(out, child, depth + 1);
  }

  /** The fold regions of the language's folding builders, with their placeholders. */
  private static boolean fold(PrintStream out, PsiFile file, Editor editor) {
    // All folding builders of the language contribute, not just the first; each builder's regions
    // are printed in the order it returns them.
    List<FoldingBuilderEx> builders = new LanguageExtension<FoldingBuilderEx>("com.intellij.lang.foldingBuilder").allForLanguage(file.getLanguage());
    out.println("-- fold regions of " + file.getName());
    for (FoldingBuilderEx builder : builders) {
      // The false argument asks for the full set of regions rather than a quick pass.
      for (FoldingDescriptor region : builder.buildFoldRegions(file, editor.getDocument(), false)) {
        // Each line shows the range, the folded text with its newlines escaped so the region stays
        // on one output line, the placeholder, and whether the region starts collapsed.
        out.println(region.getRange() + " '" + region.getRange().substring(file.getText()).replace("\n", "\\n") + "' -> '"
                    + builder.getPlaceholderText(region.getElement()) + "'" + (builder.isCollapsedByDefault(region.getElement()) ? " (collapsed)" : ""));
      }
    }
    // The result is true whenever the language has any folding builder, even if no builder
    // returned a region.
    return !builders.isEmpty();
  }

  /** The lines of the selection (or the caret's) commented out with the language's line comment, or uncommented when all are. */
  private static boolean comment(PrintStream out, PsiFile file, Editor editor) {
    Commenter commenter = new LanguageExtension<Commenter>("com.intellij.lang.commenter").forLanguage(file.getLanguage());
    if (commenter == null || commenter.getLineCommentPrefix() == null) {
      out.println(file.getName() + ": no line comment for " + file.getLanguage().getID());
      return false;
    }
    Document document = editor.getDocument();
    String prefix = commenter.getLineCommentPrefix();
    // The loops below treat endLine as exclusive, so they cover lines startLine through endLine
    // minus one.
    LineRange lines = StatementUpDownMover.getLineRangeFromSelection(editor);
    // The lines count as commented only if every non-blank one starts with the trimmed prefix
    // after its indent. Blank lines neither block nor prove this. So a range holding only blank
    // lines counts as commented, and the uncommenting loop then leaves it unchanged.
    boolean commented = true;
    for (int line = lines.startLine; line < lines.endLine; line++) {
      String lineText = document.getText().substring(document.getLineStartOffset(line), document.getLineEndOffset(line)).trim();
      commented &= lineText.isEmpty() || lineText.startsWith(prefix.trim());
    }
    // Lines are edited bottom-up so that inserting or deleting on one line never shifts the start
    // offsets of the lines still to be edited above it.
    for (int line = lines.endLine - 1; line >= lines.startLine; line--) {
      int start = document.getLineStartOffset(line);
      if (!commented) {
        // Commenting inserts the full prefix at column 0, in front of any indent.
        document.insertString(start, prefix);
        continue;
      }
      // The text is read again for each line because the document has already changed below it.
      String text = document.getText();
      int lineEnd = document.getLineEndOffset(line);
      while (start < lineEnd && (text.charAt(start) == ' ' || text.charAt(start) == '\t')) start++;
      // A line that is only whitespace has no prefix to remove.
      if (start >= lineEnd) continue;
      // The whole prefix is removed when it is present right after the indent; otherwise only its
      // trimmed form is removed. With the prefix "// ", the line "// x" loses three characters and
      // "//x" loses two.
      document.deleteString(start, start + (text.startsWith(prefix, start) ? prefix.length() : prefix.trim().length()));
    }
    return true;
  }

  /**
   * Enter at the caret: each enter handler delegate may do it (Stop) before the host breaks the line keeping its indent;
   * then each delegate's post-processing sees the file as it is now. The caret's place is printed.
   */
  private static boolean enter(Host host, PsiFile file, Editor editor) {
    // The data context is built before the document changes, at the original caret.
    DataContext context = Actions.dataContext(host, file, editor, editor.getCaretModel().getOffset());
    // The caret offset is passed by Ref so that a delegate's preprocessEnter can move where the
    // line break goes. The second Ref, starting at 0, is never read back.
    Ref<Integer> caret = new Ref<>(editor.getCaretModel().getOffset());
    List<EnterHandlerDelegate> delegates = extensions("com.intellij.enterHandlerDelegate", EnterHandlerDelegate.class);
    EnterHandlerDelegate.Result result = EnterHandlerDelegate.Result.Default;
    for (EnterHandlerDelegate delegate : delegates) {
      result = delegate.preprocessEnter(file, editor, caret, new Ref<>(0), context, null);
      // Delegates run in registration order until one returns something other than Continue.
      // Default ends the loop too, but it still lets the host break the line.
      if (result != EnterHandlerDelegate.Result.Continue) break;
    }
    // Only Stop skips the host's own line break; post-processing runs either way.
    if (result != EnterHandlerDelegate.Result.Stop) {
      Document document = editor.getDocument();
      int lineStart = document.getLineStartOffset(document.getLineNumber(caret.get()));
      int indentEnd = lineStart;
      while (indentEnd < caret.get() && Character.isWhitespace(document.getText().charAt(indentEnd))) indentEnd++;
      String indent = document.getText().substring(lineStart, indentEnd);
      document.insertString(caret.get(), "\n" + indent);
      // The caret goes after the new break and the copied indent. From offset 10 with a
      // four-character indent, it lands at 15.
      editor.getCaretModel().moveToOffset(caret.get() + 1 + indent.length());
    }
    // Post-processing is handed a file parsed anew from the document's current text, not the
    // original PsiFile. The first delegate that returns Stop ends post-processing.
    PsiFile changed = reparse(host, file, editor.getDocument().getText());
    for (EnterHandlerDelegate delegate : delegates) {
      if (delegate.postProcessEnter(changed, editor, context) == EnterHandlerDelegate.Result.Stop) break;
    }
    // Line and column are the editor's zero-based logical position after every delegate has run.
    host.getOut().println("caret at line " + editor.getCaretModel().getLogicalPosition().line + " column " + editor.getCaretModel().getLogicalPosition().column);
    return true;
  }

  /**
   * The ranges Select Word grows through from the caret, smallest first: each element from the leaf at the caret up, and
   * what the registered word selectioners give for it. The first becomes the selection.
   */
  private static boolean selectWord(PrintStream out, PsiFile file, Editor editor) {
    int caret = editor.getCaretModel().getOffset();
    // Ranges are ordered by length, then by start offset, so the smallest comes first. The set
    // also keeps only one copy of a range that both an element and a selectioner give.
    TreeSet<TextRange> ranges = new TreeSet<>(Comparator.comparingInt(TextRange::getLength).thenComparingInt(TextRange::getStartOffset));
    List<ExtendWordSelectionHandler> handlers = extensions("com.intellij.extendWordSelectionHandler", ExtendWordSelectionHandler.class);
    // The walk stops below the file, so the file's own range is never added from the element
    // chain, though a handler may still return it.
    for (PsiElement e = file.findElementAt(caret); e != null && !(e instanceof PsiFile); e = e.getParent()) {
      // Whitespace leaves are skipped so that a caret between words does not select just the
      // blank.
      if (!(e instanceof PsiWhiteSpace)) ranges.add(e.getTextRange());
      for (ExtendWordSelectionHandler handler : handlers) {
        // Every handler is asked about every element on the way up, not only the leaf; a handler
        // that cannot select the element adds nothing.
        List<TextRange> selected = handler.canSelect(e) ? handler.select(e, editor.getDocument().getCharsSequence(), caret, editor) : null;
        for (TextRange range : selected == null ? new ArrayList<TextRange>() : selected) {
          // Only non-empty ranges that contain the caret, with both ends inclusive, are kept. At
          // caret 5, the ranges (5,9) and (2,5) are kept, but (6,9) is not.
          if (range.getStartOffset() <= caret && caret <= range.getEndOffset() && !range.isEmpty()) ranges.add(range);
        }
      }
    }
    out.println("-- selections at " + caret);
    for (TextRange range : ranges) out.println(range + " '" + range.substring(file.getText()).replace("\n", "\\n") + "'");
    // The smallest range becomes the selection, as a single press of Select Word would make it.
    if (!ranges.isEmpty()) editor.getSelectionModel().setSelection(ranges.first().getStartOffset(), ranges.first().getEndOffset());
    return !ranges.isEmpty();
  }

  /**
   * Moves the lines of the selection (or the caret's) past the statement below or above: the first registered mover that
   * takes them says which lines swap places, else they swap with the next line.
   */
  private static boolean move(Host host, PsiFile file, Editor editor, boolean down) {
    // The list is a new one on every call, so appending LineMover leaves the registry untouched
    // and LineMover is tried after every registered mover.
    List<StatementUpDownMover> movers = extensions("com.intellij.statementUpDownMover", StatementUpDownMover.class);
    movers.add(new LineMover());
    for (StatementUpDownMover mover : movers) {
      // Each mover gets a fresh MoveInfo filled with the default swap: the selected lines against
      // the one line just below when moving down, or just above when moving up. For lines (3,5)
      // moving down, toMove2 starts as (5,6).
      StatementUpDownMover.MoveInfo info = new StatementUpDownMover.MoveInfo();
      LineRange lines = StatementUpDownMover.getLineRangeFromSelection(editor);
      info.toMove = lines;
      info.toMove2 = down ? new LineRange(lines.endLine, lines.endLine + 1) : new LineRange(lines.startLine - 1, lines.startLine);
      // A mover may widen either range during checkAvailable. The first mover that reports itself
      // available decides, even when it then leaves nothing to move past.
      if (!mover.checkAvailable(editor, file, info, down)) continue;
      if (info.toMove2 == null) {
        host.getOut().println(mover.getClass().getSimpleName() + ": nothing to move past");
        return false;
      }
      host.getOut().println("-- " + mover.getClass().getSimpleName() + ": lines " + info.toMove + " swap with " + info.toMove2);
      mover.beforeMove(editor, info, down);
      Document document = editor.getDocument();
      // A missing final newline is added for the swap, so that the last line moves with a line
      // break like the others. It is removed again afterwards if the text still ends in one.
      boolean added = !document.getText().endsWith("\n");
      if (added) document.insertString(document.getTextLength(), "\n");
      // The two ranges are ordered by start line, so first lies above second whichever the
      // direction.
      LineRange first = info.toMove.startLine < info.toMove2.startLine ? info.toMove : info.toMove2;
      LineRange second = first == info.toMove ? info.toMove2 : info.toMove;
      int start = StatementUpDownMover.getLineStartSafeOffset(document, first.startLine);
      int middle = StatementUpDownMover.getLineStartSafeOffset(document, first.endLine);
      int secondStart = StatementUpDownMover.getLineStartSafeOffset(document, second.startLine);
      int end = StatementUpDownMover.getLineStartSafeOffset(document, second.endLine);
      String text = document.getText();
      document.replaceString(start, end, text.substring(secondStart, end) + text.substring(middle, secondStart) + text.substring(start, middle));
      if (added && document.getText().endsWith("\n")) document.deleteString(document.getTextLength() - 1, document.getTextLength());
      // afterMove sees a file parsed anew from the moved text, not the original PsiFile.
      mover.afterMove(editor, reparse(host, file, document.getText()), info, down);
      return true;
    }
    host.getOut().println("nothing to move here");
    return false;
  }

  /**
   * Renames the element at the caret to newName, as the host's rename does: every registered input validator whose
   * pattern takes the element must accept the name; the first rename handler available on the data context renames.
   */
  private static boolean rename(Host host, PsiFile file, Editor editor, String newName) {
    PrintStream out = host.getOut();
    int caret = editor.getCaretModel().getOffset();
    // The target is the element that Actions.targetElement resolves at the caret; with none,
    // nothing is renamed.
    PsiElement element = Actions.targetElement(file, caret);
    if (element == null) {
      out.println("nothing to rename at " + caret);
      return false;
    }
    // validated records whether any validator's pattern took the element. The first validator that
    // takes the element and rejects the name ends the rename with nothing changed.
    boolean validated = false;
    for (RenameInputValidator validator : extensions("com.intellij.renameInputValidator", RenameInputValidator.class)) {
      ProcessingContext context = new ProcessingContext();
      if (!validator.getPattern().accepts(element, context)) continue;
      validated = true;
      if (!validator.isInputValid(newName, element, context)) {
        out.println("'" + newName + "' is not a valid name (" + validator.getClass().getSimpleName() + ")");
        return false;
      }
    }
    // no input validator took the element: the names validator of its language must take the name as an identifier
    NamesValidator names = validated ? null : LanguageNamesValidation.INSTANCE.forLanguage(element.getLanguage());
    if (names != null && !names.isIdentifier(newName, host.getProject())) {
      out.println("'" + newName + "' is not a valid name (" + names.getClass().getSimpleName() + ")");
      return false;
    }
    final DataContext base = Actions.dataContext(host, file, editor, caret);
    // The context answers DEFAULT_NAME with newName and forwards every other key to the editor's
    // context, so the handler finds the new name there.
    DataContext context = new DataContext() {
      @Override
      public Object getData(String dataId) {
        return PsiElementRenameHandler.DEFAULT_NAME.equals(dataId) ? newName : base.getData(dataId);
      }
    };
    // The default handler is used when no registered handler of this class is available on the
    // context; otherwise the first available registered one wins.
    PsiElementRenameHandler handler = new PsiElementRenameHandler();
    for (PsiElementRenameHandler registered : extensions("com.intellij.renameHandler", PsiElementRenameHandler.class)) {
      if (registered.isAvailableOnDataContext(context)) {
        handler = registered;
        break;
      }
    }
    String oldName = element instanceof PsiNamedElement ? ((PsiNamedElement)element).getName() : element.getText();
    out.println("-- rename " + oldName + " to " + newName + " (" + handler.getClass().getSimpleName() + ")");
    // The text and name of every registered file are captured before the rename, so that changes
    // across the project can be reported afterwards. LinkedHashMap keeps registration order for
    // the printout.
    Map<PsiFile, String> before = new LinkedHashMap<>();
    Map<PsiFile, String> fileNames = new LinkedHashMap<>();
    for (PsiFile other : PsiManager.getInstance(host.getProject()).getRegisteredFiles()) {
      before.put(other, other.getText());
      fileNames.put(other, other.getName());
    }
    handler.invoke(host.getProject(), editor, file, context);
    // The editor's document is reset from the file's text, so the action's printed result shows
    // what the handler changed.
    editor.getDocument().setText(file.getText());
    // the files renamed with the element (a Rails action's views), and the uses renamed in the project's other files
    // (the action's own file is printed as its changed text)
    for (Map.Entry<PsiFile, String> other : fileNames.entrySet()) {
      // A file whose name differs from the one captured before was renamed along with the element.
      if (!other.getValue().equals(other.getKey().getName())) out.println("-- renamed file " + other.getValue() + " to " + other.getKey().getName());
    }
    for (Map.Entry<PsiFile, String> other : before.entrySet()) {
      if (other.getKey() != file && !other.getValue().equals(other.getKey().getText())) {
        out.println("-- changed text of " + other.getKey().getName());
        out.println(other.getKey().getText());
      }
    }
    return true;
  }

  /**
   * The usages of the element at the caret: the handler of the first registered factory that takes the element (else the
   * host's own, where the language's find usages provider takes it) finds them, for the element and its secondary ones.
   */
  private static boolean findUsages(PrintStream out, PsiFile file, Editor editor) {
    PsiElement element = Actions.targetElement(file, editor.getCaretModel().getOffset());
    // The provider is looked up only to describe the element, and to decide whether the host's own
    // handler may be used when no factory takes the element.
    FindUsagesProvider provider = element == null ? null
      : new LanguageExtension<FindUsagesProvider>("com.intellij.lang.findUsagesProvider").forLanguage(element.getLanguage());
    FindUsagesHandler handler = null;
    for (FindUsagesHandlerFactory factory : extensions("com.intellij.findUsagesHandlerFactory", FindUsagesHandlerFactory.class)) {
      // The first factory that can find usages creates the handler; later factories are still
      // iterated but never asked.
      if (element != null && handler == null && factory.canFindUsages(element)) handler = factory.createFindUsagesHandler(element, false);
    }
    // The host's own handler is a plain FindUsagesHandler over the element, with nothing
    // overridden.
    if (handler == null && provider != null && provider.canFindUsagesFor(element)) handler = new FindUsagesHandler(element) { };
    if (handler == null) {
      out.println("no usages can be found for what stands at " + editor.getCaretModel().getOffset());
      return false;
    }
    out.println("-- usages of " + (provider != null ? provider.getType(element) + " " + provider.getDescriptiveName(element) : element.getText()));
    // The element itself is searched first, then its secondary elements in the order the handler
    // gives them.
    List<PsiElement> targets = new ArrayList<>(Arrays.asList(handler.getSecondaryElements()));
    targets.add(0, element);
    for (PsiElement target : targets) {
      handler.processElementUsages(target, new Processor<UsageInfo>() {
        @Override
        public boolean process(UsageInfo usage) {
          // The processor always returns true, so the search runs through every usage instead of
          // stopping at the first.
          TextRange range = usage.getRange();
          PsiFile usageFile = usage.getElement().getContainingFile();
          // the declaration's own name is no usage of it
          if (usageFile == target.getContainingFile() && range.getStartOffset() == target.getTextOffset()) return true;
          // The usage's range is cut from the text of the usage's own file, which may differ from
          // the file the action started in.
          out.println(usageFile.getName() + " " + range + " '" + range.substring(usageFile.getText()) + "'");
          return true;
        }
      }, new FindUsagesOptions());
    }
    return true;
  }

  /** Unwrap at the caret: the language's unwrap descriptors list the constructs around it; the first (innermost) is taken off. */
  private static boolean unwrap(Host host, PsiFile file, Editor editor) {
    // Descriptors are tried in order, and the first that lists any option decides.
    for (UnwrapDescriptor descriptor : new LanguageExtension<UnwrapDescriptor>("com.intellij.lang.unwrapDescriptor").allForLanguage(file.getLanguage())) {
      List<Pair<PsiElement, Unwrapper>> options = descriptor.collectUnwrappers(host.getProject(), editor, file);
      if (options == null || options.isEmpty()) continue;
      // Every option is printed, innermost first, although only the first is applied.
      for (Pair<PsiElement, Unwrapper> option : options) host.getOut().println("option: " + option.getSecond().getDescription(option.getFirst()));
      String before = editor.getDocument().getText();
      options.get(0).getSecond().unwrap(editor, options.get(0).getFirst());
      // an unwrapper edits the tree or the document; the editor shows the tree's text where the tree changed
      if (editor.getDocument().getText().equals(before)) editor.getDocument().setText(file.getText());
      return true;
    }
    host.getOut().println("nothing to unwrap at " + editor.getCaretModel().getOffset());
    return false;
  }

  /**
   * Surround With on the selection (else the caret's line without its indent): the language's surround descriptors give
   * the elements and their surrounders; the first applicable one (the popup's default), or the one described as chosen
   * (SurroundWith=DESCRIPTION), surrounds them. The range it then selects is printed.
   */
  private static boolean surround(Host host, PsiFile file, Editor editor, String chosen) {
    Document document = editor.getDocument();
    int start = editor.getSelectionModel().getSelectionStart();
    int end = editor.getSelectionModel().getSelectionEnd();
    // Without a selection, the range is the caret's line from its first non-blank character to the
    // line end. For "    foo();" starting at offset 100, the range is (104,110).
    if (start == end) {
      int line = document.getLineNumber(editor.getCaretModel().getOffset());
      start = document.getLineStartOffset(line);
      end = document.getLineEndOffset(line);
      while (start < end && Character.isWhitespace(document.getText().charAt(start))) start++;
    }
    for (SurroundDescriptor descriptor : new LanguageExtension<SurroundDescriptor>("com.intellij.lang.surroundDescriptor").allForLanguage(file.getLanguage())) {
      // Descriptors are tried in order; one that finds no elements in the range makes way for the
      // next.
      PsiElement[] elements = descriptor.getElementsToSurround(file, start, end);
      if (elements == null || elements.length == 0) continue;
      for (Surrounder surrounder : descriptor.getSurrounders()) {
        // chosen must equal the surrounder's description exactly. Without chosen, the first
        // applicable surrounder of the first descriptor that found elements is taken.
        if (!surrounder.isApplicable(elements) || chosen != null && !chosen.equals(surrounder.getTemplateDescription())) continue;
        host.getOut().println("-- surround with " + surrounder.getTemplateDescription());
        TextRange selected = surrounder.surroundElements(host.getProject(), editor, elements);
        // The document is refreshed from the file's text before the selected range is cut from
        // that same text, so the printed range and text agree.
        editor.getDocument().setText(file.getText());
        if (selected != null) host.getOut().println("selected " + selected + " '" + selected.substring(file.getText()) + "'");
        return true;
      }
    }
    host.getOut().println("nothing to surround at " + start);
    return false;
  }

  /** Go to Symbol / Class with the name typed: each registered contributor's items of the names that start with it. */
  private static boolean gotoByName(Host host, String point, String typed) {
    boolean found = false;
    for (ChooseByNameContributor contributor : extensions(point, ChooseByNameContributor.class)) {
      // Names go through a TreeSet, which sorts them and drops duplicates, so each name is asked
      // once and the output is alphabetical within each contributor.
      for (String name : new TreeSet<>(Arrays.asList(contributor.getNames(host.getProject(), false)))) {
        // Matching is a case-sensitive prefix test: "Foo" matches "FooBar" but not "fooBar".
        if (!name.startsWith(typed)) continue;
        // The typed text is passed as the pattern, and false leaves out items from outside the
        // project.
        for (NavigationItem item : contributor.getItemsByName(name, typed, host.getProject(), false)) {
          found = true;
          // Items that are not PSI elements, or that lie outside any file, print as their
          // toString.
          PsiElement element = item instanceof PsiElement ? (PsiElement)item : null;
          host.getOut().println(name + " -> " + (element != null && element.getContainingFile() != null
            ? element.getContainingFile().getName() + " " + element.getTextRange() : String.valueOf(item)) + " (" + contributor.getClass().getSimpleName() + ")");
        }
      }
    }
    if (!found) host.getOut().println("nothing named " + typed + "...");
    return found;
  }

  /** Where the reference at the caret leads (each target of a reference with several). */
  private static boolean gotoDeclaration(PrintStream out, PsiFile file, Editor editor) {
    int caret = editor.getCaretModel().getOffset();
    // Every reference of each element is tried, from the leaf at the caret up to just below the
    // file. The first reference that covers the caret and resolves wins, so the innermost
    // element's reference is preferred.
    for (PsiElement e = file.findElementAt(caret); e != null && !(e instanceof PsiFile); e = e.getParent()) {
      for (PsiReference reference : ReferenceProvidersRegistry.getAllReferences(e)) {
        // A reference's range is relative to its element, and shifting it by the element's start
        // makes it absolute. A range (1,4) in an element starting at 20 covers offsets 21 through
        // 24, both ends included.
        if (!reference.getRangeInElement().shiftRight(e.getTextRange().getStartOffset()).containsOffset(caret)) continue;
        PsiElement target = reference.resolve();
        if (target == null) continue;
        PsiFile targetFile = target.getContainingFile();
        // A target that is a file, or lies outside one, prints as its name, or as its toString
        // when it is unnamed. Any other target prints its file, its range and its text with
        // newlines escaped.
        out.println("declaration: " + (targetFile == null || target instanceof PsiFile ? String.valueOf(target instanceof PsiNamedElement
          ? ((PsiNamedElement)target).getName() : target) : targetFile.getName() + " " + target.getTextRange() + " '" + target.getText().replace("\n", "\\n") + "'"));
        return true;
      }
    }
    out.println("no declaration to go to at " + caret);
    return false;
  }

  /**
   * The parameter hints at the caret: the first registered handler of the language that finds an argument list there
   * shows its items, with the current parameter (the argument at the caret) in [brackets].
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static boolean parameterInfo(Host host, PsiFile file, Editor editor) {
    // One context object plays all three roles, so the items set while showing are the same ones
    // that are updated and then drawn.
    HintContext context = new HintContext(host.getProject(), file, editor, host.getOut());
    for (ParameterInfoHandler handler : new LanguageExtension<ParameterInfoHandler>("com.intellij.codeInsight.parameterInfo").allForLanguage(file.getLanguage())) {
      // Handlers are tried in order; the first that finds an owner at the caret decides, and later
      // ones are never asked.
      Object owner = handler.findElementForParameterInfo(context);
      if (owner == null) continue;
      handler.showParameterInfo(owner, context);
      // Items reach myItems only through setItemsToShow, which the handler calls. This update pass
      // may then set the current parameter and the highlighted element before drawing.
      Object updated = handler.findElementForUpdatingParameterInfo(context);
      if (updated != null) handler.updateParameterInfo(updated, context);
      host.getOut().println("-- parameter info (" + handler.getClass().getSimpleName() + ")");
      // When no items were set, or removeHint cleared them, only the header is printed. Each
      // updateUI call prints one line through setupUIComponentPresentation.
      for (Object item : context.myItems == null ? new Object[0] : context.myItems) {
        handler.updateUI(item, context);
      }
      return true;
    }
    host.getOut().println("no parameter info at " + editor.getCaretModel().getOffset());
    return false;
  }

  /** The host's parameter info contexts: the file and caret asked at, the items and the current parameter; an item drawn is printed. */
  private static final class HintContext implements CreateParameterInfoContext, UpdateParameterInfoContext, ParameterInfoUIContext {
    private final Project myProject;
    private final PsiFile myFile;
    private final Editor myEditor;
    private final PrintStream myOut;
    private Object[] myItems;
    private PsiElement myOwner;
    private PsiElement myHighlighted;
    private int myCurrent = -1;

    HintContext(Project project, PsiFile file, Editor editor, PrintStream out) {
      myOut = out;
      myProject = project;
      myFile = file;
      myEditor = editor;
    }

    @Override public Project getProject() { return myProject; }
    @Override public PsiFile getFile() { return myFile; }
    /**
     * The offset is read from the caret on each call, not fixed when the context is made.
     */
    @Override public int getOffset() { return myEditor.getCaretModel().getOffset(); }
    @Override public Editor getEditor() { return myEditor; }
    @Override public Object[] getItemsToShow() { return myItems; }
    @Override public void setItemsToShow(Object[] items) { myItems = items; }
    @Override public void showHint(PsiElement element, int offset, Object handler) { myOwner = element; }
    /**
     * Until an owner is known, the parameter list is taken to start at the caret.
     */
    @Override public int getParameterListStart() { return myOwner == null ? getOffset() : myOwner.getTextRange().getStartOffset(); }
    @Override public PsiElement getHighlightedElement() { return myHighlighted; }
    @Override public void setHighlightedElement(PsiElement element) { myHighlighted = element; }
    @Override public void removeHint() { myItems = null; }
    @Override public void setParameterOwner(PsiElement owner) { myOwner = owner; }
    @Override public PsiElement getParameterOwner() { return myOwner; }
    @Override public void setHighlightedParameter(Object parameter) { }
    @Override public void setCurrentParameter(int index) { myCurrent = index; }
    @Override public boolean isUIComponentEnabled(int index) { return true; }
    @Override public void setUIComponentEnabled(int index, boolean enabled) { }
    @Override public Object[] getObjectsToView() { return myItems; }
    @Override public boolean isUIComponentEnabled() { return true; }
    @Override public void setUIComponentEnabled(boolean enabled) { }
    @Override public int getCurrentParameterIndex() { return myCurrent; }
    @Override public Color getDefaultParameterColor() { return Color.WHITE; }

    @Override
    public void setupUIComponentPresentation(String text, int highlightStart, int highlightEnd, boolean disabled, boolean strikeout,
                                             boolean disabledBeforeHighlight, Color background) {
      // The highlighted span is put in brackets: the text "int a, int b" with highlight 7 to 12
      // prints as "int a, [int b]". A negative start, or an end before the start, prints the text
      // unchanged.
      String shown = highlightStart < 0 || highlightEnd < highlightStart ? text
        : text.substring(0, highlightStart) + "[" + text.substring(highlightStart, highlightEnd) + "]" + text.substring(highlightEnd);
      myOut.println(shown + (disabled ? " (does not fit)" : ""));
    }
  }

  /**
   * Joins the caret's line with the next: each registered join lines handler may do the join (giving where it happened);
   * else the line break and the next line's indent become one space (where a handler that did not join gives).
   */
  private static boolean joinLines(Host host, PsiFile file, Editor editor) {
    Document document = editor.getDocument();
    int line = document.getLineNumber(editor.getCaretModel().getOffset());
    // On the last line there is nothing to join, so the action returns false without printing
    // anything.
    if (line + 1 >= document.getLineCount()) return false;
    String text = document.getText();
    // start ends on the last non-blank character of the caret's line, or one before the line start
    // when the line is blank. end lands on the first non-blank character of the next line, or at
    // that line's end. For "foo;  \n    bar", start is at ';' and end is at 'b'.
    int start = document.getLineEndOffset(line) - 1;
    while (start >= document.getLineStartOffset(line) && Character.isWhitespace(text.charAt(start))) start--;
    int end = document.getLineStartOffset(line + 1);
    while (end < document.getLineEndOffset(line + 1) && Character.isWhitespace(text.charAt(end))) end++;
    int joined = -1;
    int lineCount = document.getLineCount();
    for (JoinLinesHandlerDelegate handler : extensions("com.intellij.joinLinesHandler", JoinLinesHandlerDelegate.class)) {
      joined = handler.tryJoinLines(document, file, start, end);
      // A non-negative result from a handler ends the search; a negative result means the handler
      // did not join.
      if (joined >= 0) {
        host.getOut().println("-- joined by " + handler.getClass().getSimpleName());
        break;
      }
    }
    // A handler that joined and already removed a line is done. Otherwise the default join runs
    // from the offset the handler gave, or from just after start.
    if (joined >= 0 && document.getLineCount() < lineCount) return true;
    text = document.getText();
    int from = joined >= 0 ? joined : start + 1;
    // to starts at the beginning of the line after from's line and moves forward past spaces and
    // tabs, while from moves back over them. For example, "foo;  \n    bar" becomes "foo; bar".
    int to = document.getLineStartOffset(document.getLineNumber(from) + 1);
    while (to < text.length() && (text.charAt(to) == ' ' || text.charAt(to) == '\t')) to++;
    while (from > 0 && (text.charAt(from - 1) == ' ' || text.charAt(from - 1) == '\t')) from--;
    document.replaceString(from, to, " ");
    return true;
  }

  /**
   * Tab after an abbreviation: a live template of that name (from the registered template files) in a context of the
   * caret's place, else the zen-coding expansion of the generator that takes the place.
   */
  private static boolean expandTemplate(PrintStream out, PsiFile file, Editor editor) {
    int caret = editor.getCaretModel().getOffset();
    String text = editor.getDocument().getText();
    // The abbreviation is the run of non-whitespace characters just before the caret. With "
    // fori" and the caret at the end, it is "fori".
    int start = caret;
    while (start > 0 && !Character.isWhitespace(text.charAt(start - 1))) start--;
    String abbreviation = text.substring(start, caret);
    // Live templates are tried first, and zen coding only when no live template matches.
    String expanded = liveTemplate(file, caret, abbreviation);
    String source = "live template";
    if (expanded == null) {
      PsiElement context = file.findElementAt(start);
      expanded = ZenCodingTemplate.expand(abbreviation, context == null ? file : context);
      source = "zen coding";
    }
    // An empty abbreviation fails even when an expansion came back.
    if (abbreviation.isEmpty() || expanded == null) {
      out.println("nothing to expand: '" + abbreviation + "'");
      return false;
    }
    out.println("-- " + source + " '" + abbreviation + "'");
    // Only the abbreviation is replaced by the expansion; the caret is not moved.
    editor.getDocument().replaceString(start, caret, expanded);
    return true;
  }

  /** The text of the live template named abbreviation whose context takes the place ($END$ and variables dropped), or null. */
  private static String liveTemplate(PsiFile file, int offset, String abbreviation) {
    // The context IDs of every registered context type that accepts the offset are collected
    // first. A template then matches if any one of its options enabled with "true" names one of
    // those IDs.
    List<String> contexts = new ArrayList<>();
    for (TemplateContextType type : extensions("com.intellij.liveTemplateContext", TemplateContextType.class)) {
      if (type.isInContext(file, offset)) contexts.add(type.getContextId());
    }
    for (DefaultLiveTemplatesProvider provider : extensions("com.intellij.defaultLiveTemplatesProvider", DefaultLiveTemplatesProvider.class)) {
      for (String name : provider.getDefaultLiveTemplateFiles()) {
        // Template files are named without their extension and read as absolute classpath
        // resources through the provider's class. A leading slash is added when absent, so
        // "liveTemplates/foo" is read as "/liveTemplates/foo.xml". A resource that is not found is
        // skipped.
        try (InputStream in = provider.getClass().getResourceAsStream((name.startsWith("/") ? "" : "/") + name + ".xml")) {
          if (in == null) continue;
          NodeList templates = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("template");
          for (int i = 0; i < templates.getLength(); i++) {
            Element template = (Element)templates.item(i);
            if (!abbreviation.equals(template.getAttribute("name"))) continue;
            NodeList options = template.getElementsByTagName("option");
            for (int j = 0; j < options.getLength(); j++) {
              Element option = (Element)options.item(j);
              if (contexts.contains(option.getAttribute("name")) && "true".equals(option.getAttribute("value"))) {
                // The first matching template across all providers and files wins. The pattern
                // removes every dollar-delimited run of letters and underscores, so "for ($VAR$ =
                // 0)$END$" becomes "for ( = 0)".
                return template.getAttribute("value").replaceAll("\\$[A-Za-z_]*\\$", "");
              }
            }
          }
        }
        catch (Exception e) {
          // Any failure to read or parse a template file aborts the action, with the file's name
          // in the message.
          throw new IllegalStateException(name + ": " + e, e);
        }
      }
    }
    return null;
  }

  /** The groups of duplicate fragments in the file, as the duplicates profile of its language finds them. */
  private static boolean duplicates(PrintStream out, PsiFile file) {
    // Only the first profile whose language matches the file's is used.
    for (DuplicatesProfile profile : extensions("com.intellij.duplicates.profile", DuplicatesProfile.class)) {
      if (!profile.isMyLanguage(file.getLanguage())) continue;
      FragmentsCollector collector = new FragmentsCollector();
      DuplocateVisitor visitor = profile.createVisitor(collector);
      // visitNode walks the whole file, and hashingFinished is called after it, before the
      // collector's groups are read.
      visitor.visitNode(file);
      visitor.hashingFinished();
      out.println("-- duplicates in " + file.getName() + " (" + profile.getClass().getSimpleName() + ")");
      for (List<PsiFragment> group : collector.getDuplicates()) {
        StringBuilder line = new StringBuilder();
        for (PsiFragment fragment : group) {
          // Each group prints on one line as "(start,end) 'text'" entries separated by commas.
          // Newlines are escaped afterwards over the whole line.
          line.append(line.length() == 0 ? "" : ", ").append("(").append(fragment.getStartOffset()).append(",").append(fragment.getEndOffset())
            .append(") '").append(file.getText(), fragment.getStartOffset(), fragment.getEndOffset()).append("'");
        }
        out.println(line.toString().replace("\n", "\\n"));
      }
      return true;
    }
    out.println(file.getName() + ": no duplicates profile for " + file.getLanguage().getID());
    return false;
  }

  /** The registered extensions of the point that are of the type. */
  private static <T> List<T> extensions(String point, Class<T> type) {
    // Entries whose instance is of another type are skipped. The list is new on every call, so
    // callers may add to it.
    List<T> result = new ArrayList<>();
    for (Extensions.Entry entry : Extensions.getEntries(point)) {
      if (type.isInstance(entry.instance)) result.add(type.cast(entry.instance));
    }
    return result;
  }

  /**
   * The brace at the caret, as the language's registered brace matcher answers over the file's highlighting tokens, and
   * its pair: forward from a left brace, backward from a right one, counting the braces of the same closing type; a
   * non-structural brace is not matched past a structural brace that closes the block around it. The caret moves there.
   */
  private static boolean matchBrace(PrintStream out, PsiFile file, Editor editor) {
    PairedBraceMatcher registered = new LanguageExtension<PairedBraceMatcher>("com.intellij.lang.braceMatcher").forLanguage(file.getLanguage());
    if (registered == null) {
      out.println(file.getName() + ": no brace matcher for " + file.getLanguage().getID());
      return false;
    }
    // A matcher that is not already an adapter is wrapped, so that brace checks can take the
    // iterator, the document text and the file type.
    PairedBraceMatcherAdapter matcher = registered instanceof PairedBraceMatcherAdapter ? (PairedBraceMatcherAdapter)registered
      : new PairedBraceMatcherAdapter(registered, file.getLanguage());
    String text = editor.getDocument().getText();
    SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(file.getLanguage(), file.getProject(), file.getVirtualFile());
    // The highlighting lexer is preferred; without a syntax highlighter, the parser definition's
    // lexer tokenizes the text.
    Lexer lexer = highlighter != null ? highlighter.getHighlightingLexer()
      : LanguageParserDefinitions.INSTANCE.forLanguage(file.getLanguage()).createLexer(file.getProject());
    // The whole document is tokenized up front into triples of type, start and end, which the
    // iterator below walks by index.
    List<Object[]> tokens = new ArrayList<>();
    for (lexer.start(text); lexer.getTokenType() != null; lexer.advance()) {
      tokens.add(new Object[]{lexer.getTokenType(), lexer.getTokenStart(), lexer.getTokenEnd()});
    }
    // at is a one-element array so that the anonymous iterator and the scanning loop share and
    // move the same index. atEnd holds both before the first token and after the last.
    int[] at = {0};
    HighlighterIterator it = new HighlighterIterator() {
      @SuppressWarnings("unchecked") @Override public <R> R getTokenType() { return (R)tokens.get(at[0])[0]; }
      @Override public void retreat() { at[0]--; }
      @Override public void advance() { at[0]++; }
      @Override public boolean atEnd() { return at[0] < 0 || at[0] >= tokens.size(); }
      @Override public int getStart() { return (Integer)tokens.get(at[0])[1]; }
      @Override public int getEnd() { return (Integer)tokens.get(at[0])[2]; }
    };
    FileType type = file.getFileType();
    while (!it.atEnd() && it.getEnd() <= editor.getCaretModel().getOffset()) it.advance();
    boolean left = !it.atEnd() && matcher.isLBraceToken(it, text, type);
    if (it.atEnd() || !left && !matcher.isRBraceToken(it, text, type)) {
      out.println(file.getName() + ": no brace at the caret");
      return false;
    }
    String brace = "'" + text.substring(it.getStart(), it.getEnd()) + "' (" + it.getStart() + "," + it.getEnd() + ")";
    // pair is the brace's own pair, found by its left type for an opening brace or by its right
    // type for a closing one.
    BracePair pair = pairOf(matcher, it.getTokenType(), left);
    // The scan starts on the brace itself, which raises depth to 1, and moves forward from a left
    // brace or backward from a right one. For "(a(b)c)" scanned from the first '(', depth goes 1,
    // 2, 1, 0 and stops at the last ')'.
    for (int depth = 0, structural = 0; !it.atEnd(); at[0] += left ? 1 : -1) {
      boolean opens = matcher.isLBraceToken(it, text, type);
      if (!opens && !matcher.isRBraceToken(it, text, type)) continue;
      BracePair other = pairOf(matcher, it.getTokenType(), opens);
      // Braces are counted by closing type, so pairs that share a right brace count together. A
      // brace of another pair matters only when that pair is structural and this one is not.
      // Meeting such a closer before its opener, in the scan's direction, drives structural below
      // zero and ends the search with no match.
      if (other.getRightBraceType() == pair.getRightBraceType()) depth += opens == left ? 1 : -1;
      else if (other.isStructural() && !pair.isStructural() && (structural += opens == left ? 1 : -1) < 0) break;
      if (depth > 0) continue;
      out.println("matching brace of " + brace + ": '" + text.substring(it.getStart(), it.getEnd()) + "' (" + it.getStart() + "," + it.getEnd() + ")");
      // The caret moves to the start of the matching brace.
      editor.getCaretModel().moveToOffset(it.getStart());
      return true;
    }
    out.println("matching brace of " + brace + ": none");
    return false;
  }

  /** The matcher's pair whose left (or right) brace is the token type. */
  private static BracePair pairOf(PairedBraceMatcher matcher, Object tokenType, boolean left) {
    // Token types are compared by identity. The first pair in the matcher's order wins, and null
    // comes back when no pair has the type on that side.
    for (BracePair pair : matcher.getPairs()) {
      if (tokenType == (left ? pair.getLeftBraceType() : pair.getRightBraceType())) return pair;
    }
    return null;
  }

  /** The file as the host has it after the editor changed its text: parsed anew. */
  private static PsiFile reparse(Host host, PsiFile file, String text) {
    // The new file sits on a LightVirtualFile with the same name, type and new text, and it is not
    // registered among the project's files. The file type must be a LanguageFileType for the cast
    // to succeed.
    LightVirtualFile virtualFile = new LightVirtualFile(file.getName(), file.getFileType(), text);
    return LanguageParserDefinitions.INSTANCE.forLanguage(((LanguageFileType)file.getFileType()).getLanguage())
      .createFile(new SingleRootFileViewProvider(PsiManager.getInstance(host.getProject()), virtualFile));
  }
}
