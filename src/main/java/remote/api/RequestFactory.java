/*
 * Thin wrappers for the chat module's API calls. Each method hands its request to the API held in
 * ApiServiceHolder.instance and returns that call's Flowable unchanged. Neither adds error
 * handling or a subscription, so callers subscribe and unwrap the ResponsesBean themselves.
 */
package remote.api;

import app.main.ApiServiceHolder;
import app.model.response.ResponsesBean;
import common.model.ChatTarget;
import common.model.request.ChatTargetRequest;
import common.model.request.GiftSendResult;
import common.model.request.SendGiftRequest;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The chat module's calls to the app API.
 */
public class RequestFactory {

    public static Flowable<ResponsesBean<List<ChatTarget>>> queryItems(ChatTargetRequest request) {
        return ApiServiceHolder.instance.api.getChatTargets(request);
    }

    public static Flowable<ResponsesBean<GiftSendResult>> sendGift(SendGiftRequest request) {
        return ApiServiceHolder.instance.api.sendGift(request);
    }
}
