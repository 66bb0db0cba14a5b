package com.intellij.dupLocator;

import com.intellij.dupLocator.resultUI.CodeFragmentType;
import com.intellij.dupLocator.resultUI.CodeNode;
import com.intellij.dupLocator.resultUI.DuplicatesView;
import com.intellij.dupLocator.resultUI.InvalidatedException;
import com.intellij.dupLocator.treeHash.FragmentsCollector;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.dupLocator.DuplicatesProfile (extension duplicates.profile): a language's duplicate search. */
public abstract class DuplicatesProfile {
  public abstract DuplocateVisitor createVisitor(FragmentsCollector collector);
  public abstract boolean isMyLanguage(Language language);
  public abstract CodeFragmentType getType(CodeNode node) throws InvalidatedException;
  public abstract DuplocatorState getDuplocatorState(Language language);
  public DuplicatesView createView(Project project) { return null; }
  public boolean isMyDuplicate(DupInfo info, int index) { return false; }
  public boolean supportIndex() { return true; }
}
