/*
 * Plain holder of an area code and coordinates for a weather request.
 */
package unnamed;

public class WeatherRequestObject {
    public String adCode;
    public double latitude;
    public double longitude;
}
