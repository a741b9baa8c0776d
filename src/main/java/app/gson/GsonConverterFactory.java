/*
 * Retrofit converter factory that writes request bodies and reads response bodies as JSON through
 * a single Gson instance. For each type Retrofit asks about, it gets Gson's TypeAdapter for that
 * type and wraps it, together with the Gson, in a request or response converter. Neither method
 * returns null, so this factory takes on every body type offered to it.
 */
package app.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import converters.JsonResponseBodyConverter;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory
{
    public final Gson gson;

    public GsonConverterFactory(final Gson gson)
    {
        this.gson = gson;
    }

    /**
     * Rejects a null Gson up front; the public constructor does not check.
     */
    public static GsonConverterFactory create(final Gson gson)
    {
        if (gson == null)
        {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson);
    }

    @Override
    public final Converter requestBodyConverter(
            final Type type,
            final Annotation[] parameterAnnotations,
            final Annotation[] methodAnnotations,
            final Retrofit retrofit)
    {
        final TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter(this.gson, adapter);
    }

    @Override
    public final Converter responseBodyConverter(
            final Type type,
            final Annotation[] annotations,
            final Retrofit retrofit)
    {
        // The annotations and retrofit are ignored; only the type selects the response adapter.
        final TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        return new JsonResponseBodyConverter(this.gson, adapter);
    }
}
