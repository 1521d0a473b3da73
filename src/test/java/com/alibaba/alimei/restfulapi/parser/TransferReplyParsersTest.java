/*
 * Checks the download and upload parsers on two kinds of reply. One is a real reply that
 * LocalServer sends and OkHttpClient fetches; the other is a hand-built Apache BasicHttpResponse.
 * Each test runs a parser through handleHttpResponseIncludeStatus and checks the result fields, or
 * the ServiceException code and message from assertFails. A fresh LocalServer is made before each
 * test and closed after it. The download-toast gray flag is also reset after each test, so a test
 * that turns it on does not leak into the others.
 */
package com.alibaba.alimei.restfulapi.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.alibaba.alimei.restfulapi.LocalServer;
import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.parser.space.SpaceDownloadResponseParser;
import com.alibaba.alimei.restfulapi.parser.space.SpaceUploadResponseParser;
import com.alibaba.alimei.restfulapi.response.data.AttachmentDownloadResult;
import com.alibaba.alimei.restfulapi.response.data.AvatarDownloadResult;
import com.alibaba.alimei.restfulapi.response.data.FileDownloadResult;
import com.alibaba.alimei.restfulapi.response.data.FileUploadResult;
import com.alibaba.alimei.restfulapi.utils.MailRestfulGrayUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.HttpResponseData;
import unnamed.OkHttpClient;
import unnamed.Request2;

