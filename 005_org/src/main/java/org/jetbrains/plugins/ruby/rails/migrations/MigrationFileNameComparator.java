/*
 * Orders migration RFiles by their whole file names with a version-aware comparison, which puts
 * migrations in the order they are applied. Only names are compared, so equal names in different
 * folders compare as equal.
 */
package org.jetbrains.plugins.ruby.rails.migrations;

import com.intellij.util.text.VersionComparatorUtil;

import java.util.Comparator;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

/**
 * Orders migration files by name, comparing numbers by value, so "9_a.rb" sorts before "10_b.rb".
 */
class MigrationFileNameComparator implements Comparator<RFile> {
    final TableFieldsRebuildTask parent;

    MigrationFileNameComparator(TableFieldsRebuildTask parent) {
        this.parent = parent;
    }

    @Override
    public int compare(final RFile file, final RFile file1) {
        return VersionComparatorUtil.compare(file.getName(), file1.getName());
    }
}
