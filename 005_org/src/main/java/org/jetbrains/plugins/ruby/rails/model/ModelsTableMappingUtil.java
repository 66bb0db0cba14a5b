/*
 * Resolves the table name of a Rails model class. An explicit name from a table-name call inside
 * the class wins; otherwise the name is inflected from the class name.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.module.Module;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.InflectorService;
import org.jetbrains.plugins.ruby.rails.codeInsight.RailsCallTypeProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.presentation.RContainerPresentationUtil;

public class ModelsTableMappingUtil {
    private ModelsTableMappingUtil() {
    }

    @Nullable
    public static String getTableNameIgnoringInheritance(RClass aClass, final Module module) {
        String explicitTableName = getExplicitTableName(aClass);
        return explicitTableName != null ? explicitTableName : getInflectedTableName(aClass, module);
    }

    @Nullable
    static String getExplicitTableName(RClass aClass) {
        // The explicit name is used only when the call has exactly one evaluated argument; with
        // zero or several arguments this returns null and inflection is used.
        RCall tableNameCall = aClass.findCall(RailsCallTypeProvider.SET_TABLE_NAME_CALL);
        if (tableNameCall != null) {
            final List<String> tableNameArguments = tableNameCall.getEvaluatedCallArguments();
            if (tableNameArguments.size() == 1)
                return tableNameArguments.get(0);
        }
        return null;
    }

    @Nullable
    private static String getInflectedTableName(RClass aClass, Module module) {
        InflectorService inflectorService = InflectorService.getInstance(module);
        // The container name includes the class's enclosing location, so nested classes produce a
        // path-like name.
        final String containerName = RContainerPresentationUtil.getContainerNameWithLocation(aClass, false);
        // Returns null when no inflector is available. Slashes in the tableized name become
        // underscores, so admin/users turns into admin_users.
        return inflectorService.isInflectorAvailable() ? inflectorService.tableize(containerName).replace('/', '_') : null;
    }
}
