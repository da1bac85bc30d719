/*
 * Response type with no fields declared; it maps nothing.
 */
package common.model.response;

public class UserProfile {
}
