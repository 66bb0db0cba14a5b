package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.completion.impl.CamelHumpMatcher;
import java.util.List;

/**
 * Stand-in for com.intellij.codeInsight.completion.CompletionResultSet: where providers put their variants; the
 * elements its prefix matcher accepts go into the shared result list. Sets made by withPrefixMatcher share the list
 * and the stop flag.
 */
public class CompletionResultSet {
  private final PrefixMatcher myPrefixMatcher;
  private final List<LookupElement> myResult;
  private final boolean[] myStopped;
  private final List<String> myAdvertisements;

  public CompletionResultSet(PrefixMatcher prefixMatcher, List<LookupElement> result, List<String> advertisements) {
    this(prefixMatcher, result, new boolean[1], advertisements);
  }

  private CompletionResultSet(PrefixMatcher prefixMatcher, List<LookupElement> result, boolean[] stopped, List<String> advertisements) {
    myPrefixMatcher = prefixMatcher;
    myResult = result;
    myStopped = stopped;
    myAdvertisements = advertisements;
  }

  public void addElement(LookupElement element) {
    if (element != null && element.isValid() && myPrefixMatcher.prefixMatches(element)) myResult.add(element);
  }

  public void addAllElements(Iterable<? extends LookupElement> elements) {
    for (LookupElement element : elements) addElement(element);
  }

  public PrefixMatcher getPrefixMatcher() {
    return myPrefixMatcher;
  }

  public CompletionResultSet withPrefixMatcher(PrefixMatcher matcher) {
    return new CompletionResultSet(matcher, myResult, myStopped, myAdvertisements);
  }

  public CompletionResultSet withPrefixMatcher(String prefix) {
    return withPrefixMatcher(myPrefixMatcher.cloneWithPrefix(prefix));
  }

  public CompletionResultSet caseInsensitive() {
    return withPrefixMatcher(new CamelHumpMatcher(myPrefixMatcher.getPrefix(), false));
  }

  public void addLookupAdvertisement(String text) {
    myAdvertisements.add(text);
  }


  /**
   * No code here ever sets this flag, so isStopped always gives false; in IntelliJ, stopHere()
   * makes it true.
   */
  public boolean isStopped() {
    return myStopped[0];
  }
}
