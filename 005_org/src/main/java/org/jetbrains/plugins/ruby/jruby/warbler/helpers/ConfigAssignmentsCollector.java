/*
 * Copies a map that WarblerConfigHelper builds from a config PSI element into a map the caller
 * passed in. Because run() returns nothing, putAll into that shared map is how the result gets
 * back.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.helpers;

import com.intellij.psi.PsiElement;

import java.util.Map;

final class ConfigAssignmentsCollector implements Runnable {
    final PsiElement existedWarbleConfigFile;
    final Map configAssignments;

    ConfigAssignmentsCollector(PsiElement psiElement, Map map) {
        this.existedWarbleConfigFile = psiElement;
        this.configAssignments = map;
    }

    @Override
    public void run() {
        // Entries already in the target map survive, but any key also present in the helper's
        // result is overwritten by it.
        Map map = WarblerConfigHelper.access$000(this.existedWarbleConfigFile);
        this.configAssignments.putAll(map);
    }
}
