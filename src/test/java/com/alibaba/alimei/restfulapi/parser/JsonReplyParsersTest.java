/*
 * Checks the JSON reply parsers that read a {resultCode, resultMsg, data, errorData} envelope.
 * They return the data as the asked type, or throw ServiceException with a numeric code. The
 * failure helper runs a parser on a text and returns the ServiceException it must throw. Tests pin
 * how codes map: names map to fixed negative codes, numeric strings to their number, and anything
 * else to 0. They also pin what the Boolean parsers, the tag parser and the items-update parser
 * return on success.
 */
package com.alibaba.alimei.restfulapi.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.parser.itemsupdate.AbsItemsUpdateResponseParser;
import com.alibaba.alimei.restfulapi.response.data.ErrorData;
import com.alibaba.alimei.restfulapi.service.RpcCallback;
import com.alibaba.alimei.restfulapi.support.TypeInfo;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonReplyParsersTest {

    /**
     * A target type whose name field is filled from the JSON key of the same name.
     */
    public static class Foo {
        String name;
    }

    private static final TypeInfo FOO = new TypeInfo(Foo.class);

    /**
     * Any exception other than ServiceException is turned into an AssertionError so the test fails
     * loudly. The return after fail only satisfies the compiler, since fail always throws.
     */
    private static ServiceException failure(HttpResponseParser<?> parser, String text) {
        try {
            parser.handleHttpResponseAsText(text, null, FOO);
        } catch (ServiceException e) {
            return e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("no ServiceException for " + text);
        return null;
    }

    @Test
    public void textParserReadsTheEnvelopeIntoTheAskedType() throws Exception {
        TextHttpResponseParser<Object> parser = new TextHttpResponseParser<>();
        // With a success envelope the parser unwraps data into Foo.
        assertEquals("x", ((Foo) parser.handleHttpResponseAsText("{\"resultCode\":\"success\",\"data\":{\"name\":\"x\"}}", null, FOO)).name);
        // Without a resultCode the whole text is read as the target type.
        assertEquals("y", ((Foo) parser.handleHttpResponseAsText("{\"name\":\"y\"}", null, FOO)).name);
        // "200" counts as success just like "success", and a string data value is returned for a
        // String target.
        assertEquals("z", parser.handleHttpResponseAsText("{\"resultCode\":\"200\",\"data\":\"z\"}", null, new TypeInfo(String.class)));
        // A success envelope without data, asked for RpcCallback.Void, yields the shared Void
        // instance.
        assertSame(RpcCallback.Void.instance(), parser.handleHttpResponseAsText("{\"resultCode\":\"200\"}", null, new TypeInfo(RpcCallback.Void.class)));
    }

    @Test
    public void textParserTurnsFailureCodesIntoServiceExceptions() {
        ServiceException e = failure(new TextHttpResponseParser<Object>(),
                "{\"resultCode\":\"UserUnauthorized\",\"resultMsg\":\"login\",\"errorData\":{}}");
        // The name UserUnauthorized maps to -4, and errorData, even an empty object, becomes an
        // ErrorData.
        assertEquals(-4, e.getResultCode());
        assertEquals("login", e.getResultMsg());
        assertTrue(e.getErrorData() instanceof ErrorData);
        // A numeric resultCode is kept as its number (1305), an unknown name falls back to 0, and
        // RequestSignCheckFail maps to -3.
        assertEquals(1305, failure(new TextHttpResponseParser<Object>(), "{\"resultCode\":\"1305\"}").getResultCode());
        assertEquals(0, failure(new TextHttpResponseParser<Object>(), "{\"resultCode\":\"odd\"}").getResultCode());
        assertEquals(-3, failure(new TextHttpResponseParser<Object>(), "{\"resultCode\":\"RequestSignCheckFail\"}").getResultCode());
    }

    @Test
    public void booleanRepliesAreTrueOnSuccessAndThrowOtherwise() throws Exception {
        List<HttpResponseParser<Boolean>> parsers = new ArrayList<>();
        parsers.add(BooleanParser.parser);
        parsers.add(new ReportSpamParser());
        parsers.add(UpdateOrRemoveTagParser.parser);
        for (HttpResponseParser<Boolean> parser : parsers) {
            // All three Boolean parsers give true for "success". For "fail" each throws with code
            // -1 and passes resultMsg through; the class name labels any mismatch.
            assertTrue(parser.handleHttpResponseAsText("{\"resultCode\":\"success\"}", null, FOO));
            ServiceException e = failure(parser, "{\"resultCode\":\"fail\",\"resultMsg\":\"no\"}");
            assertEquals(parser.getClass().getSimpleName(), -1, e.getResultCode());
            assertEquals("no", e.getResultMsg());
        }
        // A JSON array instead of an envelope object fails with code 0.
        assertEquals(0, failure(BooleanParser.parser, "[1]").getResultCode());
    }

    @Test
    public void addTagGivesAResultEvenWithoutData() throws Exception {
        // AddTagParser returns a non-null result even when data is absent; UnknownError maps to
        // -2.
        assertNotNull(AddTagParser.parser.handleHttpResponseAsText("{\"resultCode\":\"200\"}", null, FOO));
        assertEquals(-2, failure(AddTagParser.parser, "{\"resultCode\":\"UnknownError\"}").getResultCode());
    }

    @Test
    public void itemsUpdateCallsTheHooksOfThePresentSections() throws Exception {
        // The anonymous subclass records each hook call in a list, so the assertion shows both
        // which hooks ran and in what order.
        AbsItemsUpdateResponseParser<List<String>> parser = new AbsItemsUpdateResponseParser<List<String>>() {
            protected List<String> newResultByWholeStatus(int statusCode) {
                List<String> calls = new ArrayList<>();
                calls.add("status " + statusCode);
                return calls;
            }

            protected void handleContactsResult(List<String> result, JsonElement contactsEle) {
                result.add("contacts " + contactsEle);
            }

            protected void handleCalendarsResult(List<String> result, JsonElement calendarsEle) {
                result.add("calendars " + calendarsEle);
            }

            protected void handleMailsResult(List<String> result, JsonElement mailsEle) {
                result.add("mails " + mailsEle);
            }
        };
        // The status hook gets 1200 from resultCode. The mails hook runs before the contacts hook
        // even though contacts comes first in the JSON, and the calendars hook never runs because
        // that section is absent.
        assertEquals("[status 1200, mails [1], contacts [2]]", parser.handleHttpResponseAsText(
                "{\"resultCode\":\"1200\",\"data\":{\"contacts\":[2],\"mails\":[1]}}", null, FOO).toString());
        // A "fail" resultCode throws -1 even when a data object is present.
        assertEquals(-1, failure(parser, "{\"resultCode\":\"fail\",\"data\":{}}").getResultCode());
    }
}
