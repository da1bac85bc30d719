/*
 * Response type declaring no fields, so it holds no data.
 */
package common.model.response;

public class ServerStatus {
}
