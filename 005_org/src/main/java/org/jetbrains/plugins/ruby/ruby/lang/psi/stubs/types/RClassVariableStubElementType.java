/*
 * Creates stubs for Ruby class variables that store only the variable name, one name entry written
 * and read back. Stubs exist only for declarations, and each one is indexed by name in the symbol
 * index and, when the helper decides so, the top-level index.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;

import java.io.IOException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.fields.RClassVariableImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubySymbolNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyTopLevelIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RubyStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.RClassVariableStubImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.variables.RClassVariableStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RClassVariable;

public class RClassVariableStubElementType extends RubyStubElementType<RClassVariableStub, RClassVariable>{
    public RClassVariableStubElementType(@NonNls String debugName) {
        super(debugName);
    }

    public PsiElement createElement(final ASTNode node) {
        return new RClassVariableImpl(node);
    }

    public RClassVariable createPsi(@NotNull final RClassVariableStub rClassVariableStub) {
        return new RClassVariableImpl(rClassVariableStub);
    }

    public RClassVariableStub createStub(@NotNull final RClassVariable classVariable, final StubElement parentStub) {
        // The PSI name is wrapped as a StringRef, which is also the form deserialize gets back
        // from readName.
        return new RClassVariableStubImpl(parentStub, StringRef.fromString(classVariable.getName()));
    }

    public void serialize(final RClassVariableStub stub, final StubOutputStream stubOutputStream) throws IOException {
        // The single name is the entire stream layout, so deserialize reads just one name.
        stubOutputStream.writeName(stub.getName());
    }

    public RClassVariableStub deserialize(final StubInputStream stubInputStream,
                                          final StubElement parentStub) throws IOException {
        return new RClassVariableStubImpl(parentStub, stubInputStream.readName());
    }

    public boolean shouldCreateStub(final ASTNode node) {
        // Only declaring occurrences get stubs, so other uses of a class variable are never stored
        // or indexed.
        return RubyPsiUtil.isDeclaration(node);
    }

    public void indexStub(RClassVariableStub stub, IndexSink sink) {
        final String name = stub.getName();
        // The key is the name exactly as stored, with no prefix added, unlike the global variable
        // type.
        sink.occurrence(RubySymbolNameIndex.KEY, name);
        RubyTopLevelIndex.sinkIfNecessary(stub, name, sink);
    }
}
