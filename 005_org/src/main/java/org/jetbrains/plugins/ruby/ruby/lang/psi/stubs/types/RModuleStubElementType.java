/*
 * Converts Ruby module definitions between PSI and stubs, keeping only the module's name in the
 * stub. serialize and deserialize delegate entirely to RNameUtil, so the stored form is whatever
 * RNameUtil writes for a stub name. The two methods stay symmetric as long as RNameUtil's pair
 * does. indexStub records the base name in the class/module-name and symbol indexes, hands the
 * stub to RubyInheritanceIndex for include and extend calls, and offers it to the top-level index.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;

import java.io.IOException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.modules.RModuleImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyClassModuleNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyInheritanceIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubySymbolNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyTopLevelIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RubyStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RModuleStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.containers.RModuleStubImpl;

public class RModuleStubElementType extends RubyStubElementType<RModuleStub, RModule> {

    public RModuleStubElementType(@NonNls String s) {
        super(s);
    }

    public PsiElement createElement(ASTNode astNode) {
        return new RModuleImpl(astNode);
    }

    public RModule createPsi(@NotNull final RModuleStub classStub) {
        return new RModuleImpl(classStub);
    }

    public RModuleStub createStub(@NotNull final RModule module, final StubElement stubElement) {
        final RName name = module.getModuleName();
        // A module without a name gets a null stub name instead of failing here.
        final RStubName stubName = name != null ? RNameUtil.createName(name) : null;

        return new RModuleStubImpl(stubElement, stubName);
    }

    public void serialize(final RModuleStub moduleStub,
                          final StubOutputStream stubOutputStream) throws IOException {
        final RStubName stubName = moduleStub.getStubName();
        RNameUtil.serialize(stubName, stubOutputStream);
    }

    public RModuleStub deserialize(final StubInputStream stubInputStream,
                                   final StubElement stubElement) throws IOException {
        // Reads back exactly what RNameUtil.serialize wrote; no other field follows in this stub's
        // data.
        final RStubName stubName = RNameUtil.deSerialize(stubInputStream);
        return new RModuleStubImpl(stubElement, stubName);
    }

    public void indexStub(final RModuleStub moduleStub,
                          final IndexSink indexSink) {
        final String name = moduleStub.getStubName().getBaseName();
        indexSink.occurrence(RubyClassModuleNameIndex.KEY, name);
        indexSink.occurrence(RubySymbolNameIndex.KEY, name);
        // Unlike the method stub types, modules also feed RubyInheritanceIndex. That index
        // receives the whole stub rather than just the name.
        RubyInheritanceIndex.processIncludeAndExtendCalls(moduleStub, indexSink);
        RubyTopLevelIndex.sinkIfNecessary(moduleStub, name, indexSink);
    }
}
