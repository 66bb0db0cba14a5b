/*
 * Immutable value holding a Puppet installation path given at construction. It has no other state.
 */
package com.intellij.lang.puppet.run;

public class PuppetSettings {

    private final String myPuppetInstallationPath;

    public PuppetSettings(String puppetInstallationPath) {
        myPuppetInstallationPath = puppetInstallationPath;
    }

    public String getPuppetInstallationPath() {
        return myPuppetInstallationPath;
    }
}
