/*
 * Hands each request to a new HttpConnection, which runs it on its own thread, so send returns at
 * once, before any reply exists.
 */
package in.co.teldevia.whatsappgroupfinder.Communication;

import android.content.Context;

import in.co.teldevia.whatsappgroupfinder.factory.HttpConnection;
import in.co.teldevia.whatsappgroupfinder.factory.Request;

/**
 * Sends requests; each reply reaches the request's listener on the main thread. The context
 * travels with each request.
 */
public class RequestHandler {

    public RequestHandler(Context context) {
    }

    public void send(Request request) {
        new HttpConnection(request).connect();
    }
}
