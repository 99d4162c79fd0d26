/*
 * Abstract base letting concrete response classes share the Response type.
 */
package in.co.teldevia.whatsappgroupfinder.dataprovider;

import in.co.teldevia.whatsappgroupfinder.factory.Response;

public abstract  class CommonResponse implements Response {
}
