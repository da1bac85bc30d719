/*
 * Request type with no fields declared; it holds no data.
 */
package common.model.request;

public class ProfileUpdateRequest {
}
