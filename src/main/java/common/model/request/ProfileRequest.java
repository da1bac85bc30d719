/*
 * Request type that declares no fields and carries no data.
 */
package common.model.request;

public class ProfileRequest {
}
