/*
 * Both entry points build a JSON body and share send, which POSTs it to the statistics/report path
 * on NetSeverUtils' third host with the SDK's application. No success handler is set and a failure
 * is only logged, so callers never learn the outcome.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Request;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsEvent;
import com.xm.ark.adcore.core.SdkEnvironment;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends statistics events to the SDK's server.
 */
public final class StatisticsReporter {

    private static final String TAG = "StatisticsReporter";

    private StatisticsReporter() {
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        JSONObject body = new JSONObject();
        try {
            body.put("event", eventName);
            // JSONObject.put with a null value removes the key, so null properties leave the body
            // with just "event".
            body.put("properties", properties);
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        send(body);
    }

    public static void report(StatisticsEvent event) {
        JSONObject body = new JSONObject();
        // If a put fails, the body is still sent with the keys added before it; a null
        // errorMessage is simply omitted.
        try {
            body.put("eventType", event.eventType);
            body.put("adId", event.adId);
            body.put("errorMessage", event.errorMessage);
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        send(body);
    }

    private static void send(JSONObject body) {
        SecurityNetRequest.requestBuilder(SdkEnvironment.getApplication())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), "statistics", "report"))
                .Json(body)
                .Method(Request.Method.POST)
                .Fail(error -> Log.w(TAG, "statistics upload failed", error))
                .build()
                .request();
    }
}
