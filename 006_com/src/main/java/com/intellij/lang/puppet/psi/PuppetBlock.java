// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.puppet.psi;

import com.intellij.psi.PsiElementVisitor;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface PuppetBlock {
  default List<PuppetAppendStatement> getAppendStatementList() { return null; }
  default List<PuppetArray> getArrayList() { return null; }
  default List<PuppetAssignment> getAssignmentList() { return null; }
  default List<PuppetCaseStatement> getCaseStatementList() { return null; }
  default List<PuppetCollection> getCollectionList() { return null; }
  default List<PuppetFunctionStatement> getFunctionStatementList() { return null; }
  default List<PuppetIfStatement> getIfStatementList() { return null; }
  default List<PuppetImportStatement> getImportStatementList() { return null; }
  default List<PuppetRelationship> getRelationshipList() { return null; }
  default List<PuppetResource> getResourceList() { return null; }
  default List<PuppetResourceParameter> getResourceParameterList() { return null; }
  default List<PuppetResourceReference> getResourceReferenceList() { return null; }
  default List<PuppetUnlessStatement> getUnlessStatementList() { return null; }
  default List<PuppetVirtualResourceDeclaration> getVirtualResourceDeclarationList() { return null; }
  default void accept(PsiElementVisitor p0) { }
}
