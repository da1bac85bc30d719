/*
 * Declares the log-in, registration, third-party log-in, profile and avatar endpoints as a
 * Retrofit interface and exposes each one through a static method. A single Service proxy is built
 * from ApiClient.retrofit when the class is initialised. Every static method only forwards to that
 * proxy, so callers get a Flowable and the request goes out when they subscribe.
 */
package app.net.api;

import app.client.shared.core.bean.api.request.RegistrationRequest;
import app.model.request.FacebookLoginRequest;
import app.model.request.GoogleLoginRequest;
import app.model.response.Options;
import app.model.response.ResponsesBean;
import app.net2.ApiClient;

import com.selbetor.blink.android.data.model.request.LoginRequest;
import com.selbetor.blink.android.data.model.request.UserInfoRequest;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Log-in, sign-up and profile-completion endpoints. The profile and avatar paths are the opaque
 * strings ApiService declares for updateProfile and uploadIcon, kept exactly as written there.
 */
public class LoginApi {

    public interface Service {
        @POST("/user/login")
        Flowable<ResponsesBean<Options>> login(@Body LoginRequest request);

        @POST("/user/register")
        Flowable<ResponsesBean<Options>> register(@Body RegistrationRequest request);

        @POST("/user/googleLogin")
        Flowable<ResponsesBean<Options>> googleLogin(@Body GoogleLoginRequest request);

        @POST("/user/facebookLogin")
        Flowable<ResponsesBean<Options>> facebookLogin(@Body FacebookLoginRequest request);

        /**
         * Unlike the login calls, this and uploadAvatar return an untyped ResponsesBean, so
         * callers get no typed data back.
         */
        @POST("/HVREsVQPXKWZsbymijucTg==/CtVl80I7HcY1B31qvQ9l5g==")
        Flowable<ResponsesBean> submitUserInfo(@Body UserInfoRequest request);

        /**
         * The caller builds the whole multipart body.
         */
        @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/5DEuhTnF6QIbr1dpMe9E1yErcI8scepWDFxB2TZk3ME=")
        Flowable<ResponsesBean> uploadAvatar(@Body MultipartBody body);
    }

    /**
     * Created during class initialisation, so ApiClient.retrofit must already be configured the
     * first time any member of LoginApi is used.
     */
    public static final Service service = ApiClient.retrofit.create(Service.class);

    public static Flowable<ResponsesBean<Options>> login(LoginRequest request) {
        return service.login(request);
    }

    public static Flowable<ResponsesBean<Options>> register(RegistrationRequest request) {
        return service.register(request);
    }

    public static Flowable<ResponsesBean<Options>> googleLogin(GoogleLoginRequest request) {
        return service.googleLogin(request);
    }

    public static Flowable<ResponsesBean<Options>> facebookLogin(FacebookLoginRequest request) {
        return service.facebookLogin(request);
    }

    public static Flowable<ResponsesBean> submitUserInfo(UserInfoRequest request) {
        return service.submitUserInfo(request);
    }

    public static Flowable<ResponsesBean> uploadAvatar(MultipartBody body) {
        return service.uploadAvatar(body);
    }
}
