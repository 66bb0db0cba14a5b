/*
 * Creates the formatting model for Puppet code. The model gets a root PuppetBlock for the
 * element's node with no indent of its own, and a SpacingBuilder whose rules that block passes to
 * every child block. getRangeAffectingIndent returns null, so no range is reported.
 */
package com.intellij.lang.puppet.formatter;

import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.FormattingModelProvider;
import com.intellij.formatting.SpacingBuilder;
import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import org.jetbrains.annotations.NotNull;

public class PuppetFormattingModelBuilder implements FormattingModelBuilder
{
	@NotNull
	public FormattingModel createModel(PsiElement element, CodeStyleSettings settings)
	{
		SpacingBuilder spacingBuilder = createSpacingBuilder(settings);
		PsiFile containingFile = element.getContainingFile();
		PuppetBlock puppetBlock = new PuppetBlock(element.getNode(), spacingBuilder, null);
		FormattingModel model = FormattingModelProvider.createFormattingModelForPsiFile(containingFile, puppetBlock, settings);
		if(model == null)
		{
			throw new IllegalStateException("@NotNull method com/intellij/lang/puppet/formatter/PuppetFormattingModelBuilder.createModel must not return null");
		}
		return model;
	}


	public TextRange getRangeAffectingIndent(PsiFile file, int offset, ASTNode elementAtOffset)
	{
		return null;
	}

	private static SpacingBuilder createSpacingBuilder(CodeStyleSettings settings)
	{
		// The first matching rule wins. There is one space after a colon, checked first inside
		// resource bodies and blocks and then anywhere else, one space just inside the braces of a
		// block, and no space after a closing brace.
		return new SpacingBuilder(settings).afterInside(PuppetTokenTypes.COLON, PuppetTokenTypes.RESOURCE_BODY).spaceIf(true)
				.afterInside(PuppetTokenTypes.COLON, PuppetTokenTypes.BLOCK).spaceIf(true)
				.withinPairInside(PuppetTokenTypes.LBRACE, PuppetTokenTypes.RBRACE, PuppetTokenTypes.BLOCK).spaceIf(true)
				.after(PuppetTokenTypes.COLON).spaceIf(true).after(PuppetTokenTypes.RBRACE).none();
	}


}
