package in.co.teldevia.whatsappgroupfinder.factory;

/**
 * Callback to get the response/error of a request
 */
public interface RequestListener extends ResponseResults {
    /**
     * Called when response is obtained successfully
     *
     * @param status      status of the response, one of {@link ResponseResults}
     * @param requestType tag of the request
     * @param result      returns a class which implements {@link Response}
     */
    void onResponse(int status, int requestType, Response result);

    /**
     * Called when error occured
     *
     * @param errorType    errorType of the response, one of {@link ResponseResults}
     * @param requestType  tag of the request
     * @param errorMessage error log
     * @param result      returns a class which implements {@link Response}
     */
    void onError(int errorType, int requestType, String errorMessage, Response result);
}
