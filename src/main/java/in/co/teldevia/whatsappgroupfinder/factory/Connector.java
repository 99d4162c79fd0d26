/*
 * Contract a connection class fulfils: accept form and header maps, connect, and parse a JSON
 * response string.
 */
package in.co.teldevia.whatsappgroupfinder.factory;

import java.util.Map;

/**
 * Generic interface for connection implementations
 *
 */
public interface Connector {

    void connect();
    void setPostParams(Map<String, String> postParams);
    void setHeaderParams(Map<String, String> headerParams);
    void parseJson(String jsonResponse);
}
