/*
 * Holds one editable parameter of a JavaScript signature: name, type text, initializer, default
 * value, optional flag and its index in the old signature.
 */
package com.intellij.lang.javascript.refactoring.changeSignature;

import com.intellij.refactoring.changeSignature.ParameterInfo;

public class JSParameterInfo implements ParameterInfo {
    /**
     * Position in the original signature; -1 marks a parameter added in the dialog, which is what
     * createRowItem uses and OptionalFlagColumn checks.
     */
    private final int myOldIndex;
    private String myName = "";
    private String myTypeText = "";
    private String myDefaultValue = "";
    private String myInitializer = "";
    private boolean myIsOptional;

    public JSParameterInfo(String name, String type, String initializer, String defaultValue, int oldIndex, boolean optional) {
        // The five-argument constructor leaves the optional flag false.
        this(name, type, initializer, defaultValue, oldIndex);
        myIsOptional = optional;
    }

    public JSParameterInfo(final String name, final String type, String initializer, final String defaultValue, final int oldIndex) {
        myName = name;
        myInitializer = initializer;
        myOldIndex = oldIndex;
        myTypeText = type;
        myDefaultValue = defaultValue;
    }

    public String getName() {
        return myName;
    }

    public int getOldIndex() {
        return myOldIndex;
    }

      public String getDefaultValue() {
        return myDefaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        myDefaultValue = defaultValue;
    }

    public void setName(final String name) {
        myName = name;
    }

    public String getTypeText() {
        // Stored text "null" is reported as "*"; any other text, including an empty one, is
        // returned unchanged.
        return "null".equals(myTypeText) ? "*" : myTypeText;
    }

    public void setTypeText(final String type) {
        myTypeText = type;
    }

    public boolean isUseAnySingleVariable() {
        // Always false. The setter throws UnsupportedOperationException, so callers must not try
        // to turn this on.
        return false;
    }

    public void setUseAnySingleVariable(boolean b) {
        throw new UnsupportedOperationException();
    }

    public String getInitializer() {
        return myInitializer;
    }

    public void setInitializer(String initializer) {
        myInitializer = initializer;
    }

    public boolean isOptional() {
        return myIsOptional;
    }

    public void setOptional(boolean optional) {
        myIsOptional = optional;
    }
}
