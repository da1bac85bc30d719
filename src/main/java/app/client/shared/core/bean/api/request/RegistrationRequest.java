/*
 * Sign-up payload of age, gender text and device id, all set at construction.
 */
package app.client.shared.core.bean.api.request;

public class RegistrationRequest {
    public int age;
    public String gender;
    public String deviceId;

    public RegistrationRequest(int age, String gender, String deviceId) {
        this.age = age;
        this.gender = gender;
        this.deviceId = deviceId;
    }
}
