/*
 * Detects Rails applications for facet-based framework detection. It only considers Ruby files
 * named routes.rb whose grandparent directory RailsUtil recognises as a Rails app. For a match it
 * builds a facet configuration rooted at that grandparent directory. The file pattern and
 * createConfiguration rely on the same layout, routes.rb two levels below the app root. Subclasses
 * supply only the facet type id.
 */
package org.jetbrains.plugins.ruby.rails.facet.versions;

import com.intellij.framework.detection.FacetBasedFrameworkDetector;
import com.intellij.framework.detection.FileContentPattern;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PatternCondition;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.indexing.FileContent;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.BaseRailsFacetConfiguration;
import org.jetbrains.plugins.ruby.rails.facet.configuration.BaseRailsFacetConfigurationLowLevel;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;

public abstract class BaseRailsFrameworkDetector<F extends BaseRailsFacet>
        extends FacetBasedFrameworkDetector<F, BaseRailsFacetConfiguration> {
    protected BaseRailsFrameworkDetector(String facetTypeId) {
        super(facetTypeId);
    }

    @NotNull
    @Override
    public FileType getFileType() {
        return RubyFileType.RUBY;
    }

    /**
     * Returns false when the file has no parent or grandparent. For /work/blog/config/routes.rb,
     * it checks /work/blog.
     */
    private static boolean isRailsAppBootFile(@NotNull VirtualFile file) {
        final VirtualFile parent = file.getParent();
        if (parent == null) {
            return false;
        }
        final VirtualFile grandParent = parent.getParent();
        return grandParent != null && RailsUtil.containsRailsApp(grandParent.getPath());
    }

    @NotNull
    @Override
    public ElementPattern<FileContent> createSuitableFilePattern() {
        return FileContentPattern.fileContent().withName("routes.rb").with(new PatternCondition<FileContent>("rails app config file") {
            @Override
            public boolean accepts(@NotNull FileContent fileContent, ProcessingContext context) {
                return isRailsAppBootFile(fileContent.getFile());
            }
        });
    }

    @Override
    protected BaseRailsFacetConfiguration createConfiguration(Collection<VirtualFile> files) {
        // Only the first detected file is used. The asserts hold because the pattern already
        // required a parent and grandparent.
        final VirtualFile configDir = ContainerUtil.getFirstItem(files).getParent();
        assert configDir != null;
        final VirtualFile appDir = configDir.getParent();
        assert appDir != null;
        // The cast assumes the facet type's default configuration is a
        // BaseRailsFacetConfigurationLowLevel, otherwise a ClassCastException is thrown.
        final BaseRailsFacetConfigurationLowLevel configuration = (BaseRailsFacetConfigurationLowLevel) getFacetType().createDefaultConfiguration();
        configuration.setRailsApplicationRootPath(appDir.getPath());
        return configuration;
    }


}
