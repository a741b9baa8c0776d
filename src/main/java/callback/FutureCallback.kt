package callback

import java.util.concurrent.CompletableFuture
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Completes future with the body of a successful response, and exceptionally with an
 * HttpException for an error response or with the failure of the call.
 */
class FutureCallback(@JvmField val future: CompletableFuture<Any?>) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            future.complete(response.body())
        } else {
            future.completeExceptionally(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        future.completeExceptionally(t)
    }
}
