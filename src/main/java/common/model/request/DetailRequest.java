/*
 * Request type declaring no fields, so it sends no data.
 */
package common.model.request;

public class DetailRequest {
}
