/*
 * Declares a public class with no fields, methods or constructors, in the Communication package.
 */
package in.co.teldevia.whatsappgroupfinder.Communication;

public class RequestHelper
{
}
