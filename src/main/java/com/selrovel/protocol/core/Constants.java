/*
 * Status pairs each outcome with its HTTP-style numeric code; for example, NOT_FOUND carries 404.
 */
package com.selrovel.protocol.core;

public class Constants {

    public enum Status {
        OK(200), BAD_REQUEST(400), NOT_FOUND(404), SERVER_ERROR(500);

        public final int code;

        Status(int code) {
            this.code = code;
        }
    }
}
