/*
 * Models a block of statements as a PSI element and offers one typed list for each kind of
 * statement that can sit directly inside it. Each getter filters the block's immediate children by
 * interface, so a child appears in every list whose type it implements. Statements inside nested
 * blocks are left to those blocks. Each list keeps source order within its kind but loses the
 * order across kinds, so code that needs the true sequence must walk the children itself. Puppet
 * visitors are routed to visitBlock.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetAppendStatement;
import com.intellij.lang.puppet.psi.PuppetArray;
import com.intellij.lang.puppet.psi.PuppetAssignment;
import com.intellij.lang.puppet.psi.PuppetBlock;
import com.intellij.lang.puppet.psi.PuppetCaseStatement;
import com.intellij.lang.puppet.psi.PuppetCollection;
import com.intellij.lang.puppet.psi.PuppetFunctionStatement;
import com.intellij.lang.puppet.psi.PuppetIfStatement;
import com.intellij.lang.puppet.psi.PuppetImportStatement;
import com.intellij.lang.puppet.psi.PuppetRelationship;
import com.intellij.lang.puppet.psi.PuppetResource;
import com.intellij.lang.puppet.psi.PuppetResourceParameter;
import com.intellij.lang.puppet.psi.PuppetResourceReference;
import com.intellij.lang.puppet.psi.PuppetUnlessStatement;
import com.intellij.lang.puppet.psi.PuppetVirtualResourceDeclaration;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetBlockImpl extends PuppetPsiCompositeElementImpl implements PuppetBlock {
    public PuppetBlockImpl(ASTNode node) {
        super(node);
    }

    /**
     * Like every getter here, returns a possibly empty list that PsiTreeUtil builds from direct
     * children only. It never returns null.
     */
    @Override
    @NotNull
    public List<PuppetAppendStatement> getAppendStatementList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetAppendStatement.class);
    }

    /**
     * An array nested inside an assignment is a child of that assignment, not of the block, so it
     * is not listed here.
     */
    @Override
    @NotNull
    public List<PuppetArray> getArrayList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetArray.class);
    }

    @Override
    @NotNull
    public List<PuppetAssignment> getAssignmentList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetAssignment.class);
    }

    @Override
    @NotNull
    public List<PuppetCaseStatement> getCaseStatementList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetCaseStatement.class);
    }

    @Override
    @NotNull
    public List<PuppetCollection> getCollectionList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetCollection.class);
    }

    @Override
    @NotNull
    public List<PuppetFunctionStatement> getFunctionStatementList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetFunctionStatement.class);
    }

    /**
     * Only the if statement itself is listed. The statements in its own branches are not added to
     * this block's other lists.
     */
    @Override
    @NotNull
    public List<PuppetIfStatement> getIfStatementList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetIfStatement.class);
    }

    @Override
    @NotNull
    public List<PuppetImportStatement> getImportStatementList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetImportStatement.class);
    }

    @Override
    @NotNull
    public List<PuppetRelationship> getRelationshipList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetRelationship.class);
    }

    /**
     * Resources declared directly in this block, in the order they appear in the source.
     */
    @Override
    @NotNull
    public List<PuppetResource> getResourceList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetResource.class);
    }

    @Override
    @NotNull
    public List<PuppetResourceParameter> getResourceParameterList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetResourceParameter.class);
    }

    @Override
    @NotNull
    public List<PuppetResourceReference> getResourceReferenceList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetResourceReference.class);
    }

    @Override
    @NotNull
    public List<PuppetUnlessStatement> getUnlessStatementList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetUnlessStatement.class);
    }

    @Override
    @NotNull
    public List<PuppetVirtualResourceDeclaration> getVirtualResourceDeclarationList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetVirtualResourceDeclaration.class);
    }

    /**
     * Puppet visitors get visitBlock. A visitor that wants the nested statements must descend
     * through these getters or through the children itself.
     */
    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof PuppetVisitor) {
            ((PuppetVisitor) visitor).visitBlock(this);
        } else {
            super.accept(visitor);
        }
    }
}
