package common.model.request;

public class PasswordRequest {
}
