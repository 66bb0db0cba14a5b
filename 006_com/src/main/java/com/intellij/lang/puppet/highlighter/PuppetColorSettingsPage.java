/*
 * Supplies the Puppet entry on the IDE's color settings page. The page shows the demo script,
 * colored by a fresh PuppetHighlighter, and lists the attribute descriptors; changing a
 * descriptor's key restyles every token type that PuppetHighlighter maps to that key. The same
 * display labels and PuppetSyntaxHighlighterColors keys appear both in the tag map and in the
 * descriptor array. No standalone colors or extra preview tags are offered, so the page consists
 * of text attribute entries only.
 */
package com.intellij.lang.puppet.highlighter;

import com.intellij.lang.puppet.PuppetFileType;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.options.colors.AttributesDescriptor;
import com.intellij.openapi.options.colors.ColorDescriptor;
import com.intellij.openapi.options.colors.ColorSettingsPage;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetColorSettingsPage implements ColorSettingsPage {

    @NonNls
    private final static Map<String,TextAttributesKey> ourTags = new HashMap<String, TextAttributesKey>();

    static {
        ourTags.put("Keywords",PuppetSyntaxHighlighterColors.KEYWORD);
        ourTags.put("Names",PuppetSyntaxHighlighterColors.NAME);
        ourTags.put("Double quoted string",PuppetSyntaxHighlighterColors.DQ_STRING);
        ourTags.put("Single quoted string",PuppetSyntaxHighlighterColors.SQ_STRING);
        ourTags.put("Digits",PuppetSyntaxHighlighterColors.DIGIT);
        ourTags.put("RegExp",PuppetSyntaxHighlighterColors.REGEX);
        ourTags.put("Escape sequences",PuppetSyntaxHighlighterColors.ESCAPE_SEQUENCE);
        ourTags.put("Variables",PuppetSyntaxHighlighterColors.VARIABLE);
        ourTags.put("Variable interpolations",PuppetSyntaxHighlighterColors.VARIABLE_INTERPOLATION);
        ourTags.put("Variable interpolation tags",PuppetSyntaxHighlighterColors.VARIABLE_INTERPOLATION_TAGS);
        ourTags.put("Operators",PuppetSyntaxHighlighterColors.OPERATION_SIGN);
        ourTags.put("Resource references",PuppetSyntaxHighlighterColors.RESOURCE_REFERENCE);
        ourTags.put("Parentheses",PuppetSyntaxHighlighterColors.PARENTHS);
        ourTags.put("Braces",PuppetSyntaxHighlighterColors.BRACES);
        ourTags.put("Brackets",PuppetSyntaxHighlighterColors.BRACKETS);
        ourTags.put("Comments",PuppetSyntaxHighlighterColors.BLOCK_COMMENT);
        ourTags.put("Bad character",PuppetSyntaxHighlighterColors.BAD_CHARACTER);
    }

    /**
     * Each descriptor pairs the label shown in the settings list with the shared key; array order
     * is the order the entries appear, which is why it differs from the tag map's order.
     */
    private static final AttributesDescriptor[] ourDescriptors = {
            new AttributesDescriptor("Keywords", PuppetSyntaxHighlighterColors.KEYWORD),
            new AttributesDescriptor("Names", PuppetSyntaxHighlighterColors.NAME),
            new AttributesDescriptor("Digits", PuppetSyntaxHighlighterColors.DIGIT),
            new AttributesDescriptor("Double quoted string", PuppetSyntaxHighlighterColors.DQ_STRING),
            new AttributesDescriptor("Single quoted string", PuppetSyntaxHighlighterColors.SQ_STRING),
            new AttributesDescriptor("RegExp", PuppetSyntaxHighlighterColors.REGEX),
            new AttributesDescriptor("Escape sequences", PuppetSyntaxHighlighterColors.ESCAPE_SEQUENCE),
            new AttributesDescriptor("Variables", PuppetSyntaxHighlighterColors.VARIABLE),
            new AttributesDescriptor("Variable interpolations", PuppetSyntaxHighlighterColors.VARIABLE_INTERPOLATION),
            new AttributesDescriptor("Variable interpolation tags", PuppetSyntaxHighlighterColors.VARIABLE_INTERPOLATION_TAGS),
            new AttributesDescriptor("Operators", PuppetSyntaxHighlighterColors.OPERATION_SIGN),
            new AttributesDescriptor("Resource references", PuppetSyntaxHighlighterColors.RESOURCE_REFERENCE),
            new AttributesDescriptor("Parentheses", PuppetSyntaxHighlighterColors.PARENTHS),
            new AttributesDescriptor("Braces", PuppetSyntaxHighlighterColors.BRACES),
            new AttributesDescriptor("Brackets", PuppetSyntaxHighlighterColors.BRACKETS),
            new AttributesDescriptor("Comments", PuppetSyntaxHighlighterColors.BLOCK_COMMENT),
            new AttributesDescriptor("Bad character", PuppetSyntaxHighlighterColors.BAD_CHARACTER),
    };

    @Nullable
    public Icon getIcon() {
        return PuppetFileType.INSTANCE.getIcon();
    }

    @NotNull
    public SyntaxHighlighter getHighlighter() {
        return new PuppetHighlighter();
    }

    @NotNull
    public String getDemoText() {
        return "#Here's a class sample\n" +
                "class unix {\n" +
                "  file {\n" +
                "    '/etc/passwd':\n" +
                "      owner => 'root',\n" +
                "      group => 'root',\n" +
                "      mode  => '0644';\n" +
                "    '/etc/shadow':\n" +
                "      owner => 'root',\n" +
                "      group => 'root',\n" +
                "      mode  => '0440';\n" +
                "  }\n" +
                "}\n" +
                "/*\n" +
                "Defined resource type\n" +
                "*/\n" +
                "define svn_repo($path) {\n" +
                "  exec { \"create_repo_${name}\":\n" +
                "    command => \"/usr/bin/svnadmin create ${path}/${title}\",\n" +
                "    unless  => \"/bin/test -d ${path}\",\n" +
                "  }\n" +
                "  if $require =~ /\\\\wrequire/ {\n" +
                "    Exec[\"create_repo_${name}\"] {\n" +
                "      require +> $require,\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "\n" +
                "svn_repo { 'puppet':\n" +
                "  path    => '/var/svn',\n" +
                "  require => Package['subversion'],\n" +
                "}\n" +
                "#Arithmetical operations\n" +
                "$one = 1\n" +
                "$one_thirty = 1.30\n" +
                "$two = 2.034e-2\n" +
                "\n" +
                "$result = ((( $two + 2) * $one_thirty) + 4 * 5.45) - (6 << ($two + 4)) + (0x800 + -9)";
    }

    @Nullable
    public Map<String, TextAttributesKey> getAdditionalHighlightingTagToDescriptorMap() {
        return null;
    }

    @NotNull
    public AttributesDescriptor[] getAttributeDescriptors() {
        return ourDescriptors;
    }

    @NotNull
    public ColorDescriptor[] getColorDescriptors() {
        return ColorDescriptor.EMPTY_ARRAY;
    }

    @NotNull
    public String getDisplayName() {
        return "Puppet";
    }
}
