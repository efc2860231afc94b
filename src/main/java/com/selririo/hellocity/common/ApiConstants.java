package com.selririo.hellocity.common;

/**
 * Every endpoint is built from SERVER_URL when the class loads, so changing the host changes all
 * of them. The system property hellocity.server_url, when set, gives the host.
 */
public class ApiConstants {
    public static final String SERVER_URL = System.getProperty("hellocity.server_url", "http://server.example/");


    public static final String SEPARATOR = "/";
    public static final String API_URL = SERVER_URL+"api/";
    public static final String API_URL_V2 = SERVER_URL+"api/v2/";
    public static final String PROMOTIONS = API_URL+"promotions";
    public static final String ARTICLE = API_URL+"articles";
    public static final String EVENTS = API_URL+"events";
    public static final String CITIES = API_URL+"cities";
    public static final String CITIES_V2 = API_URL_V2+"cities";
    public static final String COUNTRIES = API_URL+"countries";
    /**
     * A relative segment ("/cities") to append to another path, unlike CITIES, which is a full
     * URL.
     */
    public static final String _CITIES = SEPARATOR+"cities";
}
