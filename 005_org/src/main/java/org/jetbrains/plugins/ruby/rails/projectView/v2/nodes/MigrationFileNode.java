/*
 * File node for a migration that orders itself by the migration version, not by name. The version
 * is parsed from the file once, when the node is built. The type sort key and the plain sort key
 * return the same MigrationsComparable, so the version decides the order at either level.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.text.VersionComparatorUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.migrations.MigrationParser;

public class MigrationFileNode extends FileNode {
    private final MigrationsComparable sortKey;

    public MigrationFileNode(@NotNull Module module, @NotNull VirtualFile vFile, @Nullable String subtreeName, ViewSettings settings) {
        super(module, vFile, subtreeName, settings);
        final String dateStr = MigrationParser.getMigrationVersion(vFile);
        this.sortKey = new MigrationsComparable(dateStr);
    }

    @NotNull
    @Override
    public SortInfo getSortInformation() {
        return SortInfo.MIGRATION_FILE;
    }

    @Override
    public Comparable getTypeSortKey() {
        return sortKey;
    }

    @Override
    public Comparable getSortKey() {
        return getTypeSortKey();
    }

    /**
     * Sorts higher versions first. For versions 2 and 10, the node with 2 compares as greater and
     * goes after the one with 10. Any other kind of key makes this one compare as greater.
     */
    private static class MigrationsComparable implements Comparable {
        private final String version;

        public MigrationsComparable(String version) {
            this.version = version;
        }

        @Override
        public int compareTo(Object o) {
            if (!(o instanceof MigrationsComparable)) {
                return 1;
            }
            final MigrationsComparable comparable = (MigrationsComparable) o;
            // newer migrations sort first
            return VersionComparatorUtil.compare(comparable.version, version);
        }
    }
}
