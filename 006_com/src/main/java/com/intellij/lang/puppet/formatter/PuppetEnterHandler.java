/*
 * Runs after the editor has handled Enter. If the element at the new caret position directly
 * follows a resource body, the caret moves right by one Puppet indent, taken from the project's
 * code style settings. The default result of the adapter is then returned unchanged.
 */
package com.intellij.lang.puppet.formatter;

import com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegate;
import com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegateAdapter;
import com.intellij.lang.puppet.PuppetFileType;
import com.intellij.lang.puppet.psi.PuppetResourceBody;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;

import org.jetbrains.annotations.NotNull;

public class PuppetEnterHandler extends EnterHandlerDelegateAdapter
{
	@Override
	public EnterHandlerDelegate.Result postProcessEnter(@NotNull PsiFile file, @NotNull Editor editor, @NotNull DataContext dataContext)
	{
		if(file == null)
		{
			throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/lang/puppet/formatter/PuppetEnterHandler.postProcessEnter must not be null");
		}
		if(editor == null)
		{
			throw new IllegalArgumentException("Argument 1 for @NotNull parameter of com/intellij/lang/puppet/formatter/PuppetEnterHandler.postProcessEnter must not be null");
		}
		if(dataContext == null)
		{
			throw new IllegalArgumentException("Argument 2 for @NotNull parameter of com/intellij/lang/puppet/formatter/PuppetEnterHandler.postProcessEnter must not be null");
		}
		int caretOffset = editor.getCaretModel().getOffset();
		// This is looked up after the newline has been inserted, so it is the element at the start
		// of the new line.
		PsiElement caretElement = file.findElementAt(caretOffset);
		// After a resource body, shift the caret by one indent
		if(caretElement != null && caretElement.getPrevSibling() != null && caretElement.getPrevSibling() instanceof PuppetResourceBody)
		{
			// With an indent size of 4, the caret moves 4 columns right on the same line. The
			// false flags leave the selection alone and do not scroll.
			int indent = CodeStyleSettingsManager.getSettings(editor.getProject()).getIndentSize(PuppetFileType.INSTANCE);
			editor.getCaretModel().moveCaretRelatively(indent, 0, false, false, false);
		}
		return super.postProcessEnter(file, editor, dataContext);
	}
}
