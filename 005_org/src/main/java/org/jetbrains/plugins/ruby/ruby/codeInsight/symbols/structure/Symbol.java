package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import java.util.Collection;
import java.util.List;
import javax.swing.Icon;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.TypeSet;

/** Written from its callers in this project: only the members that they use. */
public interface Symbol {
  default String getName() { return null; }
  default Type getType() { return null; }
  default Symbol getParentSymbol() { return null; }
  default Symbol getRootSymbol() { return null; }
  default Icon getExplicitIcon() { return null; }
  default PsiElement getPsiElement() { return null; }
  default Collection<PsiElement> getAllDeclarations(PsiElement p0) { return null; }
  default Children getChildren(PsiElement p0) { return null; }
  default List<Symbol> getChildren(Type p0, PsiElement p1) { return null; }
  default List<Symbol> getChildren(TypeSet p0, PsiElement p1) { return null; }
  default Module getModule() { return null; }
  default Project getProject() { return null; }
}
