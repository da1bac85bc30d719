/*
 * Relation change payload: user info text, relation type code, relation info text and the affected
 * ids, all given at construction; the list reference is stored as passed.
 */
package app.api.model.request;

import java.util.List;

public class RelationUpdateRequest {
    public String userInfo;
    public int relationType;
    public String relationInfo;
    public List<Integer> relationIds;

    public RelationUpdateRequest(String userInfo, int relationType, String relationInfo, List<Integer> relationIds) {
        this.userInfo = userInfo;
        this.relationType = relationType;
        this.relationInfo = relationInfo;
        this.relationIds = relationIds;
    }
}
