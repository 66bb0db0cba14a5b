/*
 * Builds stubs for Ruby class definitions, holding the class name and a superclass value, persists
 * them, and records them in the indexes. The superclass value is an untyped Object that can be a
 * stub name, a set of strings, or anything else. serialize tags it with "name", "struct" or "none"
 * so deserialize knows how to read what follows. indexStub puts the class base name into the
 * class/module and symbol indexes, a named superclass into the inheritance index, and passes the
 * stub to the include/extend and top-level helpers.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.classes.RClassImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyClassModuleNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyInheritanceIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubySymbolNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyTopLevelIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RubyStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.StringRefList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RClassStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.containers.RClassStubImpl;

public class RClassStubElementType extends RubyStubElementType<RClassStub, RClass> {
    public RClassStubElementType(@NonNls String debugName) {
        super(debugName);
    }

    public PsiElement createElement(final ASTNode node) {
        return new RClassImpl(node);
    }

    public RClass createPsi(@NotNull final RClassStub rClassStub) {
        return new RClassImpl(rClassStub);
    }

    public RClassStub createStub(@NotNull final RClass rClass, final StubElement parentStub) {
        final RName className = rClass.getClassName();
        // A class without a name gets a null stub name; the superclass value is passed through as
        // the class reports it.
        RStubName stubName = className != null ? RNameUtil.createName(className) : null;
        return new RClassStubImpl(parentStub, stubName, rClass.getSuperClassValue());
    }

    public void serialize(final RClassStub stub, final StubOutputStream stubOutputStream) throws IOException {
        // The class name comes first and the superclass tag second, and deserialize reads them in
        // the same order.
        RNameUtil.serialize(stub.getStubName(), stubOutputStream);
        Object superClass = stub.getSuperClass();
        if (superClass instanceof RStubName) {
            stubOutputStream.writeName("name");
            RNameUtil.serialize((RStubName) superClass, stubOutputStream);
        } else if (superClass instanceof Set) {
            stubOutputStream.writeName("struct");
            Set<String> strings = (Set<String>) superClass;
            stubOutputStream.writeVarInt(strings.size());
            for (String string : strings) {
                stubOutputStream.writeName(string);
            }
        } else {
            // Any other value, null included, is stored as the tag alone and comes back from
            // deserialize as a null superclass.
            stubOutputStream.writeName("none");
        }
    }

    public RClassStub deserialize(final StubInputStream stubInputStream, final StubElement parentStub) throws IOException {
        final RStubName stubName = RNameUtil.deSerialize(stubInputStream);
        String key = stubInputStream.readName().getString();
        Object superClass = null;
        if ("name".equals(key)) {
            superClass = RNameUtil.deSerialize(stubInputStream);
        } else if ("struct".equals(key)) {
            // The strings are collected into a HashSet, so the value again passes the Set test in
            // serialize and indexStub.
            superClass = new HashSet<String>(StringRefList.deserialize(stubInputStream).getStrings());
        }
        // An unrecognised tag also leaves the superclass null.
        return new RClassStubImpl(parentStub, stubName, superClass);
    }

    public void indexStub(RClassStub stub, IndexSink sink) {
        // The stub name is dereferenced without a check, so indexing expects every class stub to
        // carry a name.
        String baseName = stub.getStubName().getBaseName();
        sink.occurrence(RubyClassModuleNameIndex.KEY, baseName);
        sink.occurrence(RubySymbolNameIndex.KEY, baseName);

        Object superClass = stub.getSuperClass();
        if (superClass instanceof RStubName) {
            // Only a named superclass feeds the inheritance index; struct sets and missing
            // superclasses add nothing.
            sink.occurrence(RubyInheritanceIndex.KEY, ((RStubName) superClass).getBaseName());
        }

        RubyInheritanceIndex.processIncludeAndExtendCalls(stub, sink);

        RubyTopLevelIndex.sinkIfNecessary(stub, baseName, sink);
    }
}
