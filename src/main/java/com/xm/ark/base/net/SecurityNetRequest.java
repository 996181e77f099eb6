/*
 * Builds Volley requests to the SDK's server and sends them on one shared queue. A Builder
 * collects the URL, body bytes, method, listeners and retry policy; build() wraps them in an
 * anonymous Volley Request that adds the SDK header, decodes the answer with the Builder's Parser
 * and turns caching off. request() then adds it to the queue, which is made lazily and replaced
 * when the application context changes.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.protobuf.MessageLite;
import com.xm.ark.adcore.core.SdkEnvironment;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * A request to the SDK's server, sent through one Volley queue with the SDK's request header
 * (HTTP header {@value #HEADER_NAME}). The JSON form is made here, the protobuf form by
 * ProtobufNetRequest.
 */
public final class SecurityNetRequest<T> {

    public static final String HEADER_NAME = "phead";

    /**
     * The shared queue and the application context it was made for; both are read and written only
     * inside the synchronized getQueue.
     */
    private static RequestQueue queue;
    private static Context queueContext;

    private final Request<T> volleyRequest;
    private final Context context;

    private SecurityNetRequest(Context context, Request<T> volleyRequest) {
        this.context = context;
        this.volleyRequest = volleyRequest;
    }

    /**
     * The body is sent as UTF-8 JSON, and the answer bytes are decoded as UTF-8 into a JSONObject;
     * an answer that is not JSON becomes a ParseError and goes to the Fail listener.
     */
    public static Builder<JSONObject> requestBuilder(Context context) {
        return new Builder<>(context, "application/json; charset=utf-8",
                data -> new JSONObject(new String(data, StandardCharsets.UTF_8)));
    }

    private static synchronized RequestQueue getQueue(Context context) {
        Context app = context.getApplicationContext();
        // A new queue is made on first use or when the application context differs; the old queue
        // is stopped first so its dispatcher threads do not keep running.
        if (queue == null || queueContext != app) {
            if (queue != null) {
                queue.stop();
            }
            queue = Volley.newRequestQueue(app);
            queueContext = app;
        }
        return queue;
    }

    /**
     * Sends asynchronously; the result arrives later through the Builder's Success or Fail
     * listener.
     */
    public void request() {
        getQueue(context).add(volleyRequest);
    }

    /** Turns the server's answer into the type the success listener takes. */
    public interface Parser<T> {
        /**
         * May throw; parseNetworkResponse turns any exception into a Volley ParseError.
         */
        T parse(byte[] data) throws Exception;
    }

    public static final class Builder<T> {
        private final Context context;
        private final String contentType;
        private final Parser<T> parser;
        private String url;
        private byte[] body;
        /**
         * POST unless Method is called.
         */
        private int method = Request.Method.POST;
        private Response.Listener<T> success;
        private Response.ErrorListener fail;
        private RetryPolicy retryPolicy;

        public Builder(Context context, String contentType, Parser<T> parser) {
            this.context = context;
            this.contentType = contentType;
            this.parser = parser;
        }

        public Builder<T> Url(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> Json(JSONObject json) {
            // A null JSON leaves the body null.
            this.body = json == null ? null : json.toString().getBytes(StandardCharsets.UTF_8);
            return this;
        }

        public Builder<T> RequestProtobuf(MessageLite message) {
            // Replaces any body set before, so the last of Json and RequestProtobuf wins.
            this.body = message.toByteArray();
            return this;
        }

        public Builder<T> Method(int method) {
            this.method = method;
            return this;
        }

        public Builder<T> Success(Response.Listener<T> success) {
            this.success = success;
            return this;
        }

        public Builder<T> Fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public Builder<T> retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public SecurityNetRequest<T> build() {
            // The header is read once, at build time, so later changes to it do not reach this
            // request.
            final String header = SdkEnvironment.getRequestHeader().toString();
            Request<T> request = new Request<T>(method, url, fail) {
                @Override
                public byte[] getBody() {
                    return body;
                }

                @Override
                public String getBodyContentType() {
                    return contentType;
                }

                @Override
                public Map<String, String> getHeaders() {
                    // Only the SDK header goes here; the content type is sent through
                    // getBodyContentType.
                    return Collections.singletonMap(HEADER_NAME, header);
                }

                @Override
                protected Response<T> parseNetworkResponse(NetworkResponse response) {
                    // Runs on a Volley worker thread; a parse failure becomes an error response
                    // instead of reaching the Success listener.
                    try {
                        return Response.success(parser.parse(response.data), HttpHeaderParser.parseCacheHeaders(response));
                    } catch (Exception e) {
                        return Response.error(new ParseError(e));
                    }
                }

                @Override
                protected void deliverResponse(T response) {
                    // With no Success listener the parsed result is dropped; errors go to the fail
                    // listener given to the Request constructor.
                    if (success != null) {
                        success.onResponse(response);
                    }
                }
            };
            // Answers are never taken from Volley's cache, so each request reaches the server.
            request.setShouldCache(false);
            // Without a policy, Volley's default retry policy applies.
            if (retryPolicy != null) {
                request.setRetryPolicy(retryPolicy);
            }
            return new SecurityNetRequest<>(context, request);
        }
    }
}
