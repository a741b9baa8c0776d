// Stand-in for the onboarding SDK's call adapter factory (an outside SDK that no registry serves): the stand-in
// OnboardingApi returns plain Calls, so it adapts no return type and leaves each to Retrofit's own adapters.
package adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
