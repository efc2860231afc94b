/*
 * Checks how AbstractApi turns HTTP answers into success or failure callbacks. Outcome records the
 * last callback as text. AnyUrlApi reuses the base class's client, request params and response
 * handler for an arbitrary url, and get makes one call, waits for it and returns its outcome. Only
 * a 200 answer with a JSON object body counts as success. A refused connection, a body that is not
 * JSON or a JSON array each end as fail with status 0.
 */
package com.selririo.module.gblibrary.api;

import static org.junit.Assert.assertEquals;

import com.selririo.hellocity.AppTestCase;
import com.selririo.hellocity.api.CountryApi;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;

public class AbstractApiTest extends AppTestCase {

    /** Records what a call made the way CountryApi.index does reports: "success <status>" or "fail <status>". */
    private static final class Outcome implements AbstractApi.IAbstractApi.IIndex {
        /**
         * The field is volatile because the callback thread writes it while the test thread polls
         * it.
         */
        volatile String result;
        JSONObject content;

        @Override
        public void onSuccess(int statusCode, JSONObject content) {
            this.content = content;
            result = "success " + statusCode;
        }

        @Override
        public void onFail(int statusCode) {
            result = "fail " + statusCode;
        }
    }

    /** An index call to any URL, routed like the app's own API classes. */
    private static final class AnyUrlApi extends AbstractApi {
        void index(String url, IAbstractApi.IIndex listener) {
            super.index();
            indexListener = listener;
            client.get(url, newRequestParams(""), jsonHttpResponse);
        }

        @Override
        public void postExecute(int statusCode, JSONObject content) {
            super.postExecute(statusCode, content);
            // Any status other than 200 reaches onFail, including 0 for a request that got no
            // usable answer.
            if (statusCode == 200) indexListener.onSuccess(statusCode, content);
            else indexListener.onFail(statusCode);
        }
    }

    private static String get(String url) {
        Outcome outcome = new Outcome();
        new AnyUrlApi().index(url, outcome);
        waitFor(url, () -> outcome.result != null);
        return outcome.result;
    }

    @Test
    public void countryApiRoutesTheBackendAnswer() {
        Outcome outcome = new Outcome();
        new CountryApi().index(outcome);
        waitFor("the countries", () -> outcome.result != null);
        assertEquals("success 200", outcome.result);
        assertEquals(2, outcome.content.optJSONArray("countries").length());

        // With the backend down it answers 503, and CountryApi passes that status to onFail.
        backend.setDown(true);
        Outcome down = new Outcome();
        new CountryApi().index(down);
        waitFor("the 503", () -> down.result != null);
        assertEquals("fail 503", down.result);
    }

    @Test
    public void noConnectionAndBodiesThatAreNoJsonObjectFail() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port. Closing the socket leaves that port with no listener,
        // so a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // A request with no HTTP answer at all is reported as status 0.
        assertEquals("fail 0", get("http://127.0.0.1:" + closedPort + "/api/countries"));
        // A picture answers 200 with image/png.
        assertEquals("fail 0", get(backend.url() + "pictures/belgium.png"));

        // A local server answers 200 with a JSON array, to show that valid JSON that is not an
        // object also fails with 0.
        HttpServer arrays = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        arrays.createContext("/", ex -> {
            byte[] body = "[{\"id\": 1}]".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        arrays.start();
        try {
            assertEquals("fail 0", get("http://127.0.0.1:" + arrays.getAddress().getPort() + "/"));
        } finally {
            // The server is stopped in finally, so its port is freed even when the assertion
            // fails.
            arrays.stop(0);
        }
    }
}
