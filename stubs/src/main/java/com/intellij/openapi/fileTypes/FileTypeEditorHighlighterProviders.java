package com.intellij.openapi.fileTypes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for com.intellij.openapi.fileTypes.FileTypeEditorHighlighterProviders: editor highlighter providers by file type. */
public class FileTypeEditorHighlighterProviders {
  public static final FileTypeEditorHighlighterProviders INSTANCE = new FileTypeEditorHighlighterProviders();

  private final Map<FileType, List<EditorHighlighterProvider>> myExplicit = new LinkedHashMap<FileType, List<EditorHighlighterProvider>>();

  public synchronized void addExplicitExtension(FileType fileType, EditorHighlighterProvider provider) {
    myExplicit.computeIfAbsent(fileType, t -> new ArrayList<EditorHighlighterProvider>()).add(provider);
  }



}
