/*
 * Contract for testing a response string for success and turning input data into output.
 */
package unnamed;

import org.json.JSONException;

public interface ResponseHandler {
    boolean isSuccess(String response) throws JSONException;
    OutputData handle(InputData inputData) throws InterruptedException;

}
