/*
 * Request body naming one member by memberId.
 */
package app.model.request;

public class MemberIdRequest {
    public String memberId;

    public MemberIdRequest(String memberId) {
        this.memberId = memberId;
    }
}
