/*
 * Request callback: success receives status and Response, failure receives reason and cause.
 */
package unnamed;

import okhttp3.Response;

public interface RequestCallback {

	void onSuccess(int statusCode, Response response);

	void onFailure(int statusCode, String reasonPhrase, Throwable cause);

}
