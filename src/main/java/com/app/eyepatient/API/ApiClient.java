/*
 * Each getter builds its Retrofit on the first call and reuses it afterwards, with body-level HTTP
 * logging and 60-second read and connect timeouts. Only the main host gets a lenient Gson with
 * ItemTypeAdapterFactory. The other two hosts use Gson's default converter.
 */
package com.app.eyepatient.API;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one Retrofit per host on first use and keeps it in a static field. Each getter returns a
 * new ApiInterface proxy, but all proxies from one getter share the same OkHttpClient and
 * timeouts. Each host is read once from a system property (eyepatient.baseUrl, eyepatient.baseUrlEhb,
 * eyepatient.baseUrlIp), defaulting to the URL given here.
 */
public class ApiClient {

    public static final String TEST_URL = "http://203.0.113.10:5899/api/";
    public static final String LIVE_URL = "https://patient-api.example/api/v2/";
    public static final String BASE_URL_EHB = System.getProperty("eyepatient.baseUrlEhb", "https://handbook-api.example/handbook/");
    /**
     * The property is read once, when the class loads. Changing it afterwards has no effect.
     * Retrofit rejects a base URL whose path does not end in "/", so an override must keep the
     * trailing slash.
     */
    public static final String BASE_URL = System.getProperty("eyepatient.baseUrl", LIVE_URL);
    public static final String BASE_URL_IP = System.getProperty("eyepatient.baseUrlIp", "https://ipapi.co/");

    /**
     * Stays null until the first getClient call. After that the same instance serves the rest of
     * the process.
     */
    private static Retrofit retrofit = null;
    private static Retrofit retrofitEHB = null;
    private static Retrofit retrofitIP = null;

    public static ApiInterface getClient() {
        if (retrofit == null) {
            // BODY level writes the headers and full bodies of every request and response on this
            // host to the log.
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .build();

            // Lenient mode lets Gson accept loosely formed JSON. The registered factory applies to
            // every type converted through this host only.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .registerTypeAdapterFactory(new ItemTypeAdapterFactory())
                    .create();

            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build();
        }
        // A new proxy is built on each call. It is cheap because the Retrofit and its OkHttpClient
        // are shared.
        return retrofit.create(ApiInterface.class);
    }

    public static ApiInterface getClientEHB() {
        if (retrofitEHB == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build();

            retrofitEHB = new Retrofit.Builder()
                    .baseUrl(BASE_URL_EHB)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitEHB.create(ApiInterface.class);
    }

    public static ApiInterface getClientIP() {
        if (retrofitIP == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build();

            retrofitIP = new Retrofit.Builder()
                    .baseUrl(BASE_URL_IP)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitIP.create(ApiInterface.class);
    }

}
