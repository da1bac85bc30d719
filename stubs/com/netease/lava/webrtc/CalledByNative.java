// Stand-in for the NetEase RTC engine's WebRTC layer (com.netease.lava.webrtc, not served here): marks the methods the
// native engine calls. Only the app's library debris (app/webrtc) names it.
package com.netease.lava.webrtc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface CalledByNative {
    String value() default "";
}
