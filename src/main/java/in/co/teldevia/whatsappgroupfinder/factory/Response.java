package in.co.teldevia.whatsappgroupfinder.factory;

/**
 * Generic response interface, client can implement to get implementation specific response
 */
public interface Response {
}
