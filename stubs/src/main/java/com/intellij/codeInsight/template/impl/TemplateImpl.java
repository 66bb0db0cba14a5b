package com.intellij.codeInsight.template.impl;

/** Stand-in for com.intellij.codeInsight.template.impl.TemplateImpl: only what this project calls, see stubs/README.md. */
public class TemplateImpl {
  private final String myKey;
  private String myString;
  private final String myGroup;
  public TemplateImpl(String key, String string, String group) { myKey = key; myString = string; myGroup = group; }
  public TemplateImpl(String key, String group) { this(key, "", group); }
  public TemplateImpl() { this("", "", ""); }
  public String getKey() { return myKey; }
  public String getString() { return myString; }
  public void setString(String string) { myString = string; }
  public String getGroupName() { return myGroup; }
}
