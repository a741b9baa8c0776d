package app.barcode2;

import static org.junit.Assert.assertEquals;

import io.flutter.plugin.common.MethodCall;

import java.util.Arrays;

import org.junit.Test;

// Plain JUnit: CallAdapter's base class sits in a kotlin package, which Robolectric's sandbox leaves to the
// outer class loader, so this stays out of the sandbox like the other sqflite test.
public class CallAdapterTest {
    @Test
    public void sqfliteOperationOutcomesReachTheCall() {
        BarcodeAdapterTest.Answer answer = new BarcodeAdapterTest.Answer();
        CallAdapter operation = new CallAdapter(new MethodCall("execute", null), answer);

        operation.x().error("UNIQUE constraint failed", "insert failed");
        operation.x().success(7);

        assertEquals(Arrays.asList(Arrays.asList("sqlite_error", "insert failed", "UNIQUE constraint failed"), 7),
                answer.replies);
    }
}
