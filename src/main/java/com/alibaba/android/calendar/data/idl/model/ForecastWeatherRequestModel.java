/*
 * Locates the forecast by an area code plus latitude and longitude as doubles.
 */
package com.alibaba.android.calendar.data.idl.model;

public class ForecastWeatherRequestModel {
    public String adCode;
    public double latitude;
    public double longitude;
}
