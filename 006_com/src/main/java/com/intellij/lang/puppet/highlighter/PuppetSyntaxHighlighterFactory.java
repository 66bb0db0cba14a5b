/*
 * Hands the editor a Puppet syntax highlighter for any project and file.
 */
package com.intellij.lang.puppet.highlighter;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public class PuppetSyntaxHighlighterFactory extends SyntaxHighlighterFactory {
    /**
     * One instance is enough for all requests; the highlighter's map is static and it builds a new
     * lexer per request.
     */
    private PuppetHighlighter myHighlighter = new PuppetHighlighter(); 

    @NotNull
    public SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile) {
        return myHighlighter;
    }
    
}
