/*
 * Response holding a single diamonds balance as a long value.
 */
package common.model.response;

public class DiamondsBalance {
    public long balance;
}
