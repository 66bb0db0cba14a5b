/*
 * Handles stubs for RObjectClass elements. Their stub keeps a single name, built with
 * RNameUtil.createName from the element's getObject() result. Elements are created either from AST
 * nodes or from stubs. The name is the whole serialized form, written and read through RNameUtil.
 * indexStub is empty, so these stubs sit in the stub tree but are not sent to any index.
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
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RClassObject;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.classes.RObjectClassImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RubyStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RObjectClassStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.containers.RObjectClassStubImpl;

public class RObjectClassStubElementType extends RubyStubElementType<RObjectClassStub, RObjectClass> {

    public RObjectClassStubElementType(@NonNls String s) {
        super(s);
    }

    public PsiElement createElement(ASTNode astNode) {
        return new RObjectClassImpl(astNode);
    }

    public RObjectClass createPsi(@NotNull final RObjectClassStub classStub) {
        return new RObjectClassImpl(classStub);
    }

    public RObjectClassStub createStub(@NotNull final RObjectClass objectClass, final StubElement stubElement) {
        // The name comes from the object returned by getObject(), not from a name node. When there
        // is no object, the stub name is null.
        final RClassObject classObject = objectClass.getObject();
        final RStubName stubName = (classObject != null) ? RNameUtil.createName(classObject) : null;
        return new RObjectClassStubImpl(stubElement, stubName);
    }

    public void serialize(final RObjectClassStub classNameStub,
                          final StubOutputStream stubOutputStream) throws IOException {
        final RStubName stubName = classNameStub.getStubName();
        // Only the name is stored, so deserialize needs a single RNameUtil.deSerialize call to
        // match it.
        RNameUtil.serialize(stubName, stubOutputStream);
    }

    public RObjectClassStub deserialize(final StubInputStream stubInputStream,
                                        final StubElement stubElement) throws IOException {
        final RStubName stubName = RNameUtil.deSerialize(stubInputStream);
        return new RObjectClassStubImpl(stubElement, stubName);
    }

    /**
     * Because nothing is passed to the sink, none of the symbol, class/module or top-level indexes
     * used by the other stub types receive these elements from here.
     */
    public void indexStub(final RObjectClassStub objectClassStub,
                          final IndexSink indexSink) {
        // Singleton classes are not indexed
    }
}
