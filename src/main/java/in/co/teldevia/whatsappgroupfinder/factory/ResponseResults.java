package in.co.teldevia.whatsappgroupfinder.factory;

/**
 * This interface is used to get status of the response
 *
 */
public interface ResponseResults {
    /**
     * Codes 0 to 6 serve as both onResponse status and onError errorType.
     */
    int NO_INTERNET = 0;
    int CONNECTION_ERROR = 1;
    int AUTHENTICATION_FAILED = 2;
    int RESPONSE_OK = 3;
    int PARSE_ERROR = 4;
    int RESULT_FAIL = 5;
    int UNKNOWN = 6;
}
