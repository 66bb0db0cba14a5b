package com.intellij.lang.cacheBuilder;

import com.intellij.util.Processor;

/** Stand-in for com.intellij.lang.cacheBuilder.WordsScanner: splits a file's text into the words the word index keeps. */
public interface WordsScanner {
  void processWords(CharSequence fileText, Processor<WordOccurrence> processor);
}
