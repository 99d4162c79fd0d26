package in.co.teldevia.whatsappgroupfinder.factory;

/**
 * Callback to get the response/error of a request
 */
public interface RequestListener extends ResponseResults {
    /**
     * Called when response is obtained successfully
     *
     * @param requestType tag of the request
     * @param status      status of the response, one of {@link ResponseResults}
     * @param result      returns a class which implements {@link Response}
     */
    void onResponse(int requestType, int status, Response result);

    /**
     * Called when error occured
     *
     * @param requestType  tag of the request
     * @param errorType    errorType of the response, one of {@link ResponseResults}
     * @param errorMessage error log
     * @param result      returns a class which implements {@link Response}
     */
    void onError(int requestType, int errorType, String errorMessage, Response result);
}
