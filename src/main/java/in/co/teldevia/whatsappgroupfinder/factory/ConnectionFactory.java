/*
 * Adds no members; it only inherits ConnectRequest's shared request fields.
 */
package in.co.teldevia.whatsappgroupfinder.factory;

public class ConnectionFactory extends ConnectRequest {
}
