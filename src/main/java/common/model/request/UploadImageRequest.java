/*
 * Request type declaring no fields, so it carries no data.
 */
package common.model.request;

public class UploadImageRequest {
}
