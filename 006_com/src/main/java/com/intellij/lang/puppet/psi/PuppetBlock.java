/*
 * PSI accessor for a block, with one getter per kind of child. Each list holds only its own kind,
 * so a caller that needs the order across kinds must merge the lists itself. Array literals and
 * resource parameters appear beside statements, so a block can hold them directly.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Braced list of statements; each list getter is never null.
 */
public interface PuppetBlock extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetAppendStatement> getAppendStatementList();

  @NotNull
  List<PuppetArray> getArrayList();

  @NotNull
  List<PuppetAssignment> getAssignmentList();

  @NotNull
  List<PuppetCaseStatement> getCaseStatementList();

  @NotNull
  List<PuppetCollection> getCollectionList();

  @NotNull
  List<PuppetFunctionStatement> getFunctionStatementList();

  @NotNull
  List<PuppetIfStatement> getIfStatementList();

  @NotNull
  List<PuppetImportStatement> getImportStatementList();

  @NotNull
  List<PuppetRelationship> getRelationshipList();

  @NotNull
  List<PuppetResource> getResourceList();

  @NotNull
  List<PuppetResourceParameter> getResourceParameterList();

  @NotNull
  List<PuppetResourceReference> getResourceReferenceList();

  @NotNull
  List<PuppetUnlessStatement> getUnlessStatementList();

  @NotNull
  List<PuppetVirtualResourceDeclaration> getVirtualResourceDeclarationList();

}
