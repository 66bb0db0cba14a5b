/*
 * Applies one quick fix at a caret offset without an editor. Every local inspection registered for
 * the file's language visits every node of the file and reports into one shared problems holder.
 * The first problem whose element covers the offset and offers a fix with a matching name gets
 * that fix applied. The text of every registered file is recorded just before the fix runs, so
 * changes the fix makes in any of them can be printed afterwards.
 */
package start;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageExtension;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The host's ShowIntentionActions=NAME (Alt+Enter) at the caret: the quick fix named NAME (or the first) of a problem that
 * the file's registered inspections report at the caret is applied; each project file it changed is printed.
 */
final class QuickFixes {
  private QuickFixes() {
  }

  static boolean apply(Host host, PsiFile file, int offset, String name) {
    PrintStream out = host.getOut();
    // One holder collects every tool's problems, in tool order, so the first matching problem
    // across all tools is the one taken.
    ProblemsHolder problems = new ProblemsHolder(InspectionManager.getInstance(host.getProject()), file, true);
    for (LocalInspectionTool tool : new LanguageExtension<LocalInspectionTool>("com.intellij.localInspection").allForLanguage(file.getLanguage())) {
      PsiElementVisitor visitor = tool.buildVisitor(problems, true, new LocalInspectionToolSession());
      visit(file.getNode(), visitor);
    }
    for (ProblemDescriptor problem : problems.getResults()) {
      // containsOffset includes both ends, so a caret placed right after an element's last
      // character still counts as inside it.
      if (!problem.getPsiElement().getTextRange().containsOffset(offset) || problem.getFixes() == null) continue;
      for (LocalQuickFix fix : problem.getFixes()) {
        if (name != null && !name.equals(fix.getName())) continue;
        Map<PsiFile, String> before = new LinkedHashMap<>();
        // The record is taken for each fix just before it is applied, and only registered files
        // are compared, so edits to any other file are not printed.
        for (PsiFile f : PsiManager.getInstance(host.getProject()).getRegisteredFiles()) before.put(f, f.getText());
        out.println("-- quick fix: " + fix.getName());
        fix.applyFix(host.getProject(), problem);
        for (Map.Entry<PsiFile, String> entry : before.entrySet()) {
          if (entry.getKey().getText().equals(entry.getValue())) continue;
          out.println("-- changed " + entry.getKey().getName());
          out.println(entry.getKey().getText());
        }
        // Only one fix is ever applied, even when other problems at the offset also have fixes.
        return true;
      }
    }
    out.println("no quick fix" + (name == null ? "" : " named " + name) + " at " + offset);
    return false;
  }

  private static void visit(ASTNode node, PsiElementVisitor visitor) {
    PsiElement psi = node.getPsi();
    if (psi != null) psi.accept(visitor);
    // Every AST node is visited, not only PSI children, so leaf tokens also reach each
    // inspection's visitor.
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) visit(child, visitor);
  }
}
