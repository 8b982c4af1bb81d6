package com.hn.cc.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.hn.union.ad.sdk.Ut;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class UtilCipherTest {

    // RC4 + Base64 with a given key, and with the hidden key
    @Test
    public void cipherWithGivenAndHiddenKey() throws Exception {
        // the published RC4 test vector
        assertArrayEquals(new byte[]{(byte) 0xBB, (byte) 0xF3, 0x16, (byte) 0xE8, (byte) 0xD9, 0x40, (byte) 0xAF, 0x0A, (byte) 0xD3},
                StringCipher.rc4("Plaintext", "Key"));

        // The expected text comes from the JDK's own RC4 ("ARCFOUR"). So encryptToHex is checked
        // as Base64 first, then RC4 with the key, then two lowercase hex digits per byte.
        Cipher rc4 = Cipher.getInstance("ARCFOUR");
        rc4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("key".getBytes(), "ARCFOUR"));
        StringBuilder expected = new StringBuilder();
        for (byte b : rc4.doFinal(Base64.getEncoder().encode("hello world".getBytes()))) {
            // Masking with 0xff keeps a negative byte to two digits: (byte) 0xBB prints as "bb",
            // not "ffffffbb".
            expected.append(String.format("%02x", b & 0xff));
        }
        // The hex has two digits per byte of Base64 text. "hello" encodes to "aGVsbG8=", which is
        // 8 bytes, so encrypt below answers with 16 zeros.
        assertEquals(expected.toString(), StringCipher.encryptToHex("hello world", "key"));

        // the hidden key is empty: RC4 gives zero bytes, and any answer decrypts to ""
        assertEquals("0000000000000000", StringCipher.encrypt("hello"));
        assertEquals("", StringCipher.decrypt("0a1b2c"));
    }

    // HttpLoader and Ut.httpPost against a local server, and against addresses that can't be used
    @Test
    public void fetchAgainstLocalServer() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> seen = new ArrayList<>();
        // Port 0 lets the system pick a free port, and the URL reads it back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each request that reaches the handler is recorded as method and body, so the test
            // can count them.
            seen.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes()));
            byte[] answer = "{\"ok\":1}".getBytes();
            // The length given here must match the bytes written next, or the answer is cut short.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad";

            // With false, the body is posted as it is and the server's text comes back unchanged.
            ErrorReport plain = Ut.httpPost(host, url, "{\"a\":2}", false);
            assertEquals(200, plain.code);
            assertEquals("{\"ok\":1}", plain.message);
            assertEquals("POST {\"a\":2}", seen.get(0));

            // HttpLoader's header names are hidden (empty): the server refuses the request (400),
            // and its answer goes through the hidden key, which leaves ""
            ErrorReport fetched = HttpLoader.fetch(host, url);
            assertEquals(400, fetched.code);
            assertEquals("", fetched.message);
            ErrorReport posted = Ut.httpPost(host, url, "{\"a\":2}", true);
            assertEquals(400, posted.code);
            assertEquals("", posted.message);
            // Only the first plain post was recorded: the refused requests never reached the
            // handler.
            assertEquals(1, seen.size());
        } finally {
            // stop(0) ends at once instead of waiting for open exchanges.
            server.stop(0);
        }
        // the ad server's address is hidden (""), and nothing listens on port 1
        assertNull(HttpLoader.fetch(host, ""));
        // Nothing accepts the connection, and fetchWithExtra answers null rather than throwing.
        assertNull(HttpLoader.fetchWithExtra(host, "http://127.0.0.1:1/", "x"));
    }
}