/** Download and upload replies, as an Apache HttpResponse and as the HTTP client's reply. */
@RunWith(RobolectricTestRunner.class)
public class TransferReplyParsersTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.close();
        // The attachment test turns this static flag on, so it is switched back off for the tests
        // that follow.
        MailRestfulGrayUtils.setToastForbidDownloadAttachmentEnabled(false);
    }

    /**
     * Queues the reply first, then runs the call to path /f at once, so the server has an answer
     * for it.
     */
    private HttpResponseData fetch(int code, String body, String... headers) throws Exception {
        server.reply(code, body, headers);
        return new OkHttpClient().newCall(new Request2.Builder().url(server.url() + "/f").build()).execute();
    }

    /**
     * A null body leaves the response without an entity. Headers come in name, value pairs, and a
     * trailing unpaired name is ignored.
     */
    private static HttpResponse apache(int code, String reason, String body, String... headers) {
        BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1, code, reason));
        if (body != null) {
            response.setEntity(new ByteArrayEntity(body.getBytes(StandardCharsets.UTF_8)));
        }
        for (int i = 0; i + 1 < headers.length; i += 2) {
            response.addHeader(headers[i], headers[i + 1]);
        }
        return response;
    }

    /**
     * Reads the stream to its end as UTF-8 and closes it, releasing the stream the parser handed
     * on.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /**
     * Only a ServiceException is caught; any other exception propagates and fails the test.
     */
    private static void assertFails(int code, String msg, ThrowingRunnable run) throws Exception {
        try {
            run.run();
            fail("no ServiceException");
        } catch (ServiceException e) {
            assertEquals(code, e.getResultCode());
            assertEquals(msg, e.getResultMsg());
        }
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    public void attachmentDownloadHandsOnTheOpenStream() throws Exception {
        final AttachmentDownloadResponseParser parser = new AttachmentDownloadResponseParser();
        // A 200 gives a result whose stream is still open and whose length is the body length: 5
        // for "hello".
        AttachmentDownloadResult result = parser.handleHttpResponseIncludeStatus(fetch(200, "hello"), null, null);
        assertEquals(5, result.getContentLength());
        assertEquals("hello", read(result.getContent()));
        // A 206 partial reply is accepted as well.
        result = parser.handleHttpResponseIncludeStatus(apache(206, "Partial", "part"), null, null);
        assertEquals("part", read(result.getContent()));
        // On an error status the exception code is the HTTP status and the message is the server's
        // reason phrase.
        assertFails(404, "Not Found", () -> parser.handleHttpResponseIncludeStatus(fetch(404, "gone"), null, null));
        // An empty 200 body is refused with code -1 and the parser's fixed empty-file message
        // text.
        assertFails(-1, "服务器端返回的文件长度为0", () -> parser.handleHttpResponseIncludeStatus(apache(200, "OK", ""), null, null));
        MailRestfulGrayUtils.setToastForbidDownloadAttachmentEnabled(true);
        // With the gray flag on, a 435 reply gives code 435 and takes its message from the body's
        // resultMsg.
        assertFails(435, "forbidden", () -> parser.handleHttpResponseIncludeStatus(fetch(435, "{\"resultMsg\":\"forbidden\"}"), null, null));
    }

    @Test
    public void spaceDownloadHandsOnTheOpenStream() throws Exception {
        final SpaceDownloadResponseParser parser = SpaceDownloadResponseParser.parser;
        // The space downloader takes a 206 just like a 200; the length 5 comes from "range".
        FileDownloadResult result = parser.handleHttpResponseIncludeStatus(fetch(206, "range"), null, null);
        assertEquals(5, result.getContentLength());
        assertEquals("range", read(result.getContent()));
        result = parser.handleHttpResponseIncludeStatus(apache(200, "OK", "whole"), null, null);
        assertEquals("whole", read(result.getContent()));
        assertFails(500, "Internal Server Error", () -> parser.handleHttpResponseIncludeStatus(fetch(500, "x"), null, null));
        // For the Apache reply the message is the reason phrase given in the status line.
        assertFails(403, "Forbidden", () -> parser.handleHttpResponseIncludeStatus(apache(403, "Forbidden", "x"), null, null));
    }

    @Test
    public void avatarIsNewWithBytesAndTagOrUnchanged() throws Exception {
        final AvatarDownloadResponseParser parser = new AvatarDownloadResponseParser();
        // A 200 gives result type 1 with the ETag header and the body bytes.
        AvatarDownloadResult result = parser.handleHttpResponseIncludeStatus(fetch(200, "img", "ETag", "e1"), null, null);
        assertEquals(1, result.getResultType());
        assertEquals("e1", result.geteTag());
        assertArrayEquals("img".getBytes(), result.getBytes());
        // With two ETag headers, the first one ("e2") is kept.
        result = parser.handleHttpResponseIncludeStatus(apache(200, "OK", "pic", "ETag", "e2", "ETag", "e3"), null, null);
        assertEquals("e2", result.geteTag());
        assertArrayEquals("pic".getBytes(), result.getBytes());
        // A 304 gives result type 4 and no bytes, whether it comes from the server or from an
        // Apache reply with no entity.
        result = parser.handleHttpResponseIncludeStatus(fetch(304, ""), null, null);
        assertEquals(4, result.getResultType());
        assertNull(result.getBytes());
        assertEquals(4, parser.handleHttpResponseIncludeStatus(apache(304, "Not Modified", null), null, null).getResultType());
        assertFails(404, "Not Found", () -> parser.handleHttpResponseIncludeStatus(fetch(404, ""), null, null));
    }

    @Test
    public void waterMarkGivesTheBytesOfA200AndNullOtherwise() throws Exception {
        WaterMarkResultParser parser = WaterMarkResultParser.parser;
        // The watermark parser returns the bytes only for a 200; any other status gives null
        // rather than an exception.
        assertArrayEquals("wm".getBytes(), parser.handleHttpResponseIncludeStatus(fetch(200, "wm"), null, null).getBytes());
        assertArrayEquals("wm2".getBytes(), parser.handleHttpResponseIncludeStatus(apache(200, "OK", "wm2"), null, null).getBytes());
        assertNull(parser.handleHttpResponseIncludeStatus(fetch(404, "x"), null, null));
        assertNull(parser.handleHttpResponseIncludeStatus(apache(500, "Error", "x"), null, null));
    }

    @Test
    public void spaceUploadReadsTheFileInfo() throws Exception {
        final SpaceUploadResponseParser parser = SpaceUploadResponseParser.parser;
        FileUploadResult result = parser.handleHttpResponseIncludeStatus(
                fetch(200, "{\"resultCode\":\"200\",\"data\":{\"fileInfo\":\"f1\"}}"), null, null);
        assertEquals(200, result.getStatusCode());
        assertEquals("f1", result.getFileInfo());
        // A "fail" resultCode gives -1 and no fileInfo even though data holds one; the HTTP 206
        // itself is not treated as an error.
        result = parser.handleHttpResponseIncludeStatus(apache(206, "Partial", "{\"resultCode\":\"fail\",\"data\":{\"fileInfo\":\"f2\"}}"), null, null);
        assertEquals(-1, result.getStatusCode());
        assertNull(result.getFileInfo());
        // A 413 throws with the status as code and the reason phrase as message.
        assertFails(413, "Request Entity Too Large", () -> parser.handleHttpResponseIncludeStatus(fetch(413, ""), null, null));
    }
}
