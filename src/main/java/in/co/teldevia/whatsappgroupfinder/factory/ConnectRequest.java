/*
 * Fields are protected and uninitialised, so each stays null until a subclass or same-package
 * class sets it.
 */
package in.co.teldevia.whatsappgroupfinder.factory;

import android.content.Context;

import java.util.Map;

/**
 * Holds the data shared by all requests
 */
public class ConnectRequest {

    protected RequestListener mConnectionListener;
    protected Context mContext;
    protected Map<String, String> mHeaderParams;
    protected String mRawData;

    protected Map<String, String> mPostParams;

}
