// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.completion;

/** Stand-in for com.intellij.codeInsight.completion.CompletionContributor: only what this project calls, see stubs/README.md. */
public class CompletionContributor {
  public Object kALIAS;
  public Object kBEGIN;
  public Object kCASE;
  public Object kCLASS;
  public Object kDEF;
  public Object kDEFINED;
  public Object kFOR;
  public Object kIF;
  public Object klBEGIN;
  public Object klEND;
  public Object kMODULE;
  public Object kNOT;
  public Object kRETURN;
  public Object kUNDEF;
  public Object kUNLESS;
  public Object kUNTIL;
  public Object kWHILE;
  public Object kYIELD;
  public Object kAND;
  public Object kOR;
  public Object kRESCUE;
  public Object kENSURE;
  public Object kBREAK;
  public Object kNEXT;
  public Object kREDO;
  public void psiElement() { }
  public <R> R xmlTag() { return null; }
  public <R> R virtualFile() { return null; }
  public void fillCompletionVariants(CompletionParameters p0, CompletionResultSet p1) { }
  public void beforeCompletion(CompletionInitializationContext p0) { }
  public static class RubyCompletionProvider {
  }
}
