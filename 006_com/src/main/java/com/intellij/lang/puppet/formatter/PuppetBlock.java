/*
 * Builds the formatter's block tree for Puppet code. Each block wraps one AST node and lazily
 * creates child blocks for its non-empty, non-whitespace children. All blocks pass the same
 * SpacingBuilder down and ask it for the spacing between any two children. A child's indent is
 * fixed when it is built, by getChildIndent from its parent's element type, while
 * getChildAttributes picks the indent for a new line typed inside a block. No block sets an
 * alignment, and none is ever reported as incomplete.
 */
package com.intellij.lang.puppet.formatter;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.ChildAttributes;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.formatting.SpacingBuilder;
import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.TokenType;
import com.intellij.psi.formatter.common.AbstractBlock;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetBlock extends AbstractBlock
{
	private final ASTNode myASTNode;
	private final SpacingBuilder mySpacingBuilder;
	private final Indent myIndent;
	private List<Block> myBlocks;

	/**
	 * The superclass gets no wrap and no alignment. The indent can be null, as it is for the root
	 * block made by the model builder.
	 */
	PuppetBlock(final ASTNode astNode, final SpacingBuilder spacingBuilder, final Indent indent)
	{
		super(astNode, null, null);
		myASTNode = astNode;
		mySpacingBuilder = spacingBuilder;
		myIndent = indent;
	}

	@NotNull
	public TextRange getTextRange()
	{
		TextRange textRange = myASTNode.getTextRange();
		if(textRange == null)
		{
			throw new IllegalStateException("@NotNull method com/intellij/lang/puppet/formatter/PuppetBlock.getTextRange must not return null");
		}
		return textRange;
	}

	@NotNull
	public List<Block> buildChildren()
	{
		// Children are built once and cached; each call then hands out a new copy of that cached
		// list.
		if(myBlocks == null)
		{
			myBlocks = buildSubBlocks();
		}
		ArrayList arraylist = new ArrayList(myBlocks);
		if(arraylist == null)
		{
			throw new IllegalStateException("@NotNull method com/intellij/lang/puppet/formatter/PuppetBlock.buildChildren must not return null");
		}
		return arraylist;
	}

	// Whitespace and empty nodes get no block of their own
	private List<Block> buildSubBlocks()
	{
		List<Block> myBlocks = new ArrayList<Block>();
		for(ASTNode child = myASTNode.getFirstChildNode(); child != null; child = child.getTreeNext())
		{
			// A zero-length child would yield a block with an empty range, so it is skipped
			// together with whitespace.
			if(child.getTextRange().getLength() != 0 && child.getElementType() != TokenType.WHITE_SPACE)
			{
				Indent indent = getChildIndent(child);
				myBlocks.add(new PuppetBlock(child, mySpacingBuilder, indent));
			}
		}
		return Collections.unmodifiableList(myBlocks);
	}

	public Indent getIndent()
	{
		return myIndent;
	}

	public Alignment getAlignment()
	{
		return null;
	}

	public Spacing getSpacing(Block child1, @NotNull Block child2)
	{
		if(child2 == null)
		{
			throw new IllegalArgumentException("Argument 1 for @NotNull parameter of com/intellij/lang/puppet/formatter/PuppetBlock.getSpacing must not be null");
		}
		// The shared builder matches its rules against this block's node as parent and the two
		// neighbouring children.
		return mySpacingBuilder.getSpacing(this, child1, child2);
	}

	@NotNull
	public ChildAttributes getChildAttributes(int newChildIndex)
	{
		List<Block> subBlocks = getSubBlocks();
		Block prevBlock = newChildIndex > 0 && newChildIndex <= subBlocks.size() ? subBlocks.get(newChildIndex - 1) : null;
		Block nextBlock = newChildIndex < subBlocks.size() ? subBlocks.get(newChildIndex) : null;
		ASTNode prevNode = prevBlock instanceof PuppetBlock ? ((PuppetBlock) prevBlock).getNode() : null;
		ASTNode nextNode = nextBlock instanceof PuppetBlock ? ((PuppetBlock) nextBlock).getNode() : null;
		ASTNode astNode = getNode();
		PsiElement nodePsi = astNode.getPsi();
		PsiElement basePsi = prevNode != null ? prevNode.getPsi() : nodePsi;
		IElementType elementType = astNode.getElementType();
		Indent indent;
		// A new line inside a block, selector, resource or class declaration gets a normal indent;
		// in every other node it gets none, whatever the neighbouring blocks are.
		if(PuppetTokenTypes.BLOCK.equals(elementType) || PuppetTokenTypes.SELECTOR.equals(elementType) || PuppetTokenTypes.RESOURCE
				.equals(elementType) || PuppetTokenTypes.CLASS_DECLARATION.equals(elementType))
		{
			indent = Indent.getNormalIndent();
		}
		else
		{
			indent = Indent.getNoneIndent();
		}
		ChildAttributes attributes = new ChildAttributes(indent, null);
		if(attributes == null)
		{
			throw new IllegalStateException("@NotNull method com/intellij/lang/puppet/formatter/PuppetBlock.getChildAttributes must not return null");
		}
		return attributes;
	}

	public boolean isIncomplete()
	{
		return false;
	}

	public boolean isLeaf()
	{
		// A node with no children is a leaf, so no child blocks are built under it.
		return myASTNode.getFirstChildNode() == null;
	}

	// Only children of a nested resource instance are indented
	private static Indent getChildIndent(ASTNode node)
	{
		ASTNode parent = node.getTreeParent();
		IElementType parentType = parent != null ? parent.getElementType() : null;
		// A parent that has no parent of its own is the tree root, so top-level children stay
		// unindented. Only the children of a resource instance one or more levels down get a
		// normal indent.
		if(parent != null && parent.getTreeParent() != null)
		{
			if(parentType.equals(PuppetTokenTypes.RESOURCE_INSTANCE))
			{
				return Indent.getNormalIndent();
			}
			else
			{
				return Indent.getNoneIndent();
			}
		}
		else
		{
			return Indent.getNoneIndent();
		}
	}

}
