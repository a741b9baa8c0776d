package app.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import java.lang.annotation.Annotation;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;
import retrofit2.Converter;

public class GsonConverterFactoryTest {
    private final GsonConverterFactory factory = GsonConverterFactory.create(new Gson());

    @Test
    public void requestsAreWrittenAndResponsesReadAsJson() throws Exception {
        Converter<Object, RequestBody> toBody =
                factory.requestBodyConverter(Map.class, new Annotation[0], new Annotation[0], null);
        RequestBody body = toBody.convert(Map.of("amount", 5));
        Buffer sink = new Buffer();
        body.writeTo(sink);
        assertEquals("{\"amount\":5}", sink.readUtf8());
        assertEquals("application/json; charset=UTF-8", body.contentType().toString());

        Converter<ResponseBody, Object> fromBody =
                factory.responseBodyConverter(Map.class, new Annotation[0], null);
        Map<?, ?> read = (Map<?, ?>) fromBody.convert(
                ResponseBody.create("{\"ok\":true}", MediaType.get("application/json")));
        assertEquals(true, read.get("ok"));
    }

    @Test
    public void aBodyWithTextAfterTheJsonIsRejected() {
        // A lenient Gson reads the first value; the second one is then found left over.
        Converter<ResponseBody, Object> fromBody = GsonConverterFactory
                .create(new GsonBuilder().setLenient().create()).responseBodyConverter(Map.class, new Annotation[0], null);
        assertThrows(JsonIOException.class, () -> fromBody.convert(
                ResponseBody.create("{} {}", MediaType.get("application/json"))));
        assertThrows(NullPointerException.class, () -> GsonConverterFactory.create(null));
    }
}
