/*
 * Relation list request holding one integer filter, set at construction.
 */
package app.api.model.request;

public class RelationListRequest {
    public int filter;

    public RelationListRequest(int filter) {
        this.filter = filter;
    }
}
