/*
 * Request type with no fields; it carries no data at all.
 */
package common.model.request;

public class ActionRequest {
}
