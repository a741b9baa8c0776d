/*
 * Presents a plain argument map as a method call request: the method name comes from the "method"
 * key, other arguments are looked up by name, and one response object is both the handler that x()
 * hands out and the source the wrap methods read. When noResult is true, wrapResult and wrapError
 * append nothing, so the caller's output list gets no entry.
 */
package app.barcode2;

import androidx.work.impl.model.i;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.reflect.v_2;

public final class MethodCallRequest extends v_2 {

    public final i response;
    public final Map<String, Object> arguments;
    public final boolean noResult;

    public MethodCallRequest(Map<String, Object> arguments, boolean noResult) {
        super(13);
        this.response = new i();
        this.arguments = arguments;
        this.noResult = noResult;
    }

    @Override
    public boolean A() {
        return arguments.containsKey("transactionId");
    }

    public void wrapError(ArrayList<Object> output) {
        if (!noResult) {
            Map<String, Object> wrapped = new HashMap<>();
            Map<String, Object> error = new HashMap<>();
            // Code and message are cast to String, so a non-string value there throws
            // ClassCastException; data is passed through without a cast.
            error.put("code", (String) response.b);
            error.put("message", (String) response.c);
            error.put("data", response.d);
            wrapped.put("error", error);
            output.add(wrapped);
        }
    }

    public void wrapResult(ArrayList<Object> output) {
        if (!noResult) {
            Map<String, Object> wrapped = new HashMap<>();
            wrapped.put("result", response.a_3);
            output.add(wrapped);
        }
    }

    @Override
    public Object t(String name) {
        return arguments.get(name);
    }

    @Override
    public String v() {
        return (String)arguments.get("method");
    }

    @Override
    public boolean w() {
        return noResult;
    }

    @Override
    public ResultHandler x() {
        return response;
    }
}
