package com.xm.ark.base.net.proto;

import android.content.Context;

import com.google.protobuf.MessageLite;
import com.xm.ark.base.net.SecurityNetRequest;

/**
 * A protobuf request to the SDK's server: the answer is read as a message of the given default
 * instance's type.
 */
public final class ProtobufNetRequest {

    private ProtobufNetRequest() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends MessageLite> SecurityNetRequest.Builder<T> requestBuilder(Context context, T defaultInstance) {
        return new SecurityNetRequest.Builder<>(context, "application/x-protobuf",
                data -> (T) defaultInstance.getParserForType().parseFrom(data));
    }
}
