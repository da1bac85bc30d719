/*
 * Request model with no fields of its own; instances carry nothing.
 */
package app.api.model.request;

public class AddressRequest {
}
