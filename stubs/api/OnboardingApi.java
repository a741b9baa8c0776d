// Stand-in for the onboarding SDK's Retrofit service interface (an outside SDK that no registry serves): the
// endpoints the host activity stand-in posts the merchant's details to and the PAN screen stand-in the PAN.
package api;

import com.google.gson.JsonObject;
import java.util.Map;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OnboardingApi {
    @FormUrlEncoded
    @POST("onboarding/merchant")
    Call<JsonObject> onboard(@FieldMap Map<String, String> details);

    @FormUrlEncoded
    @POST("onboarding/pan")
    Call<ResponseBody> verifyPan(@FieldMap Map<String, String> details);
}
