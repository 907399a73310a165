// Facade over Volley's StringRequest (served com.android.volley), parsing with HttpHeaderParser.
package c.a.a.h0;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;

import c.a.a.v;
import c.a.a.y;

public class s extends v<String> {
    private final y.b_2<String> listener;

    public s(int method, String url, y.b_2<String> listener, y.a_2 errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)));
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.a(response);
    }
}
