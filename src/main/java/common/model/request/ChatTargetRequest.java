/*
 * Request body listing the user IDs that RequestFactory.queryItems looks up.
 */
package common.model.request;

import java.util.List;

public class ChatTargetRequest {
    public List<String> userIds;

    public ChatTargetRequest(List<String> userIds) {
        this.userIds = userIds;
    }
}
