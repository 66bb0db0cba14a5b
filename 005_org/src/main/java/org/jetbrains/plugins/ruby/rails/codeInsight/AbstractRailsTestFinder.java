// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.codeInsight;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import java.util.Collection;
import org.jetbrains.plugins.ruby.rails.model.RailsAction;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsBaseView;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;

/** Written from its callers in this project: only the members that they use. */
public class AbstractRailsTestFinder {
  protected Collection<PsiElement> findTestsForRailsController(RailsController p0) { return null; }
  protected Collection<PsiElement> findTestsForRailsModel(RailsModel p0) { return null; }
  protected Collection<PsiElement> findTestsForView(RailsBaseView p0) { return null; }
  protected Collection<PsiElement> findTestsForAction(RailsAction p0) { return null; }
  protected Collection<PsiElement> findTestsForRailsHelper(RailsHelper p0) { return null; }
  protected Collection<PsiElement> findClassesForTest(PsiElement p0, RailsApp p1, VirtualFile p2, PsiFile p3) { return null; }
  protected boolean isTest(VirtualFile p0, RailsApp p1) { return false; }
  public <R> R getPsiFile() { return null; }
}
