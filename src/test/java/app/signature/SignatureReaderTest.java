package app.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.signature2.AbstractSignatureVisitor;
import net.bytebuddy.jar.asm.signature.SignatureVisitor;
import org.junit.Test;

public class SignatureReaderTest {

    /** Writes each event it receives as a short token. */
    private static final class Recorder extends AbstractSignatureVisitor {
        final StringBuilder log = new StringBuilder();

        @Override public void visitFormalTypeParameter(String name) { log.append("T:").append(name).append(' '); }
        @Override public SignatureVisitor visitClassBound() { log.append("bound "); return this; }
        @Override public SignatureVisitor visitSuperclass() { log.append("super "); return this; }
        @Override public SignatureVisitor visitParameterType() { log.append("param "); return this; }
        @Override public SignatureVisitor visitReturnType() { log.append("return "); return this; }
        @Override public SignatureVisitor visitArrayType() { log.append("[ "); return this; }
        @Override public void visitBaseType(char descriptor) { log.append(descriptor).append(' '); }
        @Override public void visitTypeVariable(String name) { log.append("var:").append(name).append(' '); }
        @Override public void visitClassType(String name) { log.append("class:").append(name).append(' '); }
        @Override public void visitTypeArgument() { log.append("* "); }
        @Override public void visitEnd() { log.append("end "); }
    }

    @Test
    public void classAndMethodSignaturesAreReportedInOrder() {
        Recorder recorder = new Recorder();
        new SignatureReader("<T:Ljava/lang/Object;>Ljava/util/List<*>;").parseClassSignature(recorder);
        assertEquals("T:T bound class:java/lang/Object end super class:java/util/List * end ",
                recorder.log.toString());

        Recorder method = new Recorder();
        new SignatureReader("([ITK;)V").parseClassSignature(method);
        assertEquals("param [ I param var:K return V ", method.log.toString());
    }

    @Test
    public void unknownTokensAreRejected() {
        assertThrows(IllegalArgumentException.class,
                () -> SignatureReader.parseType("Q", 0, new Recorder()));
        // The base visitor accepts no callback it does not override.
        assertThrows(IllegalStateException.class,
                () -> SignatureReader.parseType("Lx/Y.Z;", 0, new Recorder()));
    }
}
