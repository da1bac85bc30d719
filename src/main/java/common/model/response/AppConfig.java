/*
 * Response type with no fields; it maps no reply data.
 */
package common.model.response;

public class AppConfig {
}
