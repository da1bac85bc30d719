/*
 * Response type that declares no fields and holds no data.
 */
package common.model.response;

public class BalanceDetail {
}
